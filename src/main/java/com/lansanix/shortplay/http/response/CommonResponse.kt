/*
 * Gson fills message and result from their JSON keys, and success is read only from the nested
 * message code.
 */
package com.lansanix.shortplay.http.response

import com.lansanix.shortplay.pro.StringDecoder
import com.google.gson.annotations.SerializedName

/**
 * 通用的返回类
 */
class CommonResponse<T> {
    @SerializedName("message")
    var message: Message? = null

    @SerializedName("result")
    var result: T? = null

    fun isSuccess(): Boolean {
        // A reply without a message counts as failure instead of throwing.
        return message?.isSuccess() == true
    }
}

/**
 * 返回码
 */
const val CODE_SUCCESS = 200
const val CODE_PARAM_ERROR = 300
const val CODE_BUSINESS_ERROR = 400
const val CODE_SYSTEM_ERROR = 500

@JvmField
val MSG_DEVICE_EMPTY = StringDecoder.decode("", "")
@JvmField
val MSG_DRAMA_EMPTY = StringDecoder.decode("", "")
