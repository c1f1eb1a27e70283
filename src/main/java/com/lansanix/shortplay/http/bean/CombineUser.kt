/*
 * Holds a recharge user and a sub-user together; either may be null.
 */
package com.lansanix.shortplay.http.bean

import androidx.annotation.Keep
import user.SubUser

@Keep
class CombineUser {
    var rechargeUser: UserInfo? = null
    var subUser: SubUser? = null
}
