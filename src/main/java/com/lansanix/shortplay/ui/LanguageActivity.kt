/*
 * Lets the user pick the app language from a list, saving the choice and applying it when the
 * screen closes. The adapter callback records the pick in AppPrefs and App.lang and raises a flag.
 * onDestroy reads that flag and switches the app locale, so a language is applied only if one was
 * actually chosen.
 */
package com.lansanix.shortplay.ui

import app.list.adapter.LanguageAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansanix.shortplay.App
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.AppPrefs
import app.ui.binding.LanguageBinding

class LanguageActivity : AppCompatActivity() {
    private lateinit var binding: LanguageBinding
    /**
     * Set only by the adapter callback; onDestroy checks it so the locale is reapplied only after
     * a real choice.
     */
    private var languageChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library expects this call before super.onCreate.
        installSplashScreen()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = LanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.back.setOnClickListener(::onBackClicked)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The saved preference wins unless it is null or empty, in which case the in-memory
        // App.lang is shown as current.
        val lang = if (AppPrefs.language.isNullOrEmpty()) App.lang else AppPrefs.language ?: getString(R.string.lang)
        // The adapter gets the current tag to mark it; on a pick, both stores are updated so later
        // reads in this process see the new language at once.
        binding.recyclerView.adapter = LanguageAdapter(lang) {
            AppPrefs.language = it.language
            App.lang = it.language
            languageChanged = true
        }
    }

    private fun onBackClicked(view: View) = finish()

    override fun onDestroy() {
        super.onDestroy()
        // Apply the chosen language app-wide once this screen closes
        if (languageChanged) {
            // Uses the same preference-then-App.lang fallback as onCreate, turning the tag into a
            // locale list for AppCompat.
            val locales = LocaleListCompat.forLanguageTags(if (AppPrefs.language.isNullOrEmpty()) App.lang else AppPrefs.language)
            AppCompatDelegate.setApplicationLocales(locales)
        }
    }

    /**
     * Replaces the stored intent so later getIntent calls see the newest launch.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LanguageActivity::class.java)
            // A non-Activity context has no task to join, so Android requires NEW_TASK to start an
            // activity from it.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
