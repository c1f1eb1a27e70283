/*
 * Callback contract for code that must run once an Android Context is supplied.
 */
package app.context

import android.content.Context

interface ContextListener {
    fun onContextAvailable(context: Context)
}
