/*
 * Shows a long episode list one page of 30 at a time. allEpisodes holds every episode, while
 * pageItems holds the slice from pageStart up to pageEnd that the RecyclerView displays. Each row
 * shows its absolute episode number and a play or lock icon. A tap reports to the
 * EpisodeClickListener the episode, its absolute index, and whether it lies beyond the free count
 * for a non-subscriber. setEpisodes fills the list and resets to the page holding index 0.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLayoutEpisodeBinding
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.AppLog
import com.lansanix.shortplay.http.bean.EpisodeInfo
import com.lansanix.shortplay.ui.vm.Account

class EpisodeAdapter : RecyclerView.Adapter<BindingViewHolder<ItemLayoutEpisodeBinding>>() {
    private var allEpisodes = ArrayList<EpisodeInfo>();
    private var pageItems = ArrayList<EpisodeInfo>()
    private var pageStart = 0
    private var pageEnd = 30
    private var selectedIndex = 0
    private var clickListener: EpisodeClickListener? = null

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLayoutEpisodeBinding>, position: Int) {
        // Positions count within the page, so pageStart is added back. On the page starting at 30,
        // position 2 is index 32 and is labelled episode 33.
        val realIndex = pageStart + position
        val binding = holder.binding
        val info = pageItems[position]
        binding.episodeIndex.text=holder.itemView.context.getString(R.string.episode_index,realIndex+1)
        val config = Account.configFlow.value
        val freeEpisodes = config.freeCount
        // The icon follows the episode's own locked flag or an active subscription, while the
        // tap's flag below is computed from the free-episode count.
        if (info.locked==0 || Account.isSubscribed()) binding.state.setImageResource(R.drawable.ic_episode_play)
        else binding.state.setImageResource(R.drawable.ic_episode_locked)

        binding.root.setOnClickListener {
            // The third argument is true when realIndex >= freeEpisodes and the user is not
            // subscribed. With freeCount 10, index 9 passes false and index 10 passes true.
            clickListener?.onEpisodeSelected(info, realIndex, realIndex>=freeEpisodes && !Account.isSubscribed())
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemLayoutEpisodeBinding> {
        val binding = ItemLayoutEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return pageItems.size
    }

    fun setClickListener(listener: EpisodeClickListener?) {
        clickListener = listener
    }
    fun setEpisodes(lis: ArrayList<EpisodeInfo>) {
        allEpisodes.clear()
        allEpisodes.addAll(lis)
        showPageAt(0)
    }

    fun showPage(start: Int) {
        pageStart = start
        pageEnd = pageStart+30
        // Clamping keeps subList within the list on a short final page. For example, start 60 of
        // 75 episodes yields 60 until 75, which is 15 rows.
        if (pageEnd > allEpisodes.size) {
            pageEnd = allEpisodes.size
        }
        pageItems.clear()
        pageItems.addAll(allEpisodes.subList(pageStart, pageEnd))
        notifyDataSetChanged()
    }

    fun showPageAt(index: Int) {
        selectedIndex = index
        // pages hold 30 episodes; start at the page containing index
        val start = index/30*30

        pageStart = start
        AppLog.Logger.log(index.toString()+" start posi:" + pageStart)
        pageEnd = pageStart+30
        if (pageEnd > allEpisodes.size) {
            pageEnd = allEpisodes.size
        }
        AppLog.Logger.log("mEndIndex posi:" + pageEnd)
        pageItems.clear()
        pageItems.addAll(allEpisodes.subList(pageStart, pageEnd))
        notifyDataSetChanged()

    }

}
