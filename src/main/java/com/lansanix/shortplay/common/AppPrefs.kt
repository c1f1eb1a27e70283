package com.lansanix.shortplay.common

import com.lansanix.shortplay.pro.StringDecoder

object AppPrefs {
    val instance: AppPrefs get() = this
    var language by KV.stringProperty(StringDecoder.a("", ""))
    var isDebugEnabled by KV.boolProperty(StringDecoder.a("", ""))
    var isAutoNext by KV.boolProperty(StringDecoder.a("", ""))
    var historyIds by KV.stringSetProperty(StringDecoder.a("", ""))
    var blockedIds by KV.stringSetProperty(StringDecoder.a("", ""))
    var favoriteIds by KV.stringSetProperty(StringDecoder.a("", ""))
    var notifiedIds by KV.stringSetProperty(StringDecoder.a("", ""))
    var lastPlayTime by KV.longProperty(StringDecoder.a("", ""))
}
