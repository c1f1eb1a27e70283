package com.lansanix.shortplay.ui

import android.os.Bundle
import android.os.PersistableBundle
import androidx.core.view.n1_2
import androidx.core.view.z0_2
import app.ui.LoadingDialog
import compat.CompatActivity

open class BaseActivity : CompatActivity() {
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


    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        if (isEdgeToEdgeEnabled()){
            z0_2.a(window, window.decorView)
                .apply {
                    a(n1_2.m_2.e())
                }
        }
    }
}
