package com.lansanix.shortplay.http.response

import n7.c_2

class Message {
    @c_2("code")
    var code: Int = 0

    @c_2("messageInfo")
    var messageInfo: String? = null

    @c_2("serverTime")
    var serverTime: Long = 0

    fun isSuccess(): Boolean {
        return this.code == 200
    }
}
