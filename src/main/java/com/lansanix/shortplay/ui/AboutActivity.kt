/*
 * Shows an about screen with the rounded launcher icon, the installed app version, a back button
 * and two buttons that open web pages in WebActivity. The companion launch method builds the
 * intent and works from any Context. onCreate sets up the splash screen and edge-to-edge layout,
 * inflates the binding and attaches every click listener.
 */
package com.lansanix.shortplay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.ui.binding.AboutBinding
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.loadRoundCornerWithDefaults
import com.lansanix.shortplay.pro.StringDecoder

class AboutActivity : BaseActivity() {
    lateinit var binding: AboutBinding

    companion object {
        fun launch(
            context: Context,
        ) {
            val intent = Intent(context, AboutActivity::class.java)
            // A context that is not an Activity has no task to start into, so Android needs
            // FLAG_ACTIVITY_NEW_TASK there; an Activity caller keeps the screen in its own task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must run before super.onCreate so the splash theme is applied before
        // the window is set up.
        installSplashScreen()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = AboutBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // The string template turns a null versionName into the text "null".
        val appVersion = packageManager.getPackageInfo(packageName, 0).versionName
        binding.version.text = "$appVersion"
        binding.back.setOnClickListener {
            closeActivity()
        }

        binding.privacy.setOnClickListener {
            openPrivacyPolicy()
        }

        binding.termsOfService.setOnClickListener {
            openTermsOfService()
        }

        binding.icon.loadRoundCornerWithDefaults(
            drawable = R.drawable.ic_launcher_icon,
            radius = 15F
        )
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * Both link handlers decode their address with StringDecoder only when clicked, then pass it
     * to WebActivity.start with this Activity as the context.
     */
    private fun openPrivacyPolicy() {
        val link = StringDecoder.decode("", "")
        WebActivity.start(this, null, link)
    }

    private fun openTermsOfService() {
        val link = StringDecoder.decode("", "")
        WebActivity.start(this, null, link)

    }

    /**
     * Replacing the stored intent means later getIntent calls see the newest launch intent, not
     * the one that created the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }
}
