/*
 * Gson adapter that reads Int leniently: integer numbers and integer strings parse, while null,
 * blank, unparsable or non-scalar values become 0.
 */
package com.lansanix.shortplay.pro.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntTypeAdapter : TypeAdapter<Int>() {
    override fun write(out: JsonWriter?, value: Int?) {
        out?.value(value)
    }

    override fun read(reader: JsonReader?): Int {
        // A failed nextInt leaves the number unread, so nextDouble is what moves the reader past
        // it.
        return when (reader?.peek()) {
            // a number that is not an int is read as a double and dropped, giving 0
            JsonToken.NUMBER -> runCatching { reader.nextInt() }.onFailure { reader.nextDouble() }.getOrNull() ?: 0
            // Parsing is strict: "42" gives 42, but "4.2", " 42" or "2147483648" give 0.
            JsonToken.STRING -> reader.nextString()?.takeIf { it.isNotBlank() }?.toIntOrNull() ?: 0
            JsonToken.NULL -> 0.also { reader.nextNull() }
            else -> 0.also { reader?.skipValue() }
        }
    }
}
