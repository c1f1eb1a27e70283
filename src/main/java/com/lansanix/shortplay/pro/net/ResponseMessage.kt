package com.lansanix.shortplay.pro.net

import com.lansanix.shortplay.pro.StringDecoder

class ResponseMessage {
    @n7.c_2("code")
    val code = 0

    @n7.c_2("messageInfo")
    val messageInfo: String? = null

    @n7.c_2("serverTime")
    val serverTime:Long = 0

    override fun toString(): String {
        return "${StringDecoder.decode("", "")}${code}${StringDecoder.decode("", "")}${messageInfo}${StringDecoder.decode("", "")}${serverTime})"
    }
}
