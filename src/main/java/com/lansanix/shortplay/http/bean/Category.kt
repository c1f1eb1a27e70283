/*
 * Gson model of a category with nullable id and name; @Keep keeps the class through code
 * shrinking.
 */
package com.lansanix.shortplay.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Category {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null
}
