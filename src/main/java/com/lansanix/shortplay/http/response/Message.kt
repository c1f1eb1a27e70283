/*
 * Status block of a reply; a missing code keeps its default 0, so isSuccess reports failure.
 */
package com.lansanix.shortplay.http.response

import com.google.gson.annotations.SerializedName

class Message {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("messageInfo")
    var messageInfo: String? = null

    @SerializedName("serverTime")
    var serverTime: Long = 0

    fun isSuccess(): Boolean {
        return this.code == CODE_SUCCESS
    }
}
