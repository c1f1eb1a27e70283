/*
 * Writes an int under a key through a fresh editor; storage must be assigned before the first
 * call.
 */
package com.lansanix.shortplay.pro.common

private class IntSetter: ((String, Int) -> Unit) {
    lateinit var storage: Storage;
    override fun invoke(key: String, value: Int) {
        storage.getPreferences().edit().putInt(key, value).apply();
    }
}
