package com.lansanix.shortplay.http.bean

import androidx.annotation.Keep
import json.JsonKey

@Keep
class UserInfo {
    @JsonKey("goldCoin")
    var goldCoin: Int = 0
}
