/*
 * Hosts the main screen's four bottom tabs, each backed by a fragment created on first selection
 * and kept in the fragment manager. Selecting a tab marks its view, shows its fragment and hides
 * the rest, letting only the visible one reach RESUMED. On creation it builds the tabs, opens
 * Discover and starts account queries. It re-queries the user whenever the pay SDK's user state
 * emits, and sets up a two-press back exit. Incoming URIs are handed to LinkHelper both at
 * creation and on each new intent.
 */
package com.lansanix.shortplay.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.AppLog
import com.lansanix.shortplay.common.LinkHelper
import com.lansanix.shortplay.common.ToastHelper
import com.lansanix.shortplay.common.applyHeightNavigation
import com.lansanix.shortplay.pro.PaySdk
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.vm.Account
import com.lansanix.shortplay.ui.widget.BottomTab
import app.ui.binding.MainActivityBinding
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {

    private lateinit var binding: MainActivityBinding
    /**
     * Filled once in setupTabs; selectTab walks it to update each tab's selected state.
     */
    private val tabs = mutableListOf<BottomTab>()

    override fun isEdgeToEdgeEnabled(): Boolean = true

    companion object {
        val TAB_TAG_FIRST = StringDecoder.decrypt("", "")

        val TAB_DISCOVER_TAG = StringDecoder.decrypt("", "")
        val TAB_FOR_YOU_TAG = StringDecoder.decrypt("", "")
        val TAB_DRAMA_TAG = StringDecoder.decrypt("", "")
        val TAB_PROFILE_TAG = StringDecoder.decrypt("", "")
    }

    /**
     * Runs from both onCreate and onNewIntent; an intent without data is logged and ignored.
     */
    private fun handleDeepLink() {
        val data = intent.data
        AppLog.log("deeplink:$data")
        if (data == null) {
            return
        }
        LinkHelper.handleUri(this, data)
    }

    /**
     * Set by the first back press and cleared 2000 ms later by a coroutine; a press while it is
     * set closes the screen.
     */
    var exitPending = false

    private fun setupTabs() {
        binding.discover.setIconAndText(R.drawable.tab_discover_selector, R.string.tab_discover)
        binding.discover.tag = TAB_DISCOVER_TAG
        binding.forYou.setIconAndText(R.drawable.tab_for_you_selector, R.string.tab_for_you)
        binding.forYou.tag = TAB_FOR_YOU_TAG
        binding.drama.setIconAndText(R.drawable.tab_drama_selector, R.string.tab_drama)
        binding.drama.tag = TAB_DRAMA_TAG
        binding.profile.setIconAndText(R.drawable.tab_me_selector, R.string.tab_profile)
        binding.profile.tag = TAB_PROFILE_TAG
        // The tag set on each view above is what onTabClicked passes to selectTab, so tags and
        // fragment mapping must stay in step.
        tabs.addAll(listOf(binding.discover, binding.forYou, binding.drama, binding.profile))

        tabs.forEach {
            it.setOnClickListener(::onTabClicked)
        }

        // The listener only logs keyboard visibility changes.
        KeyboardVisibilityEvent.setEventListener(this) {
            AppLog.log("$it")
        }
        fitNavigationBar()
    }

    fun fitNavigationBar() {
        binding.naviBarHolder.applyHeightNavigation()
    }

    private fun onTabClicked(v: View) {
        selectTab(v.tag as? String? ?: "")
    }

    /**
     * Tab views are matched with ===, so a tab is marked selected only when its tag is the same
     * String object passed in.
     */
    private fun selectTab(tag: String) {
        tabs.forEach {
            it.isSelected = it.tag === tag
        }

        val transaction = supportFragmentManager.beginTransaction()
        // An existing fragment under this tag is reused, so each tab's state survives switching
        // away and back.
        var fragment = supportFragmentManager.findFragmentByTag(tag)

        // A tag outside the four known ones yields null and throws IllegalArgumentException.
        if (fragment == null) {
            fragment = when (tag) {
                TAB_DISCOVER_TAG -> DiscoverFragment()
                TAB_FOR_YOU_TAG -> ForYouFragment()
                TAB_DRAMA_TAG -> DramaFragment()
                TAB_PROFILE_TAG -> ProfileFragment()
                else -> null
            }?.also {
                transaction.add(R.id.container, it, tag)
            } ?: throw java.lang.IllegalArgumentException()
        }

        // A fragment added in this transaction is not in the list yet, so on the first call the
        // loop changes nothing. On later calls, hidden fragments are capped at STARTED and only
        // the chosen one may resume.
        supportFragmentManager.fragments.forEach {
            if (it == fragment) {
                transaction.show(it)
                transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
            } else {
                transaction.hide(it)
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
        }
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTabs()

        // Discover is the starting tab; this relies on setupTabs having filled tabs first.
        selectTab(TAB_DISCOVER_TAG)

        // Collected in lifecycleScope, so each user-state emission refreshes the account until the
        // activity is destroyed.
        lifecycleScope.launch {
            PaySdk.userState.collect {
                Account.queryUser()
            }
        }
        Account.queryConfigs()

        // A second back press within two seconds closes the app
        onBackPressedDispatcher.addCallback {
            // Example: a press at 0 s shows the toast, a press at 1.5 s finishes, but a press at
            // 2.5 s shows the toast again because the flag was cleared.
            if (exitPending) {
                finish()
            } else {
                exitPending = true
                ToastHelper.showToastById(R.string.toast_quit)
                lifecycleScope.launch {
                    delay(2000)
                    exitPending = false
                }
            }
        }

        // Handled after the tabs and first fragment are set up, so a link that switches screens
        // finds the UI ready.
        handleDeepLink()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleDeepLink reads intent.data, so the new intent must be stored before it runs.
        setIntent(intent)
        handleDeepLink()
    }
}
