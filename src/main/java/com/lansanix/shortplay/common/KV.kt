/*
 * Backs Kotlin delegated properties with one private SharedPreferences file. Reading a property
 * calls a typed getter, and assigning one writes through an asynchronous edit. Each factory builds
 * a PreferenceDelegate from a read lambda and a write lambda over that shared store.
 */
package com.lansanix.shortplay.common

import android.content.Context
import android.content.SharedPreferences
import com.lansanix.shortplay.App
import com.lansanix.shortplay.pro.StringDecoder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object KV {

    /**
     * Created when KV is first accessed, so App.instance must already be set; the file name comes
     * from StringDecoder.decode.
     */
    val preferences: SharedPreferences = App.instance.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE)

    /**
     * A null defaultValue falls back to 0L; the factories below fall back to false, an empty
     * string and an empty LinkedHashSet.
     */
    fun longProperty(key: String? = null, defaultValue: Long? = null) =
        PreferenceDelegate<Long>(key, { k -> preferences.getLong(k, defaultValue ?: 0L) }) { k, v -> preferences.edit().putLong(k, v).apply() }

    fun boolProperty(key: String? = null, defaultValue: Boolean? = null) =
        PreferenceDelegate<Boolean>(key, { k -> preferences.getBoolean(k, defaultValue ?: false) }) { k, v -> preferences.edit().putBoolean(k, v).apply() }

    fun stringProperty(key: String? = null, defaultValue: String? = null) =
        PreferenceDelegate<String?>(key, { k -> preferences.getString(k, defaultValue ?: "") }) { k, v -> preferences.edit().putString(k, v).apply() }

    fun stringSetProperty(key: String? = null, defaultValue: Set<String>? = null) =
        PreferenceDelegate<Set<String>?>(key, { k -> preferences.getStringSet(k, defaultValue ?: LinkedHashSet()) }) { k, v -> preferences.edit().putStringSet(k, v).apply() }

    // Uses the property name as the preference key when no explicit key is given.
    class PreferenceDelegate<V>(
        val key: String?,
        val decoder: (String) -> V,
        val encoder: (String, V) -> Unit
    ) : ReadWriteProperty<Any, V> {
        /**
         * Reads the store on every access; the delegate keeps no cached value.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): V {
            return decoder(key ?: property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: V) {
            encoder(key ?: property.name, value)
        }
    }

    fun clear() {
        // Uses commit, not apply, so the wipe is written synchronously before this returns.
        preferences.edit().clear().commit()
    }
}
