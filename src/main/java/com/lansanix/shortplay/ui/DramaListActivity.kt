/*
 * Shows a two-column grid of dramas for the category named in the launch intent, choosing among a
 * ranked list, locally stored favorites or history, or a paged remote category. onCreate reads the
 * title and id extras, loads a font asset and calls setupViews, which picks the header and calls
 * loadPageData to branch on the id. Network loads run on the IO dispatcher and switch to Main
 * before touching views, while local loads query the database without switching dispatcher. For
 * remote categories a scroll listener calls loadMore, which appends pages; page and hasMore track
 * progress, and loadMoreJob keeps one request in flight.
 */
package com.lansanix.shortplay.ui

import app.list.adapter.DramaListAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansanix.shortplay.App
import com.lansanix.shortplay.common.AppLog
import com.lansanix.shortplay.common.hide
import com.lansanix.shortplay.common.hideViews
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.db.DramaDB
import com.lansanix.shortplay.http.api.getDramaApi
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.http.executeCall
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.vm.Account
import app.ui.binding.DramaListActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 剧集列表 Activity
 */
class DramaListActivity : BaseActivity() {
    /**
     * Built in a field initializer with the activity as context; the scroll listener reads
     * positions from this same instance.
     */
    private val layoutManager = GridLayoutManager(this, 2)
    private lateinit var binding: DramaListActivityBinding
    private lateinit var adapter: DramaListAdapter
    private lateinit var typeface: Typeface
    /**
     * Next page loadMore will request; loadCategory sets it to 2 after fetching page initialPage
     * (1), and each non-empty loadMore advances it.
     */
    private var page = 1
    /**
     * Cleared when loadMore gets an empty page, which stops further paging; only loadCategory sets
     * it back to true.
     */
    private var hasMore = true
    private var isScrollingDown = false
    private val initialPage = 1
    /**
     * Number of positions spanned by the visible rows, measured once on the first drag or fling
     * and then reused.
     */
    private var visibleItemCount = 0
    private var pageTitle = ""
    private var categoryId = ""
    /**
     * Handle of the running page request, checked so overlapping scroll events cannot start a
     * second request.
     */
    private var loadMoreJob: Job? = null

    override fun isEdgeToEdgeEnabled() = true

    companion object {
        val EXTRA_TITLE = StringDecoder.decode("", "")
        val EXTRA_ID = StringDecoder.decode("", "")
        val TYPE_FAVORITES = StringDecoder.decode("", "")
        val TYPE_HISTORY = StringDecoder.decode("", "")

        fun launch(
            context: Context,
            title: String,
            id: String,
        ) {
            // A context that is not an Activity has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK in that case.
            val intent = Intent(context, DramaListActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), title)
                putExtra(StringDecoder.decode("", ""), id)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = DramaListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getStringExtra returns null for a missing extra, and toString turns that into the text
        // "null" rather than a null value.
        pageTitle = intent.getStringExtra(EXTRA_TITLE).toString()
        categoryId = intent.getStringExtra(EXTRA_ID).toString()
        typeface = Typeface.createFromAsset(assets, StringDecoder.decode("", ""))
        setupViews()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only replaces the stored intent; pageTitle and categoryId keep the values read in
        // onCreate, so the list is not reloaded.
        setIntent(intent)
    }

    // ========== 初始化设置 ==========

    private fun setupViews() {
        // 返回按钮点击事件
        binding.back.setOnClickListener { onBackClick(it) }

        // 根据分类ID显示标题
        when (categoryId) {
            StringDecoder.decode("", "") -> {
                binding.titleText.hide()
                binding.titleImg.show()
            }

            else -> { // 普通分类
                binding.titleText.show()
                binding.titleImg.hide()
                binding.titleText.text = pageTitle
            }
        }

        // The layout manager is attached here, before any data arrives; each loader attaches its
        // adapter later.
        binding.recyclerView.layoutManager = layoutManager
        loadPageData()
    }

    // ========== 事件处理 ==========

    private fun onBackClick(view: View) {
        finish() // 关闭Activity
    }

    private fun onRetryClick(view: View) {
        loadPageData() // 重新加载
    }

    // ========== 状态管理 ==========

    private fun showErrorState() {
        binding.recyclerView.hide()
        binding.empty.root.show()
        // The listener is set again each time the error view appears; a tap reruns loadPageData
        // for the same category.
        binding.empty.retryBtn.setOnClickListener { onRetryClick(it) }
    }

    // ========== 列表核心功能 ==========

    fun loadPageData() {
        when (categoryId) {
            StringDecoder.decode("", "") -> {
                loadRank()
            }

            TYPE_FAVORITES -> {
                // collect never returns while the activity lives, so it sits in its own coroutine;
                // the direct call below fills the list immediately and each later emission reloads
                // it.
                lifecycleScope.launch {
                    Account.instance.episodeRefresh.collect {
                        AppLog.log(StringDecoder.decode("", ""))
                        loadLocalData(categoryId)
                    }
                }
                loadLocalData(categoryId)
            }

            TYPE_HISTORY -> {
                lifecycleScope.launch {
                    Account.instance.dramaRefresh.collect {
                        AppLog.log(StringDecoder.decode("", ""))
                        loadLocalData(categoryId)
                    }
                }
                loadLocalData(categoryId)
            }

            else -> {
                // Only remote categories get paging; the rank and local branches never install the
                // scroll listener.
                setupScrollListener()
                loadCategory(categoryId)
            }
        }
    }

    private fun loadRank() {
        lifecycleScope.launch(Dispatchers.IO) {
            val total = 100
            // One request of 100 items with no further paging; a null result from executeCall is
            // handled as a failure and shows the error state.
            val list = getDramaApi().dramas(StringDecoder.decode("", ""), 1, total).executeCall()
            when {
                list != null -> {
                    withContext(Dispatchers.Main) {
                        binding.recyclerView.show()
                        binding.empty.root.hide()
                        adapter = DramaListAdapter(showRank = true, source = StringDecoder.decode("", ""))
                        adapter.setTypeface(typeface)
                        adapter.replaceItems(list)
                        binding.recyclerView.adapter = adapter
                    }
                }

                else -> {
                    withContext(Dispatchers.Main) {
                        showErrorState()
                    }
                }
            }
        }
    }

    fun loadCategory(categoryId: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            // First page of 10; hasMore and page are updated on the IO thread before the UI
            // switch, so the listener can page right after the adapter appears.
            val list = getDramaApi().queryCategory(categoryId, initialPage, 10).executeCall()
            when {
                list != null -> {
                    hasMore = true
                    page = 2
                    withContext(Dispatchers.Main) {
                        binding.recyclerView.show()
                        binding.empty.root.hide()
                        // A new adapter replaces any previous one, so a retry starts the list over
                        // instead of appending.
                        adapter = DramaListAdapter(showRank = false, source = pageTitle)
                        adapter.replaceItems(list)
                        binding.recyclerView.adapter = adapter
                    }
                }

                else -> {
                    withContext(Dispatchers.Main) {
                        showErrorState()
                    }
                }
            }
        }
    }

    /**
     * DAO queries run synchronously on the calling thread; an unrecognized type yields an empty
     * list and the empty view.
     */
    fun loadLocalData(type: String) {
        val list = when (type) {
            TYPE_FAVORITES -> DramaDB.getInstance().dramaDao.getFavorites(App.lang)
            TYPE_HISTORY -> DramaDB.getInstance().dramaDao.getHistory(App.lang)
            else -> {
                arrayListOf<DramaInfo>()
            }
        }
        if (list.isNotEmpty()) {
            binding.recyclerView.show()
            binding.empty.root.hide()
            adapter = DramaListAdapter(showRank = false, source = type, showProgress = true)
            adapter.setTypeface(typeface)
            adapter.replaceItems(list)
            binding.recyclerView.adapter = adapter
        } else {
            binding.recyclerView.hide()
            binding.empty.hideViews()
            binding.empty.root.show()
        }
    }

    fun loadMore() {
        if (loadMoreJob?.isActive == true) return
        AppLog.log(StringDecoder.decode("", ""))
        loadMoreJob = lifecycleScope.launch(Dispatchers.IO) {
            val list = getDramaApi().queryCategory(categoryId, page, 10).executeCall()
            // A failed request returns quietly and leaves page unchanged, so the next qualifying
            // scroll asks for the same page again.
            if (list == null) {
                return@launch
            }
            if (list.isEmpty()) {
                hasMore = false
            } else {
                // Example: after loadCategory page is 2; a non-empty response for page 2 moves it
                // to 3 before the items are appended.
                page += 1
                withContext(Dispatchers.Main) {
                    binding.recyclerView.show()
                    binding.empty.root.hide()
                    adapter.addItems(list)
                }
            }
        }
    }

    private fun setupScrollListener() {
        // Clearing first keeps a retry from stacking a second listener that would also call
        // loadMore.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    isScrollingDown = dy > 0
                }

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Idle state changes are ignored; loading is checked only when a drag starts
                    // or a fling begins settling.
                    if (newState != RecyclerView.SCROLL_STATE_DRAGGING &&
                        newState != RecyclerView.SCROLL_STATE_SETTLING
                    ) {
                        return
                    }

                    if (visibleItemCount == 0) {
                        // Example: first visible position 0 and last visible 5 give 5, and that
                        // value is kept for the rest of the activity.
                        visibleItemCount =
                            layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
                    }

                    if (hasMore && isScrollingDown) {
                        // 检查是否滑动到了接近底部
                        val lastVisible = layoutManager.itemCount - visibleItemCount - 1
                        val viewAtPosition = layoutManager.findViewByPosition(lastVisible)
                        // findViewByPosition returns null for positions that are not laid out, so
                        // loadMore runs only when the trigger row is near the viewport.
                        if (viewAtPosition != null) {
                            // 加载更多数据
                            loadMore()
                        }
                    }
                }
            },
        )
    }
}
