/*
 * Stores a string set under a key through a new editor, saving it with apply().
 */
package com.lansanix.shortplay.pro.common

private class StringSetSetter: (String, Set<String>) -> Unit {
    lateinit var storage: Storage;
    override fun invoke(key: String, value: Set<String>) {
        storage.getPreferences().edit().putStringSet(key, value).apply()
    }
}
