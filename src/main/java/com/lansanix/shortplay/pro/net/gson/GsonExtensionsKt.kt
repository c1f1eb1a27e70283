package com.lansanix.shortplay.pro.net.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.math.BigDecimal

val GSON: Gson by lazy {
    GsonBuilder()
        .d(java.lang.Integer.TYPE, IntTypeAdapter())
        .d(java.lang.Double.TYPE, DoubleTypeAdapter())
        .d(java.lang.Float.TYPE, FloatTypeAdapter())
        .d(BigDecimal::class.java, BigDecimalTypeAdapter())
        .d(java.lang.Boolean.TYPE, BooleanTypeAdapter())
        .d(java.lang.Long.TYPE, LongTypeAdapter())
        .d(String::class.java, StringTypeAdapter()).c().create()
}
