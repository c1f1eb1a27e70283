/*
 * Fills an episode-list binding with a drama's name, its episode count, a horizontal selector of
 * 30-episode ranges and a vertical episode list. bindDrama defers the work to the root view's
 * message queue. setupEpisodeGroups creates fresh adapters, while selectEpisode and
 * refreshEpisodes only work once those adapters are attached.
 */
package com.lansanix.shortplay.common

import app.list.adapter.EpisodeAdapter
import app.list.adapter.EpisodeClickListener
import app.list.adapter.SelectorAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EpisodeListBinding
import com.lansanix.shortplay.R
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.http.bean.EpisodeInfo

object DramaEpisodeBinder {
fun bindDrama(
    binding: EpisodeListBinding,
    episodes: DramaInfo,
    listener: EpisodeClickListener?,
    groupListener: SelectorAdapter.OnItemSelectListener?
) {
    // Posting runs the binding on the view's thread after work already queued.
    binding.root.post {
        bindDramaInfo(binding, episodes, listener, groupListener)
    }
}

fun bindDramaInfo(
    binding: EpisodeListBinding,
    info: DramaInfo,
    listener: EpisodeClickListener?,
    groupListener: SelectorAdapter.OnItemSelectListener?
) {
    binding.dramaName.text = info.name
    // A null episode list shows a count of 0.
    binding.episodeCount.text = binding.root.context.getString(R.string.episode_total, info.shortPlayEpisodeList?.size ?: 0)
    setupEpisodeGroups(binding, info, listener, groupListener)
}

fun setupEpisodeGroups(
    binding: EpisodeListBinding,
    episodes: DramaInfo,
    listener: EpisodeClickListener?,
    groupListener: SelectorAdapter.OnItemSelectListener?
) {
    val total = episodes.shortPlayEpisodeList?.size ?: 0
    val context = binding.groupRecycler.context

    // With no episodes, the method returns before any adapter is set, so earlier adapters stay in
    // place.
    if (total <= 0) return

    val factor = 30
    // For example, 65 episodes give 2 full groups plus 1 partial group, for 3 groups in total.
    val partialGroup = if (total % factor == 0) 0 else 1
    val groupItems = arrayListOf<String>()
    val groupEpisodes = mutableListOf<MutableList<EpisodeInfo>>()
    for (i in 0 until (total / factor + partialGroup)) {
        // The last group is labelled up to total; for example, with 65 episodes, i=2 gives
        // lastIndex 60 and the label 61 to 65.
        if (i == total / factor + partialGroup - 1) {
            val lastIndex = i * factor
            groupItems.add(context.getString(R.string.episode_group_range, lastIndex + 1, total))
            val lastEpList = mutableListOf<EpisodeInfo>()
            episodes.shortPlayEpisodeList?.let {
                lastEpList.addAll(it.subList(lastIndex + 1, total))
            }
            groupEpisodes.add(lastEpList)
        } else {
            val start = i * factor
            val end = (i + 1) * factor
            // For example, i=1 is labelled 31 to 60.
            groupItems.add(context.getString(R.string.episode_group_range, start + 1, end))
            val chapters = mutableListOf<EpisodeInfo>()
            episodes.shortPlayEpisodeList?.let {
                chapters.addAll(it.subList(start + 1, end))
            }
            groupEpisodes.add(chapters)
        }
    }

    binding.groupRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    val selectorAdapter = SelectorAdapter()
    selectorAdapter.setListener(groupListener)
    selectorAdapter.setItems(groupItems)
    binding.groupRecycler.adapter = selectorAdapter

    binding.episodeRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    val episodeAdapter = EpisodeAdapter()
    // The episode adapter gets the whole list, not a single group.
    episodeAdapter.setEpisodes(episodes.shortPlayEpisodeList ?: arrayListOf())
    episodeAdapter.setClickListener(listener)
    binding.episodeRecycler.adapter = episodeAdapter
}

fun selectEpisode(binding: EpisodeListBinding, index: Int) {
    // Uses the same size of 30 as setupEpisodeGroups; for example, index 45 selects group 1.
    val groupIndex = index / 30
    (binding.groupRecycler.adapter as? SelectorAdapter)?.setSelectedPosition(groupIndex)
    (binding.episodeRecycler.adapter as? EpisodeAdapter)?.showPageAt(index)
}

/**
 * Replaces only the episode list, so group labels keep the count from the last setup.
 */
fun refreshEpisodes(binding: EpisodeListBinding, episodes: DramaInfo) {
    (binding.episodeRecycler.adapter as? EpisodeAdapter)?.setEpisodes(episodes.shortPlayEpisodeList ?: arrayListOf())
}
}
