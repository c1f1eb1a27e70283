/*
 * Reads a float for a key from Storage's shared preferences, using defaultValue or 0.0f when the
 * key is missing.
 */
package com.lansanix.shortplay.pro.common

private class FloatGetter: (String) -> Float {
    internal var defaultValue: Float? = null
    /**
     * Must be assigned before the first invoke, or the lateinit access throws.
     */
    internal lateinit var storage: Storage;
    override fun invoke(key: String): Float {
        return storage.getPreferences().getFloat(key, defaultValue ?: 0.0f)
    }
}
