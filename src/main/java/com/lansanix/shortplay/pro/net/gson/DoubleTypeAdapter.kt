package com.lansanix.shortplay.pro.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken

class DoubleTypeAdapter : TypeAdapter<Double>() {
    override fun write(out: q7.b_2?, value: Double?) {
        out?.h1(value)
    }

    override fun read(reader: q7.a_2?): Double {
        return when (reader?.f1()) {
            JsonToken.NUMBER -> reader.j0()
            JsonToken.STRING -> reader.S0()?.takeIf { it.isNotBlank() }?.toDoubleOrNull() ?: 0.0
            JsonToken.NULL -> 0.0.also { reader.L0() }
            else -> 0.0.also { reader?.p1() }
        }
    }
}
