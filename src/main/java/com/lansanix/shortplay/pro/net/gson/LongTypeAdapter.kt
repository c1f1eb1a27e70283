package com.lansanix.shortplay.pro.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken

class LongTypeAdapter : TypeAdapter<Long>() {
    override fun write(out: q7.b_2?, value: Long?) {
        out?.h1(value)
    }

    override fun read(reader: q7.a_2?): Long {
        return when (reader?.f1()) {
            // a number that is not a long is read as a double and dropped, giving 0
            JsonToken.NUMBER -> runCatching { reader.o0() }.onFailure { reader.j0() }.getOrNull() ?: 0L
            JsonToken.STRING -> reader.S0()?.takeIf { it.isNotBlank() }?.toLongOrNull() ?: 0L
            JsonToken.NULL -> 0L.also { reader.L0() }
            else -> 0L.also { reader?.p1() }
        }
    }
}
