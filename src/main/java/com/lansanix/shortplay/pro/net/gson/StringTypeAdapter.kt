/*
 * Gson adapter that reads String leniently, turning numbers and booleans into text and giving an
 * empty string for null or non-scalar values.
 */
package com.lansanix.shortplay.pro.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringTypeAdapter : TypeAdapter<String>() {
    override fun write(out: JsonWriter?, value: String?) {
        out?.value(value)
    }

    override fun read(reader: JsonReader?): String {
        return when (reader?.peek()) {
            // Numbers keep their literal text, e.g. 1.50 stays "1.50".
            JsonToken.STRING, JsonToken.NUMBER -> reader.nextString()
            // true becomes "true".
            JsonToken.BOOLEAN -> reader.nextBoolean().toString()
            JsonToken.NULL -> "".also { reader.nextNull() }
            else -> "".also { reader?.skipValue() }
        }
    }
}
