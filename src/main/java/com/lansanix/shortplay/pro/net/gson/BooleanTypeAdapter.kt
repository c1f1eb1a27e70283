package com.lansanix.shortplay.pro.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken

class BooleanTypeAdapter : TypeAdapter<Boolean>() {
    override fun write(out: q7.b_2?, value: Boolean?) {
        out?.g1(value)
    }

    override fun read(reader: q7.a_2?): Boolean {
        return when (reader?.f1()) {
            JsonToken.BOOLEAN -> reader.e0()
            JsonToken.STRING -> reader.S0().toBoolean()
            JsonToken.NUMBER -> reader.l0() != 0
            JsonToken.NULL -> false.also { reader.L0() }
            else -> false.also { reader?.p1() }
        }
    }
}
