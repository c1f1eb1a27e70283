/*
 * Shows a swipe-refreshable list with a keyword row at the top and one section per category below
 * it, all joined in one ConcatAdapter. loadData runs when the view is created and on each swipe
 * refresh. It fetches hot search words and then the category list on the IO dispatcher, and posts
 * the UI changes to the main thread. Each category gets its own section adapter, which starts its
 * own fetch through loadAdapterData and is added to the list after the sections from the last load
 * are removed.
 */
package com.lansanix.shortplay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.adapter.CategoryAdapter
import app.list.adapter.KeywordAdapter
import app.ui.binding.DramaFragmentBinding
import com.lansanix.shortplay.common.AnalyticsEvents
import com.lansanix.shortplay.http.api.getDramaApi
import com.lansanix.shortplay.http.bean.Category
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.http.executeCall
import com.lansanix.shortplay.pro.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DramaFragment : Fragment() {

    private var binding: DramaFragmentBinding? = null
    private val titleAdapter: KeywordAdapter = KeywordAdapter()
    /**
     * The keyword adapter is added first, so it stays above every category section added later.
     */
    private val concatAdapter = ConcatAdapter(titleAdapter)
    /**
     * Holds the section adapters from the latest load so the next load can remove them from
     * concatAdapter.
     */
    private val categoryAdapters = arrayListOf<CategoryAdapter>()

    private fun loadAdapterData(category: Category, adapter: CategoryAdapter) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Asks for page 1 with a size of 10; if the call yields null, the section is left
            // unfilled.
            val infos = executeCall<ArrayList<DramaInfo>>(
                getDramaApi().queryCategory(category.id ?: "", 1, 10)
            )
            infos?.let {
                // With no dispatcher given, this runs on lifecycleScope's main dispatcher, so the
                // adapter is only changed on the main thread.
                lifecycleScope.launch { adapter.setCategory(category, it) }
            }
        }
    }

    private fun loadData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val titles = executeCall<ArrayList<String>>(getDramaApi().getHotSearchWords(StringDecoder.decode("", "")))
            titles?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    titleAdapter.setKeywords(it)
                }
            }
            val cats = executeCall<ArrayList<Category>>(getDramaApi().getCategoryList())
            cats?.let {
                // The copy is taken before clearing because the removal below runs later on the
                // main thread.
                val old = categoryAdapters.toList()
                categoryAdapters.clear()
                lifecycleScope.launch(Dispatchers.Main) { old.forEach { concatAdapter.removeAdapter(it) } }
                for (category in it) {
                    // One section adapter per category, filled asynchronously
                    val sectionAdapter = CategoryAdapter("drama-" + category.name)
                    loadAdapterData(category, sectionAdapter)
                    categoryAdapters.add(sectionAdapter)
                    lifecycleScope.launch(Dispatchers.Main) {
                        concatAdapter.addAdapter(sectionAdapter)
                    }
                }
            }
            // This line also runs when both calls return null, so the refresh spinner stops after
            // every load.
            withContext(Dispatchers.Main) { binding?.swipe?.isRefreshing = false }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DramaFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding lets later callbacks skip view work through the safe calls.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.instance.trackTabShow(StringDecoder.decode("", ""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.swipe?.setOnRefreshListener { loadData() }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        binding?.recyclerView?.adapter = concatAdapter
        loadData()
    }
}
