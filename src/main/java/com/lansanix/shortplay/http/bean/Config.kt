package com.lansanix.shortplay.http.bean

import androidx.annotation.Keep
import json.JsonKey

@Keep
class Config {
    @JsonKey("unlockAmount")
    var unlockAmount: Int = 20

    @JsonKey("freeCount")
    var freeCount: Int = 3

}
