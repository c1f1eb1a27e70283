package com.lansanix.shortplay.common

import com.lansanix.shortplay.pro.StringDecoder

object AppPrefs {
    var userToken by KV.stringProperty(StringDecoder.a("", ""))
    var debugEnabled by KV.boolProperty(StringDecoder.a("", ""))
    var autoNext by KV.boolProperty(StringDecoder.a("", ""))
    var historyIds by KV.stringSetProperty(StringDecoder.a("", ""))
    var blockedIds by KV.stringSetProperty(StringDecoder.a("", ""))
    var favoriteIds by KV.stringSetProperty(StringDecoder.a("", ""))
    var notifiedIds by KV.stringSetProperty(StringDecoder.a("", ""))
    var lastPlayTime by KV.longProperty(StringDecoder.a("", ""))
}
