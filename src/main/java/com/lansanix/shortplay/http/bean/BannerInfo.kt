package com.lansanix.shortplay.http.bean

import androidx.annotation.Keep
import com.lansanix.shortplay.common.resolveUrl
import json.JsonKey

@Keep
class BannerInfo {
    @JsonKey("id")
    var id: String = ""

    @JsonKey("name")
    var name: String? = null

    @JsonKey("coverImage")
    var coverImage: String? = null
        get() {
            return (field ?: "").resolveUrl()
        }

    @JsonKey("description")
    var description: String? = null

    @JsonKey("recommendedWords")
    var recommendedWords: String? = null

    @JsonKey("recommendImage")
    var recommendImage: String? = null
        get() {
            return (field ?: "").resolveUrl()
        }
}
