/*
 * Holds two named int constants in a final class that cannot be instantiated.
 */
package com.lansanix.shortplay;

public final class R$anim {
    public static int anim_bottom_in = 2130771980;
    public static int anim_bottom_out = 2130771981;

    private R$anim() {
    }
}
