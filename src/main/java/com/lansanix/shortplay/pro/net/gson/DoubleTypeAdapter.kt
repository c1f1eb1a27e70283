/*
 * Gson adapter that reads Double leniently: numbers and numeric strings parse, while null, blank,
 * unparsable or non-scalar values give 0.0.
 */
package com.lansanix.shortplay.pro.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DoubleTypeAdapter : TypeAdapter<Double>() {
    override fun write(out: JsonWriter?, value: Double?) {
        out?.value(value)
    }

    override fun read(reader: JsonReader?): Double {
        return when (reader?.peek()) {
            JsonToken.NUMBER -> reader.nextDouble()
            // "3.5" gives 3.5, while "" or "abc" fall through to 0.0.
            JsonToken.STRING -> reader.nextString()?.takeIf { it.isNotBlank() }?.toDoubleOrNull() ?: 0.0
            JsonToken.NULL -> 0.0.also { reader.nextNull() }
            else -> 0.0.also { reader?.skipValue() }
        }
    }
}
