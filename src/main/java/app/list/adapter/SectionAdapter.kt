/*
 * Shows one titled section as a single row that hosts its own nested RecyclerView of drama cards.
 * setSection stores the title and a copy of the dramas, then refreshes that one row. Each bind
 * builds a fresh vertical layout manager and a new DramaCardAdapter filled from the stored list.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DramaHorizontalListCardBinding
import com.lansanix.shortplay.http.bean.DramaInfo

class SectionAdapter : RecyclerView.Adapter<BindingViewHolder<DramaHorizontalListCardBinding>>() {

    private var dramas = ArrayList<DramaInfo>()
    private var title = ""

    /**
     * There is always exactly one row. Before setSection runs, it shows an empty title and a
     * nested list with no dramas.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: BindingViewHolder<DramaHorizontalListCardBinding>, position: Int) {
        val binding = holder.binding
        binding.title.text = title
        binding.recyclerView.layoutManager= LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL,false)

        // Every bind replaces the nested adapter, so rebinding rebuilds the inner list from
        // dramas.
        binding.recyclerView.adapter = DramaCardAdapter().apply {
            setDramas(dramas)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<DramaHorizontalListCardBinding> {
        val binding = DramaHorizontalListCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    fun setSection(title: String,lis: java.util.ArrayList<DramaInfo>) {
        this.title = title
        // Clearing and refilling copies the elements, so later changes to lis are not seen until
        // setSection runs again.
        dramas.clear()
        dramas.addAll(lis)
        notifyItemChanged(0)
    }
}
