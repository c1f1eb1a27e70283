package user

/** The pay server's user (Request.user). */
class SubUser {
    private val userId: String = ""

    fun userId(): String = userId
}
