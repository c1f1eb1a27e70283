package com.lansanix.shortplay.pro.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken

class FloatTypeAdapter : TypeAdapter<Float>() {
    override fun write(out: q7.b_2?, value: Float?) {
        out?.h1(value)
    }

    override fun read(reader: q7.a_2?): Float {
        return when (reader?.f1()) {
            JsonToken.NUMBER -> reader.j0().toFloat()
            JsonToken.STRING -> reader.S0()?.takeIf { it.isNotBlank() }?.toFloatOrNull() ?: 0f
            JsonToken.NULL -> 0f.also { reader.L0() }
            else -> 0f.also { reader?.p1() }
        }
    }
}
