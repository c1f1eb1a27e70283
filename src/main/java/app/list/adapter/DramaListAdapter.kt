/*
 * Binds a list of drama cards, each with a cover, a name, an optional rank badge and an optional
 * watch-progress label. The flags fixed at construction decide which extras are shown.
 * showProgress also decides whether a tap resumes at the drama's lastWatch episode or starts at
 * episode 0. Rows are appended with addItems or swapped wholesale with replaceItems. setTypeface
 * only affects rows bound after it is called.
 */
package app.list.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RankCardBinding
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.hide
import com.lansanix.shortplay.common.loadRoundCorner
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.ui.PlayActivity

class DramaListAdapter(val showRank: Boolean,val showProgress: Boolean = false,val source:String = "") : RecyclerView.Adapter<BindingViewHolder<RankCardBinding>>() {
    private var items = ArrayList<DramaInfo>()
    private var typeface: Typeface? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RankCardBinding>, position: Int) {
        val binding = holder.binding
        val info = items[position]
        binding.root.setOnClickListener {
            if (showProgress) PlayActivity.start(binding.root.context,  info.id, info.lastWatch, source)
            else PlayActivity.start(binding.root.context, info.id, 0, source)

        }

        binding.cover.loadRoundCorner(info.coverImage, 12f * 2)

        binding.name.text = info.name

        if (showRank) {
            binding.rank.show()
            // With no typeface set, the rank view keeps the one it already has.
            typeface?.let {
                binding.rank.typeface = typeface
            }
            // Ranks are one-based, so position 0 shows "1". The badge background is chosen by
            // RankBackgrounds from the same position.
            binding.rank.text = (position + 1).toString()
            binding.rank.setBackgroundResource(RankBackgrounds.backgroundFor(position))
        } else binding.rank.hide()

        if (showProgress) {
            binding.watchProgress.show()
            val total = info.shortPlayEpisodeList?.size ?: 20
            binding.watchProgress.text = binding.root.context.getString(R.string.watch_progress, info.lastWatch + 1, if (total == 0) 20 else total)
        } else binding.watchProgress.hide()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<RankCardBinding> {
        val binding = RankCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    fun addItems(lis: List<DramaInfo>) {
        items.addAll(lis)
        // New items go after the existing ones, yet every row is redrawn.
        notifyDataSetChanged()
    }

    fun replaceItems(lis: List<DramaInfo>) {
        items.clear()
        items.addAll(lis)
        notifyDataSetChanged()
    }

    fun setTypeface(face: Typeface) {
        typeface = face
    }
}
