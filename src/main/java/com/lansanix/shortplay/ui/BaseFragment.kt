/*
 * Gives fragments the same loading-dialog helpers as BaseActivity. The dialog is built lazily from
 * requireContext, so it can be used only while the fragment is attached.
 */
package com.lansanix.shortplay.ui

import androidx.fragment.app.Fragment
import app.ui.LoadingDialog

open class BaseFragment : Fragment() {
    private val mLoadingDialog by lazy { LoadingDialog(requireContext()) }

    fun getLoadingDialog(): LoadingDialog {
        return mLoadingDialog


    }

    fun dismissLoading() {
        // Clears the host BaseActivity's dialog as well as this fragment's own; requireActivity
        // throws if the fragment is detached.
        val activity = requireActivity()
        if (activity is BaseActivity) {
            activity.dismissLoading() // Hide loading dialog
        }
        getLoadingDialog().dismiss()
    }

    fun showLoading() {
        getLoadingDialog().dismiss()

        getLoadingDialog().show()
    }
}
