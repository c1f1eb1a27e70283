package com.lansanix.shortplay.http.bean

import androidx.annotation.Keep
import com.lansanix.shortplay.common.resolveUrl
import json.JsonKey

@Keep
class EpisodeInfo {

    @JsonKey("id")
    var id: Long = 0

    @JsonKey("description")
    var description: String? = null

    @JsonKey("url")
    var url: String? = null
        get() {
            return (field ?: "").resolveUrl()
        }

    @JsonKey("episode")
    var episode: Int? = null


    @JsonKey("photo")
    var photo: String? = null
        get() {
            return (field ?: "").resolveUrl()
        }

    @JsonKey("locked")
    var locked: Int = EPISODE_LOCKED

    val isLocked: Boolean
        get() = locked == EPISODE_LOCKED

}

const val EPISODE_PAYED = 0
const val EPISODE_LOCKED = 1
