/*
 * Renders a single search bar whose text is the first keyword set by setKeywords, and opens
 * SearchActivity with the whole keyword list when tapped. setKeywords replaces the list and
 * rebinds the one row.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DramaSearchBarBinding
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.SearchActivity

class KeywordAdapter: RecyclerView.Adapter<BindingViewHolder<DramaSearchBarBinding>>() {
    private var keywords = ArrayList<String>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<DramaSearchBarBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DramaSearchBarBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<DramaSearchBarBinding>,
        position: Int
    ) {
        val binding = holder.binding
        // An empty list leaves the entry blank.
        binding.searchEntry.text = if(keywords.isNotEmpty()) keywords[0] else ""
        binding.searchEntry.setOnClickListener {
            // The search entry view and its transition name are passed as a pair, along with the
            // full keyword list rather than only the shown keyword.
            SearchActivity.start(holder.itemView.context,
                StringDecoder.decode("",""),
                keywords,
                Pair(binding.searchEntry,
                binding.searchEntry.transitionName))
        }
    }

    fun setKeywords(keywords: ArrayList<String>){
        this.keywords.clear()
        this.keywords.addAll(keywords)
        notifyItemChanged(0)
    }
}
