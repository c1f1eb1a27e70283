/*
 * Gson adapter that reads Float leniently: numbers and numeric strings parse, while null, blank,
 * unparsable or non-scalar values give 0f.
 */
package com.lansanix.shortplay.pro.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class FloatTypeAdapter : TypeAdapter<Float>() {
    override fun write(out: JsonWriter?, value: Float?) {
        out?.value(value)
    }

    override fun read(reader: JsonReader?): Float {
        return when (reader?.peek()) {
            // Read as double and then narrowed, so 0.1 becomes the nearest float value.
            JsonToken.NUMBER -> reader.nextDouble().toFloat()
            JsonToken.STRING -> reader.nextString()?.takeIf { it.isNotBlank() }?.toFloatOrNull() ?: 0f
            JsonToken.NULL -> 0f.also { reader.nextNull() }
            else -> 0f.also { reader?.skipValue() }
        }
    }
}
