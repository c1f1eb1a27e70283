/*
 * Shows one horizontal drama row: a title, an optional "more" button and a nested list built from
 * a DramaAdapter. Callers fill it through setTitleAndDramas or setCategory. Each copies the dramas
 * into the internal list and rebinds position 0, so the next onBindViewHolder builds a fresh
 * nested adapter from that copy. The more button appears only once a category has been set, and it
 * then opens DramaListActivity with that category's name and id.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DramaHorizontalListCardBinding
import com.lansanix.shortplay.common.AnalyticsEvents
import com.lansanix.shortplay.common.hide
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.http.bean.Category
import com.lansanix.shortplay.http.bean.DramaInfo
import com.lansanix.shortplay.ui.DramaListActivity

class CategoryAdapter(val source: String): RecyclerView.Adapter<BindingViewHolder<DramaHorizontalListCardBinding>>() {
    private var title = ""
    private var category: Category? = null
    private var dramas = ArrayList<DramaInfo>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<DramaHorizontalListCardBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DramaHorizontalListCardBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Always a single row, because all of the content lives inside the nested horizontal list.
        return 1
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<DramaHorizontalListCardBinding>,
        position: Int
    ) {
        val binding = holder.binding
        // setTitleAndDramas never resets category, so after one setCategory call the more button
        // stays visible.
        if(category == null){
            binding.more.hide()
        }else{
            binding.more.show()
            binding.more.setOnClickListener {
                AnalyticsEvents.trackCategory(category?.name ?: "")
                DramaListActivity.launch(binding.root.context, category!!.name ?: "", category!!.id ?: "")
            }
        }
        binding.title.text = title
        // A new layout manager and DramaAdapter are created on every bind, so a rebind drops the
        // nested list's scroll position.
        val linearLayoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        val dramaAdapter = DramaAdapter(source)
        dramaAdapter.setItems(dramas)
        binding.recyclerView.adapter = dramaAdapter
    }

    fun setTitleAndDramas(title: String, dramas: ArrayList<DramaInfo>){
        this.title = title
        // The entries are copied rather than the caller's list being kept, so the caller's later
        // changes don't reach the row until the next call.
        this.dramas.clear()
        this.dramas.addAll(dramas)
        notifyItemChanged(0)
    }

    /**
     * The title falls back to an empty string when the category has no name.
     */
    fun setCategory(category: Category, dramas: ArrayList<DramaInfo>){
        title = category.name ?: ""
        this.category = category
        this.dramas.clear()
        this.dramas.addAll(dramas)
        notifyItemChanged(0)
    }
}
