/*
 * Banner entry mapped by Gson. Both image getters replace a null value with an empty string and
 * pass it through resolveUrl before returning it.
 */
package com.lansanix.shortplay.http.bean

import androidx.annotation.Keep
import com.lansanix.shortplay.common.resolveUrl
import com.google.gson.annotations.SerializedName

@Keep
class BannerInfo {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("name")
    var name: String? = null

    @SerializedName("coverImage")
    var coverImage: String? = null
        get() {
            // The raw value stays in the backing field; only reads are resolved.
            return (field ?: "").resolveUrl()
        }

    @SerializedName("description")
    var description: String? = null

    @SerializedName("recommendedWords")
    var recommendedWords: String? = null

    @SerializedName("recommendImage")
    var recommendImage: String? = null
        get() {
            return (field ?: "").resolveUrl()
        }
}
