package com.lansanix.shortplay.common

import com.lansanix.shortplay.pro.StringDecoder

object AppPrefs {
    val instance: AppPrefs get() = this
    var userToken by KV.stringProperty(StringDecoder.a("", ""))
    var language by ::userToken
    var isDebugEnabled by KV.boolProperty(StringDecoder.a("", ""))
    var isAutoNext by KV.boolProperty(StringDecoder.a("", ""))
    var historyIds by KV.stringSetProperty(StringDecoder.a("", ""))
    var blockedIds by KV.stringSetProperty(StringDecoder.a("", ""))
    var favoriteIds by KV.stringSetProperty(StringDecoder.a("", ""))
    var notifiedIds by KV.stringSetProperty(StringDecoder.a("", ""))
    var lastPlayTime by KV.longProperty(StringDecoder.a("", ""))

    @JvmName("debugEnabled")
    fun isDebugEnabled() = isDebugEnabled

    @JvmName("autoNext")
    fun isAutoNext() = isAutoNext
}
