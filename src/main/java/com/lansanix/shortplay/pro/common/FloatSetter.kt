/*
 * Writes a float under a key to Storage's shared preferences, saving asynchronously through
 * apply().
 */
package com.lansanix.shortplay.pro.common

private class FloatSetter: (String, Float) -> Unit {
    internal lateinit var storage: Storage;
    override fun invoke(key: String, value: Float) {
        storage.getPreferences().edit().putFloat(key, value).apply()
    }
}
