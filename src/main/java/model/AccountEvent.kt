package model

/** The pay server's subscription state for a purchase (Request.subscriptionInfo / payVerify). */
class AccountEvent {
    var productId: String = ""
    val subscribed: Boolean = false
    val expireTime: Long = 0

    fun productId(): String = productId

    fun isSuccess(): Boolean = subscribed
}
