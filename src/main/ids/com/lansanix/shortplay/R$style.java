/*
 * Two int identifiers, declared by ascending value rather than by name.
 */
package com.lansanix.shortplay;

public final class R$style {
    public static int Theme_Main = 2131952225;
    public static int Theme_Lansanix = 2131952300;

    private R$style() {
    }
}
