/*
 * Gson adapter that reads BigDecimal leniently: numbers and numeric strings parse, while null,
 * blank, unparsable and non-scalar tokens all yield zero; writing hands the value to the
 * JsonWriter.
 */
package com.lansanix.shortplay.pro.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

class BigDecimalTypeAdapter : TypeAdapter<BigDecimal>() {
    override fun write(out: JsonWriter?, value: BigDecimal?) {
        out?.value(value)
    }

    override fun read(reader: JsonReader?): BigDecimal {
        return when (reader?.peek()) {
            // nextString also returns a NUMBER token's literal text, so 12.50 and "12.50" both
            // become 12.50 without passing through double.
            JsonToken.NUMBER, JsonToken.STRING -> reader.nextString()?.takeIf { it.isNotBlank() }?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            JsonToken.NULL -> BigDecimal.ZERO.also { reader.nextNull() }
            else -> BigDecimal.ZERO.also { reader?.skipValue() }
        }
    }
}
