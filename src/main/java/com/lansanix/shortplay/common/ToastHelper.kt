/*
 * Shows long toasts with the application context, cancelling the previous toast first so only the
 * newest message stays on screen.
 */
package com.lansanix.shortplay.common

import android.widget.Toast
import com.lansanix.shortplay.App

object ToastHelper {

    private var toast:Toast? = null

    fun showToastById(resId: Int) {
        val msg = App.instance.getString(resId)
        showToast(msg)
    }

    fun showToast(msg: String) {
        toast?.cancel()
        toast = Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG)
        toast?.show()
    }
}
