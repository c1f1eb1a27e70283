/*
 * Gson adapter that reads Long leniently: integer numbers and integer strings parse, while null,
 * blank, unparsable or non-scalar values become 0L.
 */
package com.lansanix.shortplay.pro.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LongTypeAdapter : TypeAdapter<Long>() {
    override fun write(out: JsonWriter?, value: Long?) {
        out?.value(value)
    }

    override fun read(reader: JsonReader?): Long {
        // A failed nextLong leaves the number unread, so nextDouble is what moves the reader past
        // it.
        return when (reader?.peek()) {
            // a number that is not a long is read as a double and dropped, giving 0
            JsonToken.NUMBER -> runCatching { reader.nextLong() }.onFailure { reader.nextDouble() }.getOrNull() ?: 0L
            // "9000000000" gives 9000000000, while "", "9e3" or " 9" give 0L.
            JsonToken.STRING -> reader.nextString()?.takeIf { it.isNotBlank() }?.toLongOrNull() ?: 0L
            JsonToken.NULL -> 0L.also { reader.nextNull() }
            else -> 0L.also { reader?.skipValue() }
        }
    }
}
