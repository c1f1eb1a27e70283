package com.lansanix.shortplay.pro.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken

class IntTypeAdapter : TypeAdapter<Int>() {
    override fun write(out: q7.b_2?, value: Int?) {
        out?.h1(value)
    }

    override fun read(reader: q7.a_2?): Int {
        return when (reader?.f1()) {
            // a number that is not an int is read as a double and dropped, giving 0
            JsonToken.NUMBER -> runCatching { reader.l0() }.onFailure { reader.j0() }.getOrNull() ?: 0
            JsonToken.STRING -> reader.S0()?.takeIf { it.isNotBlank() }?.toIntOrNull() ?: 0
            JsonToken.NULL -> 0.also { reader.L0() }
            else -> 0.also { reader?.p1() }
        }
    }
}
