/*
 * Opens one private SharedPreferences file lazily and builds property delegates over it. Each
 * PrefProperty turns reads and writes of a delegated property into decoder and encoder calls,
 * keyed by an explicit key or the property name. The create*Pref factories return a default when a
 * key is missing and write each value through a new editor with apply(). Because editor and the
 * delegated properties are set up when the object is initialized, first use of Storage already
 * opens the preferences, so PaySdk.appContext must be ready by then.
 */
package com.lansanix.shortplay.pro.common

import android.content.Context
import android.content.SharedPreferences
import com.lansanix.shortplay.pro.PaySdk
import com.lansanix.shortplay.pro.StringDecoder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object Storage {
    // Falls back to the property name when no key is given
    class PrefProperty<V>(
        val key: String?,
        val decoder: (key: String) -> V,
        val encoder: (key: String, value: V) -> Unit
    ) : ReadWriteProperty<Any, V> {
        /**
         * Every read calls decoder again, so the delegate caches nothing and always reflects the
         * current stored value.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): V {
            val keyName = key ?: property.name
            return decoder(keyName)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: V) {
            val keyName = key ?: property.name
            encoder(keyName, value)
        }
    }

    /**
     * lazy creates the instance once, synchronized by default, and every getter and setter shares
     * it.
     */
    private val prefsLazy = lazy {
        PaySdk.appContext.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE)
    }

    fun getPreferences() : SharedPreferences {
        return prefsLazy.value
    }

    /**
     * Built during object initialization, which forces prefsLazy at that moment; the factories
     * below open their own editors rather than this one.
     */
    val editor = getPreferences().edit()

    /**
     * A missing key reads as defaultValue, or an empty string when defaultValue is null.
     */
    fun createStringPref(key: String? = null, defaultValue: String? = null): PrefProperty<String> {
        return PrefProperty(key, decoder = {
            val value = getPreferences().getString(it, defaultValue ?: "")
            value ?: ""
        }, encoder = { k, v ->
            getPreferences().edit().putString(k, v).apply()
        })
    }

    /**
     * A missing key reads as defaultValue, or false when defaultValue is null.
     */
    fun createBoolPref(key: String? = null, defaultValue: Boolean? = null): PrefProperty<Boolean> {
        return PrefProperty(key, decoder = {
            getPreferences().getBoolean(it, defaultValue ?: false)
        }, encoder = { k, v ->
            getPreferences().edit().putBoolean(k, v).apply()
        })
    }

    /**
     * A missing key reads as defaultValue, or 0L when defaultValue is null.
     */
    fun createLongPref(key: String? = null, defaultValue: Long? = null): PrefProperty<Long> {
        return PrefProperty(key, decoder = {
            getPreferences().getLong(it, defaultValue ?: 0L)
        }, encoder = { k, v ->
            getPreferences().edit().putLong(k, v).apply()
        })
    }

    /**
     * These keys come from StringDecoder.decode, so the property names are not used as keys.
     */
    private var storedString by createStringPref(StringDecoder.decode("", ""))
    private var storedBool by createBoolPref(StringDecoder.decode("", ""))
    var longPref by createLongPref(StringDecoder.decode("", ""))

    /**
     * These wrappers give outside callers access to the private delegated properties.
     */
    fun setBoolPref(pref: Boolean) {
        storedBool = pref
    }

    fun getBoolPref(): Boolean {
        return storedBool
    }

    fun setStringPref(pref: String) {
        storedString = pref
    }

    fun getStringPref(): String {
        return storedString
    }
}
