/*
 * Typed server reply: a "result" payload, plus serverTime taken from message, or 0 when missing.
 */
package com.lansanix.shortplay.pro.net

import com.google.gson.annotations.SerializedName
class ApiResult<T> : ResponseBase() {
    @SerializedName("result")
    val result: T? = null
    val serverTime:Long get() = message?.serverTime ?: 0
}
