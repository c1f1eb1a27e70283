/*
 * Gson adapter that reads Boolean leniently from booleans, strings or numbers, giving false for
 * null and for arrays or objects, which are skipped.
 */
package com.lansanix.shortplay.pro.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BooleanTypeAdapter : TypeAdapter<Boolean>() {
    override fun write(out: JsonWriter?, value: Boolean?) {
        out?.value(value)
    }

    override fun read(reader: JsonReader?): Boolean {
        return when (reader?.peek()) {
            JsonToken.BOOLEAN -> reader.nextBoolean()
            // toBoolean is true only for "true" in any case, so "1" or "yes" give false.
            JsonToken.STRING -> reader.nextString().toBoolean()
            // Any nonzero integer counts as true, e.g. 2 gives true and 0 gives false.
            JsonToken.NUMBER -> reader.nextInt() != 0
            JsonToken.NULL -> false.also { reader.nextNull() }
            else -> false.also { reader?.skipValue() }
        }
    }
}
