/*
 * Builds a scrolling discover screen by chaining five section adapters into one ConcatAdapter and
 * filling each from its own network request. When the view is created, a loading indicator is
 * shown and loadContent starts all five requests as separate coroutines. Only the banner request
 * decides whether the list or the retry view appears, and it also stops the pull-to-refresh
 * spinner. On every resume, a continue-watching bar is read from the local database unless the
 * user has dismissed it. The binding exists only between onCreateView and onDestroyView, so UI
 * work goes through a nullable reference.
 */
package com.lansanix.shortplay.ui

import app.list.adapter.BannerAdapter
import app.list.adapter.CategoryAdapter
import app.list.adapter.DramaSectionAdapter
import app.list.adapter.SectionAdapter
import app.list.adapter.TagAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.AnalyticsEvents
import com.lansanix.shortplay.common.AppPrefs
import com.lansanix.shortplay.common.LinkHelper
import com.lansanix.shortplay.common.hide
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.db.DramaDB
import com.lansanix.shortplay.http.api.getDramaApi
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.http.executeCall
import com.lansanix.shortplay.pro.PaySdk
import com.lansanix.shortplay.pro.StringDecoder
import app.ui.binding.DiscoverFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Discover tab listing hot words, banners, new releases, rank and popular dramas,
 * with a continue-watching bar for the last watched drama.
 */
class DiscoverFragment : BaseFragment() {

    /**
     * Loaders run on the fragment's lifecycleScope, not the view's, so they can finish after
     * onDestroyView. They then find null here and skip their view updates.
     */
    private var binding: DiscoverFragmentBinding? = null

    private val hotWordAdapter = TagAdapter()
    private val bannerAdapter = BannerAdapter()
    private val newReleaseAdapter = CategoryAdapter(StringDecoder.decode("", ""))
    private val rankAdapter = DramaSectionAdapter()
    private val popularAdapter = SectionAdapter()
    /**
     * The order of the adapters sets the order of the sections on screen, from hot words first to
     * popular last. The adapters are fields, so their data survives view recreation.
     */
    private val concatAdapter = ConcatAdapter(
        hotWordAdapter,
        bannerAdapter,
        newReleaseAdapter,
        rankAdapter,
        popularAdapter
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DiscoverFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.instance.trackTabShow(StringDecoder.decode("", ""))
        updateContinueWatching()
    }

    /**
     * This flag is not saved in the bundle. It stays true for the life of this fragment instance,
     * so the bar stays hidden on later resumes.
     */
    private var recentDismissed = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Each user-state emission redraws position 0, which is the hot-word section at the
            // top of the combined list.
            PaySdk.userState.collect { hotWordAdapter.notifyItemChanged(0) }
        }
        setupRecyclerView()

        // The loading indicator is dismissed either by loadBanner or by the offline branch of
        // loadContent.
        showLoading()
        loadContent()
    }

    private fun setupRecyclerView() = binding?.run {
        swipe.setOnRefreshListener { onRefresh() }
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = concatAdapter
    }

    private fun loadBanner() {
        lifecycleScope.launch(Dispatchers.IO) {
            val call = getDramaApi().getBanners(StringDecoder.decode("", ""))
            val result = executeCall(call)
            if (result != null) {
                // The nested launch switches back to the main dispatcher, which lifecycleScope
                // uses by default. On success it clears the loading indicator, shows the list and
                // hides the retry view before binding the banners.
                lifecycleScope.launch {
                    dismissLoading()
                    binding?.run {
                        swipe.show()
                        retry.root.hide()
                    }
                    bannerAdapter.setBanners(result)
                }
            }
            // The refresh spinner is stopped whether the request succeeded or failed.
            withContext(Dispatchers.Main) { binding?.run { swipe.isRefreshing = false } }
            // Only a banner failure shows the error state. Failures in the other sections leave
            // those sections empty without telling the user.
            if (result == null) withContext(Dispatchers.Main) {
                dismissLoading()
                showErrorState()
            }
        }
    }

    private fun onDismissClick(binding: DiscoverFragmentBinding, v: View) {
        recentDismissed = true
        binding.recentLayout.hide()
    }

    private fun onContinueClick(drama: DramaInfo, v: View) {
        PlayActivity.start(requireActivity(), drama.id, drama.lastWatch, StringDecoder.decode("", ""))
    }

    private fun onRetryClick(v: View) {
        showLoading()
        loadContent()
    }

    private fun updateContinueWatching() {
        if (recentDismissed) return
        // If the stored language is null or empty, the R.string.lang resource is used instead.
        val lang = AppPrefs.instance.run { if (language.isNullOrEmpty()) getString(R.string.lang) else language }
        
        // This database read runs on the caller's thread, which is the main thread when called
        // from onResume.
        val last = DramaDB.getInstance().dramaDao.getLastWatched(lang ?: getString(R.string.lang))
        if (last == null) {
            binding?.recentLayout?.hide()
        } else {
            val b = binding ?: return
            b.recentLayout.show()

            b.recentClose.setOnClickListener { onDismissClick(b, it) }
            b.recentLayout.setOnClickListener { onContinueClick(last, it) }

            b.title.text = last.name
            // One is added before display, so a stored lastWatch of 2 is shown as episode 3.
            b.currentEpisode.text = getString(R.string.last_episode, last.lastWatch + 1)
        }
    }

    private fun loadContent() {
        // When offline, no requests are sent and the screen goes straight to the retry view.
        if (!LinkHelper.instance.isNetworkAvailable) {
            dismissLoading()
            showErrorState()
            return
        }

        // These loads run concurrently with no set order, and each adapter updates whenever its
        // own response arrives.
        loadHotWords()
        loadBanner()
        loadNewRelease()
        loadRank()
        loadPopular()
    }

    private fun showErrorState() = binding?.run {
        swipe.hide()
        retry.root.show()
        // The listener is set again each time the error state is shown. Retry shows the loading
        // indicator and runs loadContent again.
        retry.retryBtn.setOnClickListener { onRetryClick(it) }
    }

    private fun loadHotWords() = lifecycleScope.launch {
        val call = getDramaApi().getHotSearchWords(StringDecoder.decode("", ""))
        val result = executeCall(call)
        if (result != null) withContext(Dispatchers.Main) {
            hotWordAdapter.setTags(result)
        }
    }

    private fun loadNewRelease() {
        lifecycleScope.launch(Dispatchers.IO) {
            val call = getDramaApi().dramas(StringDecoder.decode("", ""), 1, 10)
            val result = executeCall(call)
            if (result != null) {
                lifecycleScope.launch {
                    newReleaseAdapter.setTitleAndDramas(getString(R.string.sub_title_new_release), result)
                }
            }
        }
    }

    private fun loadRank() {
        lifecycleScope.launch(Dispatchers.IO) {
            val call = getDramaApi().dramas(StringDecoder.decode("", ""), 1, 10)
            val result = executeCall(call)
            if (result != null) {
                lifecycleScope.launch {
                    rankAdapter.setSection(getString(R.string.sub_title_new_release), result)
                }
            }
        }
    }

    private fun loadPopular() {
        lifecycleScope.launch(Dispatchers.IO) {
            val call = getDramaApi().getAllDramas(10)
            val result = executeCall(call)
            if (result != null) {
                lifecycleScope.launch {
                    popularAdapter.setSection(getString(R.string.sub_title_popular), result)
                }
            }
        }
    }

    private fun onRefresh() {
        // A pull-to-refresh reloads every section without the loading overlay. The spinner is
        // stopped when the banner request completes.
        loadContent()
    }
}
