/*
 * Two consecutive int identifiers held in a final class that cannot be instantiated.
 */
package com.lansanix.shortplay;

public final class R$mipmap {
    public static int ic_launcher = 2131689472;
    public static int ic_launcher_round = 2131689473;

    private R$mipmap() {
    }
}
