package com.lansanix.shortplay.pro.net

open class ResponseBase {
    @n7.c_2("message")
    val message: ResponseMessage? = null
}
