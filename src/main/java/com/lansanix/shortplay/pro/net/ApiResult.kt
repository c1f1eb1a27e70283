package com.lansanix.shortplay.pro.net

class ApiResult<T> : ResponseBase() {
    @n7.c_2("result")
    val result: T? = null
    val serverTime:Long get() = message?.serverTime ?: 0
}
