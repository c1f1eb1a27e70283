package com.lansanix.shortplay.pro.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken

class StringTypeAdapter : TypeAdapter<String>() {
    override fun write(out: q7.b_2?, value: String?) {
        out?.i1(value)
    }

    override fun read(reader: q7.a_2?): String {
        return when (reader?.f1()) {
            JsonToken.STRING, JsonToken.NUMBER -> reader.S0()
            JsonToken.BOOLEAN -> reader.e0().toString()
            JsonToken.NULL -> "".also { reader.L0() }
            else -> "".also { reader?.p1() }
        }
    }
}
