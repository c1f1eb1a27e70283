/*
 * Shows a single web page inside the app, with a title bar, a back button and a progress bar.
 * start builds the launching intent from a title and a URL. onCreate reads them back, finishes at
 * once if the URL is empty, and picks a title from a fixed set of known URLs when none was given,
 * before building the WebView. The WebView is created in code and added to the layout container,
 * so onDestroy destroys it. Two inner clients drive the progress bar and keep every followed link
 * inside the same WebView.
 */
package com.lansanix.shortplay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.lansanix.shortplay.R
import com.lansanix.shortplay.pro.StringDecoder
import app.ui.binding.WebBinding

import java.io.File

class WebActivity : BaseActivity() {
    companion object {
        val EXTRA_TITLE = StringDecoder.decode("", "")
        val EXTRA_URL = StringDecoder.decode("", "")

        /**
         * Callers without an Activity context get FLAG_ACTIVITY_NEW_TASK, because starting an
         * activity from a non-Activity context needs a new task; a null title or url is stored as
         * an empty string.
         */
        fun start(context: Context, title: String?, url: String?) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), title ?: "")
            intent.putExtra(StringDecoder.decode("", ""), url ?: "")
            when (context) {
                is Activity -> {}
                else -> intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: WebBinding
    private var webView: WebView? = null
    private var url = ""
    private var title = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = WebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        url = intent.getStringExtra(EXTRA_URL) ?: ""
        title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        // An empty URL, whether missing or passed as null through start, closes the screen before
        // any WebView exists, so webView stays null and onDestroy skips it.
        if (url.isEmpty()) {
            finish()
            return
        }

        if (title.isEmpty()) {
            // Only when no title was passed is the URL compared against three known addresses to
            // choose a localized title; any other URL leaves the title blank.
            title = when (url) {
                StringDecoder.decode("", "")-> getString(R.string.terms_of_service)
                StringDecoder.decode("", "")-> getString(R.string.privacy_policy)
                StringDecoder.decode("", "")-> getString(R.string.recharge_agreement)
                else -> ""
            }
        }
        binding.title.text = title
        binding.back.setOnClickListener(this::onCloseClick)

        initWebView()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent only stores the new intent; the page is not reloaded, because url is read
        // once, in onCreate.
        setIntent(intent)
    }

    override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }

    private fun initWebView() {
        webView = WebView(this)
        // The WebView is sized to fill the container in both directions.
        binding.container.addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val settings = webView?.settings
        settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings?.javaScriptCanOpenWindowsAutomatically = true
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings?.setSupportZoom(true)
        settings?.builtInZoomControls = true
        settings?.useWideViewPort = true
        settings?.setSupportMultipleWindows(false)
        settings?.domStorageEnabled = true
        settings?.allowFileAccess = false
        settings?.allowContentAccess = true
        settings?.databaseEnabled = true
        settings?.databasePath = filesDir.absolutePath + "/databases"
        settings?.saveFormData = true
        settings?.savePassword = true
        settings?.setGeolocationEnabled(true)
        settings?.setGeolocationDatabasePath(filesDir.absolutePath + File.separator + "location")
        settings?.pluginState = WebSettings.PluginState.ON_DEMAND
        // LOAD_NO_CACHE sends every load to the network instead of using the HTTP cache.
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webView?.webViewClient = PageViewClient()
        webView?.webChromeClient = ProgressChromeClient()
        webView?.loadUrl(url)
    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.webProgress.progress = newProgress
            // The bar hides at 90 percent rather than 100, so it can disappear before
            // onPageFinished runs; onPageStarted shows it again for the next page.
            if (newProgress >= 90) {
                binding.webProgress.visibility = View.INVISIBLE
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }
    }

    private inner class PageViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            binding.webProgress.visibility = View.INVISIBLE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.webProgress.visibility = View.VISIBLE
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)
            // Cancelling the handler stops loading any page whose certificate fails, instead of
            // proceeding.
            handler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // The request-based callback forwards the URL string to the string-based one, so both
            // callbacks share one routing rule.
            return shouldOverrideUrlLoading(view, request.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // URLs with this prefix are swallowed instead of being loaded
            if (url.startsWith(StringDecoder.decode("", ""))) {
                return true
            }
            // Every other URL loads in this same WebView; returning true on both paths means the
            // system never hands the link to another app.
            view.loadUrl(url)
            return true
        }
    }
}
