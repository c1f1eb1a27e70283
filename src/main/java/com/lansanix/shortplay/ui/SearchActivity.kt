/*
 * Runs a search screen where a user picks a suggested hot word or types a query, then sees
 * matching dramas in a vertical list. The launcher passes in the hot words and a source tag, and
 * onCreate reads them back before setupViews runs. setupViews either renders those words or first
 * fetches them from the server. Searching hits the drama API off the main thread and then, on the
 * main thread, hides the hot-word panel and fills the shared adapter. The source tag is attached
 * to every analytics event.
 */
package com.lansanix.shortplay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.adapter.DramaCardAdapter
import app.ui.binding.ItemSearchHotWordLayoutBinding
import app.ui.binding.SearchActivityBinding
import com.lansanix.shortplay.common.AnalyticsEvents
import com.lansanix.shortplay.common.hide
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.http.api.getDramaApi
import com.lansanix.shortplay.http.executeCall
import com.lansanix.shortplay.pro.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchActivity : BaseActivity() {

    private lateinit var binding: SearchActivityBinding

    /**
     * Null means no word list reached this screen, and the panel is hidden. An empty list triggers
     * a server fetch, which replaces this field.
     */
    private var hotWords: ArrayList<String>? = null

    private var source : String = ""

    /**
     * A single adapter instance is reused, so each search replaces the list contents rather than
     * creating a new adapter.
     */
    private val adapter = DramaCardAdapter()

    companion object {
        @JvmField
        val EXTRA_HOT_WORDS: String = StringDecoder.decode("", "")

        // Logs the entry before launching. An Activity context animates the given shared views
        // into this screen. Any other context has no task to join, so FLAG_ACTIVITY_NEW_TASK is
        // required and no transition is used.
        fun start(
            context: Context,
            source: String,
            hotWords: ArrayList<String>,
            vararg sharedViews: androidx.core.util.Pair<View, String>
        ) {
            AnalyticsEvents.trackSearchEntry(source)
            val intent = Intent(context, SearchActivity::class.java)
            intent.putStringArrayListExtra(StringDecoder.decode("", ""), hotWords)
            intent.putExtra(StringDecoder.decode("", ""), source)
            val activity = context as? Activity
            if (activity == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                ContextCompat.startActivity(
                    context, intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity, *sharedViews
                    ).toBundle()
                )
            }
        }

    }

    private fun addHotWords() {
        // lifecycleScope runs on the main dispatcher, so the views are safe to touch even when
        // this is called from the IO coroutine in loadHotWords.
        lifecycleScope.launch {
            val words = hotWords
            if (words.isNullOrEmpty()) {
                binding.hotWordsLayout.hide()
                return@launch
            }
            // The old chips are cleared first, so calling this again does not duplicate them.
            binding.hotWordsContainer.removeAllViews()
            for (item in words) {

                val hotWordBinding = ItemSearchHotWordLayoutBinding.inflate(layoutInflater)
                hotWordBinding.word.text = item
                val layoutParams =
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // MarginLayoutParams takes raw pixels, so these margins are not scaled by
                        // screen density.
                        leftMargin = 24
                        rightMargin = 12
                        topMargin = 28
                    }
                hotWordBinding.root.setOnClickListener {
                    binding.input.setText(item)
                    hideKeyboard()
                    AnalyticsEvents.trackHotWordClick(item, source)
                    searchDrama(item)
                }
                binding.hotWordsContainer.addView(
                    hotWordBinding.root,
                    layoutParams
                )
            }
        }
    }

    fun hideKeyboard() {
        // Does nothing when no view has focus, since the window token comes from the focused view.
        currentFocus?.let {
            val inputMethodManager =
                getSystemService(StringDecoder.decode("", "")) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                it.windowToken,
                0
            )
        }
    }


    override fun isEdgeToEdgeEnabled(): Boolean {
        return true;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires installSplashScreen before super.onCreate.
        installSplashScreen()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Both extras are read only here. onNewIntent updates getIntent but does not refresh
        // source or hotWords.
        source = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""

        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hotWords = intent.getStringArrayListExtra(EXTRA_HOT_WORDS)
        setupViews()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    private fun setupViews() {
        binding.back.setOnClickListener {
            finish()
        }
        // An empty list was passed in, so the hot words are fetched from the server
        if (hotWords?.isEmpty() == true) {
            loadHotWords()
        } else {
            addHotWords()
        }
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Blank input is ignored, but the keyboard is still hidden.
        binding.btnSearch.setOnClickListener {
            hideKeyboard()
            val key = binding.input.text.toString()
            if (key.isNotBlank()) {
                searchDrama(key)
            }
        }

    }

    private fun loadHotWords() {
        // The network call is blocking, so it runs on IO. A failed or null result leaves hotWords
        // null, and addHotWords then hides the panel.
        lifecycleScope.launch(Dispatchers.IO) {
            val call = getDramaApi().getHotSearchWords(StringDecoder.decode("", ""))
            hotWords = call.executeCall()
            addHotWords()
        }
    }

    private fun searchDrama(key: String) {
        AnalyticsEvents.trackSearch(key, source)
        lifecycleScope.launch(Dispatchers.IO) {
            val call = getDramaApi().search(key)
            // A null response is shown as an empty list, so the previous results are cleared
            // instead of kept.
            val records = call.executeCall() ?: arrayListOf()
            withContext(Dispatchers.Main) {
                binding.hotWordsLayout.hide()
                binding.recyclerView.show()
                adapter.setDramas(records)
            }
        }
    }
}
