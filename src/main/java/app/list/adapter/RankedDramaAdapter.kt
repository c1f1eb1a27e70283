/*
 * Lists dramas with a cover, a name, a description and a rank badge numbered from one, and starts
 * the player for a drama on tap. Callers set the badge font with setTypeface before rows bind,
 * because the font is only applied during binding.
 */
package app.list.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DramaRankLandBinding
import com.lansanix.shortplay.common.loadRoundCorner
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.PlayActivity

class RankedDramaAdapter : RecyclerView.Adapter<BindingViewHolder<DramaRankLandBinding>>() {

    private val dramas = mutableListOf<DramaInfo>()
    private var typeface: Typeface? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<DramaRankLandBinding> {
        return BindingViewHolder(DramaRankLandBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("")
    override fun onBindViewHolder(holder: BindingViewHolder<DramaRankLandBinding>, position: Int) {
        val binding = holder.binding
        val drama = dramas[position]
        binding.cover.loadRoundCorner(drama.coverImage, 24f)
        binding.name.text = drama.name
        // With no font set, the badge keeps whatever typeface it already has.
        typeface?.let { binding.rank.typeface = it }
        binding.desc.text = drama.description
        // Ranks are 1-based: position 0 shows 1, and position 3 shows 4 with the shared fourth
        // background.
        binding.rank.text = (position + 1).toString()
        binding.rank.setBackgroundResource(RankBackgrounds.backgroundFor(position))
        binding.root.setOnClickListener { _ ->
            PlayActivity.start(binding.root.context, drama.id, 0, StringDecoder.decode("", ""))
        }
    }

    override fun getItemCount() = dramas.size

    fun setTypeface(tf: Typeface) {
        typeface = tf
    }

    /**
     * Copies the items into the adapter's own list and redraws all rows, which refreshes every
     * rank number.
     */
    fun setDramas(items: ArrayList<DramaInfo>) {
        dramas.clear()
        dramas.addAll(items)
        notifyDataSetChanged()
    }
}
