/*
 * Base activity that keeps one loading dialog per activity, created on first use. It hides the
 * system bars only when a subclass overrides isEdgeToEdgeEnabled to return true.
 */
package com.lansanix.shortplay.ui

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.LoadingDialog
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
    /**
     * lazy delays building the dialog until it is first requested, after the activity exists.
     */
    private val mLoadingDialog by lazy { LoadingDialog(this) }

    fun getLoadingDialog(): LoadingDialog {
        return mLoadingDialog
    }

    fun dismissLoading() {
        getLoadingDialog().dismiss()
    }

    open fun isEdgeToEdgeEnabled(): Boolean {
        return false
    }

    fun showLoading() {
        getLoadingDialog().dismiss()

        getLoadingDialog().show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default false leaves the system bars visible; subclasses opt in by overriding this
        // method.
        if (isEdgeToEdgeEnabled()){
            WindowCompat.getInsetsController(window, window.decorView)
                .apply {
                    hide(WindowInsetsCompat.Type.systemBars())
                }
        }
    }
}
