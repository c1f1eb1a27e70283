package model

/** The pay server's subscription state for a purchase (Request.subscriptionInfo / payVerify). */
class AccountEvent {
    var productId: String = ""
    private val subscribed: Boolean = false
    val expireTime: Long = 0

    fun isSuccess(): Boolean = subscribed
}
