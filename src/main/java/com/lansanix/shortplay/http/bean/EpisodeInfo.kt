/*
 * Gson-mapped episode: reads of url and photo go through resolveUrl, and isLocked compares locked
 * with EPISODE_LOCKED.
 */
package com.lansanix.shortplay.http.bean

import androidx.annotation.Keep
import com.lansanix.shortplay.common.resolveUrl
import com.google.gson.annotations.SerializedName

@Keep
class EpisodeInfo {

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("description")
    var description: String? = null

    @SerializedName("url")
    var url: String? = null
        get() {
            return (field ?: "").resolveUrl()
        }

    @SerializedName("episode")
    var episode: Int? = null


    @SerializedName("photo")
    var photo: String? = null
        get() {
            return (field ?: "").resolveUrl()
        }

    /**
     * Defaults to locked, so a response without this field gives a locked episode; any value other
     * than 1 reads as unlocked.
     */
    @SerializedName("locked")
    var locked: Int = EPISODE_LOCKED

    val isLocked: Boolean
        get() = locked == EPISODE_LOCKED

}

const val EPISODE_PAYED = 0
const val EPISODE_LOCKED = 1
