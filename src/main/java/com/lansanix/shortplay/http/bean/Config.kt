/*
 * Gson-mapped unlock settings; the values 20 and 3 remain when the response omits a field.
 */
package com.lansanix.shortplay.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Config {
    @SerializedName("unlockAmount")
    var unlockAmount: Int = 20

    @SerializedName("freeCount")
    var freeCount: Int = 3

}
