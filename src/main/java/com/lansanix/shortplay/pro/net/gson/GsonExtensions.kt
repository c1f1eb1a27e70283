/*
 * Builds one shared Gson instance lazily on first access. It registers custom adapters for
 * primitive int, double, float, boolean and long, and for BigDecimal and String. HTML escaping is
 * turned off, so characters such as < and & are written as they are.
 */
package com.lansanix.shortplay.pro.net.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.math.BigDecimal

val gson: Gson by lazy {
    GsonBuilder()
        .registerTypeAdapter(java.lang.Integer.TYPE, IntTypeAdapter())
        .registerTypeAdapter(java.lang.Double.TYPE, DoubleTypeAdapter())
        .registerTypeAdapter(java.lang.Float.TYPE, FloatTypeAdapter())
        .registerTypeAdapter(BigDecimal::class.java, BigDecimalTypeAdapter())
        .registerTypeAdapter(java.lang.Boolean.TYPE, BooleanTypeAdapter())
        .registerTypeAdapter(java.lang.Long.TYPE, LongTypeAdapter())
        .registerTypeAdapter(String::class.java, StringTypeAdapter()).disableHtmlEscaping().create()
}
