/*
 * Hosts a subscription screen that callers open through start with a source tag, which onCreate
 * reads back, reports to analytics and follows by loading the subscription layout. A restore
 * button refreshes the user state through PaySdk, then shows a toast and re-queries the account on
 * success. A collector on PaySdk.userState removes the login adapter from the layout on each
 * emission while the lifecycle scope is active.
 */
package com.lansanix.shortplay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope

import app.ui.binding.SubscribeActivityBinding

import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.AnalyticsEvents
import com.lansanix.shortplay.common.SubscribeHelper
import com.lansanix.shortplay.common.ToastHelper
import com.lansanix.shortplay.pro.PaySdk
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.vm.Account

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscribeActivity : BaseActivity() {

    companion object {
        fun start(context: Context, source: String) {
            val intent = Intent(context, SubscribeActivity::class.java)
            // The extra key comes from the same decode call that onCreate uses to read it, so the
            // two calls must stay identical.
            intent.putExtra(StringDecoder.decode("", ""), source)
            // A context that is not an activity has no task to join, so startActivity needs the
            // new-task flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun isEdgeToEdgeEnabled(): Boolean = true

    private lateinit var binding: SubscribeActivityBinding
    private var source: String = ""

    fun initView() {
        binding.back.setOnClickListener(this::closeOnClick)
        binding.restore.setOnClickListener(::onRestoreClick)
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    private fun onRestoreClick(view: View) {
        showLoading()
        lifecycleScope.launch {
            val rsp = PaySdk.refreshUserState()
            // The loading indicator is dismissed whatever the response is, but nothing is shown
            // for a null or unsuccessful result.
            withContext(Dispatchers.Main) { dismissLoading() }
            if (rsp != null) {
                if (rsp.isSuccess()) {
                    ToastHelper.showToastById(R.string.restore_success_toast)
                    Account.queryUser()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = SubscribeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        source = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        AnalyticsEvents.trackSource(source)
        initView()
        SubscribeHelper.loadData(binding.subLayout, true) {
            SubscribeHelper.removeLoginAdapter(binding.subLayout)
        }
        // Refresh the subscription layout whenever the user state changes
        lifecycleScope.launch {
            PaySdk.userState.collect {
                SubscribeHelper.removeLoginAdapter(binding.subLayout)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // This replaces the stored intent for later getIntent calls, but source is only read in
        // onCreate, so it keeps its first value.
        setIntent(intent)
    }

}
