package com.lansanix.shortplay.pro.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import java.math.BigDecimal

class BigDecimalTypeAdapter : TypeAdapter<BigDecimal>() {
    override fun write(out: q7.b_2?, value: BigDecimal?) {
        out?.h1(value)
    }

    override fun read(reader: q7.a_2?): BigDecimal {
        return when (reader?.f1()) {
            JsonToken.NUMBER, JsonToken.STRING -> reader.S0()?.takeIf { it.isNotBlank() }?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            JsonToken.NULL -> BigDecimal.ZERO.also { reader.L0() }
            else -> BigDecimal.ZERO.also { reader?.p1() }
        }
    }
}
