/*
 * Shows a list of drama cards, each with a rounded cover, a name and a description, and opens the
 * player for a drama when its card is tapped. The list is filled only through setDramas, which
 * replaces it and redraws every row.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DramaCardLandBinding
import com.lansanix.shortplay.common.loadRoundCorner
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.PlayActivity

class DramaCardAdapter : RecyclerView.Adapter<BindingViewHolder<DramaCardLandBinding>>() {

    private val dramas = mutableListOf<DramaInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<DramaCardLandBinding> {
        return BindingViewHolder(DramaCardLandBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<DramaCardLandBinding>, position: Int) {
        val binding = holder.binding
        val drama = dramas[position]
        binding.cover.loadRoundCorner(drama.coverImage, 24f)
        binding.name.text = drama.name
        binding.desc.text = drama.description
        // The listener captures this row's drama, so a tap starts playback for that drama's id.
        binding.root.setOnClickListener { _ ->
            PlayActivity.start(binding.root.context, drama.id, 0, StringDecoder.decode("", ""))
        }
    }

    override fun getItemCount() = dramas.size

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * appear only after another call.
     */
    fun setDramas(items: ArrayList<DramaInfo>) {
        dramas.clear()
        dramas.addAll(items)
        notifyDataSetChanged()
    }
}
