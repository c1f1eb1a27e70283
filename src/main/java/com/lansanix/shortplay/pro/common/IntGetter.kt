/*
 * Reads an int for a key from Storage's shared preferences, using defaultValue or 0 when the key
 * is missing.
 */
package com.lansanix.shortplay.pro.common

private class IntGetter: (String) -> Int {
    internal var defaultValue: Int? = null
    internal lateinit var storage: Storage;
    override fun invoke(key: String): Int {
        return storage.getPreferences().getInt(key, defaultValue ?: 0)
    }
}
