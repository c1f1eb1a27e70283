/*
 * Reads a string set for a key from Storage's preferences, returning defaultValues or an empty set
 * when missing.
 */
package com.lansanix.shortplay.pro.common

import java.util.LinkedHashSet

private class StringSetGetter: (String) -> Set<String> {
    internal var defaultValues: Set<String>? = null
    lateinit var storage: Storage;
    override fun invoke(key: String): Set<String> {
        return storage.getPreferences().getStringSet(key, defaultValues ?: LinkedHashSet()) ?: setOf()
    }
}
