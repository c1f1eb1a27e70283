package com.lansanix.shortplay.pro

import app.analytics.Strings

/** The app's hidden-string names, all read through the one decoder in app.analytics.Strings. */
object StringDecoder {
    @JvmStatic
    fun decode(value: String, key: String): String = Strings.decrypt(value, key)

    @JvmStatic
    fun decrypt(value: String, key: String): String = Strings.decrypt(value, key)

    @JvmStatic
    fun a(value: String, key: String): String = Strings.decrypt(value, key)
}
