/*
 * Base reply shape holding an optional "message" object, left null when absent.
 */
package com.lansanix.shortplay.pro.net

import com.google.gson.annotations.SerializedName
open class ResponseBase {
    @SerializedName("message")
    val message: ResponseMessage? = null
}
