/*
 * Status part of a server reply, carrying a numeric code, its text and the server time, each
 * staying 0 or null when the JSON omits it.
 */
package com.lansanix.shortplay.pro.net

import com.google.gson.annotations.SerializedName
import com.lansanix.shortplay.pro.StringDecoder

class ResponseMessage {
    @SerializedName("code")
    val code = 0

    @SerializedName("messageInfo")
    val messageInfo: String? = null

    @SerializedName("serverTime")
    val serverTime:Long = 0

    override fun toString(): String {
        // Builds the text from the three fields, each placed after a string returned by
        // StringDecoder.decode.
        return "${StringDecoder.decode("", "")}${code}${StringDecoder.decode("", "")}${messageInfo}${StringDecoder.decode("", "")}${serverTime})"
    }
}
