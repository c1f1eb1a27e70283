package g8

import android.content.Context

/**
 * The pay SDK's start check (PaySdk.init). What it verified is not in this source, so it stays in force and
 * answers no: PayCore is then started on first use (refreshUserState, the SKU queries) instead of at init.
 */
object BillManager {
    fun initCheck(context: Context, callback: Any?): Boolean = false
}
