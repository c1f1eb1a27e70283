/*
 * Maps the server's totalCoin field onto goldCoin after an unlock.
 */
package com.lansanix.shortplay.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UnlockResult {
    @SerializedName("totalCoin")
    var goldCoin: Int = 0
}
