/*
 * Hands out one main-looper Handler, created lazily on the first get().
 */
package util

import android.os.Handler
import android.os.Looper

object HandlerProvider {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun get(): Handler = handler
}
