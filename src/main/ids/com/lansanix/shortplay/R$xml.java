/*
 * Two non-consecutive int identifiers in a final class that cannot be instantiated.
 */
package com.lansanix.shortplay;

public final class R$xml {
    public static int backup_rules = 2132082688;
    public static int network_security_config = 2132082690;

    private R$xml() {
    }
}
