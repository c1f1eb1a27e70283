/*
 * Renders a single section row that holds a horizontal grid of ranked dramas and a "more" link.
 * The link logs an analytics event and opens the full drama list. setSection stores the items and
 * rebinds that one row. Each bind then builds a fresh RankedDramaAdapter and gives it a font
 * loaded from the app assets.
 */
package app.list.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DramaRankListCardBinding
import com.lansanix.shortplay.common.AnalyticsEvents
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.DramaListActivity

class DramaSectionAdapter : RecyclerView.Adapter<BindingViewHolder<DramaRankListCardBinding>>() {

    private val dramas = ArrayList<DramaInfo>()
    private var title = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<DramaRankListCardBinding> {
        return BindingViewHolder(DramaRankListCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<DramaRankListCardBinding>, position: Int) {
        val binding = holder.binding
        // The more link and the title are made visible only when the section has items.
        if (dramas.size > 0) {
            binding.more.show()
            binding.title.show()
        }
        binding.more.setOnClickListener { view ->
            AnalyticsEvents.instance.trackCategory(StringDecoder.decode("", ""))
            DramaListActivity.launch(view.context, "", StringDecoder.decode("", ""))
        }
        // A span count of 3 with horizontal orientation gives three rows filled column by column,
        // so seven items make three columns, with items 0 to 2 in the first.
        val layoutManager = GridLayoutManager(holder.itemView.context, 3, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        val adapter = RankedDramaAdapter()
        val tf = Typeface.createFromAsset(holder.itemView.context.assets, StringDecoder.decode("", ""))
        adapter.setTypeface(tf)
        adapter.setDramas(dramas)
        binding.recyclerView.adapter = adapter
    }

    /**
     * There is always exactly one row; the drama count only changes what the nested grid holds.
     */
    override fun getItemCount() = 1

    fun setSection(section: String, items: ArrayList<DramaInfo>) {
        title = section
        dramas.clear()
        dramas.addAll(items)
        notifyItemChanged(0)
    }
}
