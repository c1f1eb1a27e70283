/*
 * Shows dramas as small cards with a rounded cover and a name, all bound from one in-memory list.
 * A tap goes to the caller's callback when the secondary constructor supplied one. Otherwise it
 * opens PlayActivity at episode 0, tagged with this adapter's source. setItems or submitList
 * replace the whole list.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TinyCardBinding
import com.lansanix.shortplay.common.loadRoundCorner
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.ui.PlayActivity

class DramaAdapter(val source:String) : RecyclerView.Adapter<BindingViewHolder<TinyCardBinding>>() {
    private var items = ArrayList<DramaInfo>()
    private var onItemClick: ((DramaInfo) -> Unit)? = null

    // ContinueWatchActivity 的写法：点击交给调用方
    constructor(showRank: Boolean, showProgress: Boolean, source: String, onItemClick: (DramaInfo) -> Unit) : this(source) {
        this.onItemClick = onItemClick
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<TinyCardBinding>, position: Int) {
        val binding = holder.binding
        val info = items[position]
        // The corner radius passed is 24 (12f * 2).
        binding.cover.loadRoundCorner(info.coverImage, 12f* 2)

        binding.name.text = info.name
        binding.root.setOnClickListener{
            val click = onItemClick
            // The callback is read when the tap happens. If it is non-null it handles the tap, and
            // the early return skips the default playback launch.
            if (click != null) return@setOnClickListener click(info)
            PlayActivity.start(binding.root.context,info.id,0, source)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<TinyCardBinding> {
        val binding = TinyCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    fun setItems(lis: java.util.ArrayList<DramaInfo>) {
        // Copies the given list's elements, so later changes to lis do not reach the adapter.
        items.clear()
        items.addAll(lis)
        notifyItemChanged(0)
    }

    fun submitList(list: List<DramaInfo>) {
        items.clear()
        items.addAll(list)
        // Redraws every row, because the new list may differ at any position and in length.
        notifyDataSetChanged()
    }

}
