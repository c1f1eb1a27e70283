/*
 * Application entry point that first registers itself as a global instance and then logs the
 * device locales. It chooses the app language from the saved preference, falling back to the
 * bundled string resource. It gives each non-main process its own WebView data directory and then
 * starts the payment SDK and then analytics. When attribution arrives, the campaign text is parsed
 * into a short id and episode, and playback opens at that episode.
 */
package com.lansanix.shortplay

import android.app.Application
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.webkit.WebView
import app.analytics.Analytics
import app.analytics.AttributionListener
import app.analytics.TrackerConfig
import androidx.multidex.MultiDexApplication
import com.adjust.sdk.AdjustAttribution
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.AnalyticsEvents
import com.lansanix.shortplay.common.AppLog
import com.lansanix.shortplay.common.AppPrefs
import com.lansanix.shortplay.pro.PaySdk
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.PlayActivity
import java.util.Locale

class App : MultiDexApplication() {
    companion object {
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App

        @get:JvmName("app")
        val app: App get() = instance

        @get:JvmName("lang") @set:JvmName("lang")
        var lang: String = StringDecoder.decode("", "")

        fun getLocalLang(): String {
            val local = AppPrefs.language
            // A non-empty saved preference wins; otherwise the string resource is used, so an
            // empty saved value behaves like none.
            return if (local.isNullOrEmpty()) App.getApp().getString(R.string.lang) else AppPrefs.language ?: App.getApp().getString(R.string.lang)
        }

        fun getApp() = App.instance

        fun getLang() = App.lang

        fun setApp(value: App) {
            App.instance = value
        }

        fun setLang(value: String) {
            App.lang = value
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppLog.Logger.log(StringDecoder.decode("", ""))
        // Must run before anything calls getApp(), including getLocalLang and the attribution
        // callback.
        App.setApp(this)

        if (Build.VERSION.SDK_INT >= 24) {
            val locales = LocaleList.getDefault()
            for (i in 0 until locales.size()) {
                AppLog.Logger.log("lang:" + i + " -> " + locales[i])
            }
        } else {
            AppLog.Logger.log("lang locale:" + Locale.getDefault())
        }

        // Same choice as getLocalLang, made with this instance's own resources because startup is
        // still in progress.
        App.setLang(if (AppPrefs.language.isNullOrEmpty()) getString(R.string.lang) else AppPrefs.language
            ?: getString(R.string.lang))

        AppLog.Logger.log("lang makes to:" + App.getLang())

        // Secondary processes get their own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            val packageName = packageName
            // On Android P and later, processes of one app may not share a WebView data directory,
            // so only processes other than the main one get a suffix.
            if (packageName != processName) {
                // Takes effect only if called before any WebView is created in this process.
                WebView.setDataDirectorySuffix(processName)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppLog.Logger.log("locale:" + LocaleList.getDefault())
        } else {
            AppLog.Logger.log("locale:" + Locale.getDefault())
        }

        initServices()
    }

    fun initServices() {
        // Order matters: initAdjust reads PaySdk.token, so the payment SDK must be initialised
        // first.
        initPaySdk()
        initAdjust()
    }

    fun initPaySdk() {
        // Each payment event is forwarded to analytics and then passed to AnalyticsEvents for key
        // validation.
        val cfg = com.lansanix.shortplay.pro.PayConfig(
            baseUrl = StringDecoder.decode("", ""),
            enableDebugLogs = false,
            enableSandbox = false,
            analyticsTracker = { event, bizParams ->
                Analytics.getInstance().track(event, bizParams, true)

                AnalyticsEvents.instance.validateKey(event)
            }
        )
        PaySdk.init(this, cfg)
    }

    fun initAdjust() {
        val appToken = PaySdk.token
        val appSecret = StringDecoder.decode("", "")
        // Each decoded value that comes out empty is replaced by its string resource.
        val cfg = TrackerConfig.Builder()
            .setAppToken(appToken.ifEmpty { getString(R.string.analytics_app_token) })
            .setAppSecret(appSecret.ifEmpty { getString(R.string.analytics_app_secret) })
            .setListener(AttributionCallback())
            .setEnabled(false)
            .setBaseUrl(StringDecoder.decode("", "").ifEmpty { getString(R.string.events_server_url) })
            .build()
        Analytics.getInstance().init(this, cfg)
    }

    class AttributionCallback : AttributionListener {
        override fun onAttributionChanged(attribution: AdjustAttribution, source: String?) {
            // The campaign carries a short id and a 1-based episode number

            val code = attribution.campaign.split(StringDecoder.decode("", ""))
            // A campaign with fewer than two pieces is ignored.
            if (code.size >= 2) {
                try {
                    val shortId = code[0]
                    val episode = code[1].toInt()
                    // Converts the 1-based episode to an index: episode 3 gives 2, and episode 0
                    // is treated as index 0.
                    val index = if (episode != 0) episode - 1 else 0

                    // A negative episode gives a negative index, so it is skipped here.
                    if (shortId != StringDecoder.decode("", "") && index >= 0) {
                        App.getApp().let {
                            PlayActivity.start(it, shortId, index, StringDecoder.decode("", ""))
                        }
                    }
                } catch (e: Throwable) {
                    // Catches a NumberFormatException from a non-numeric episode, and any failure
                    // while starting playback, so attribution handling cannot crash the app.
                    e.printStackTrace()
                }
            }
        }

        override fun onDeeplink(uri: Uri) {

        }
    }
}
