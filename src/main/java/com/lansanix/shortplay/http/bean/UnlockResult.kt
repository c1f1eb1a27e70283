package com.lansanix.shortplay.http.bean

import androidx.annotation.Keep
import json.JsonKey

@Keep
class UnlockResult {
    @JsonKey("totalCoin")
    var goldCoin: Int = 0
}
