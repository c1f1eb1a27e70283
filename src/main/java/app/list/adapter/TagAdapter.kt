/*
 * Shows a single search-bar row with a VIP entry and a search entry. The VIP entry is hidden for
 * subscribed accounts, and the search entry is labelled with the first tag. Tapping the VIP entry
 * opens SubscribeActivity. Tapping the search entry opens SearchActivity with the full tag list
 * and the entry view paired with its transition name for a shared-element transition. setTags
 * replaces the tags and rebinds row 0.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiscoverSearchBarBinding
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.SearchActivity
import com.lansanix.shortplay.ui.SubscribeActivity
import com.lansanix.shortplay.ui.vm.Account

    class TagAdapter : RecyclerView.Adapter<BindingViewHolder<DiscoverSearchBarBinding>>() {

        private val tags = ArrayList<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<DiscoverSearchBarBinding> {
            val binding = DiscoverSearchBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<DiscoverSearchBarBinding>, position: Int) {
            val binding = holder.binding
            // INVISIBLE keeps the VIP entry's space in the layout. Subscription state is read only
            // when the row is bound, so a change shows after the next rebind.
            if(Account.instance.isSubscribed()) binding.searchBarVip.visibility = View.INVISIBLE else binding.searchBarVip.show()
            binding.searchBarVip.setOnClickListener { onSubscribeClick(binding, it) }
            // With no tags, the label is cleared rather than keeping text from an earlier bind.
            // For example, tags [a, b] show a.
            binding.searchEntry.text = if(tags.isNotEmpty()) tags[0] else ""
            binding.searchEntry.setOnClickListener { onSearchTagClick(holder, binding, it) }
        }

        override fun getItemCount(): Int {
            return 1
        }

        fun setTags(list: ArrayList<String>) {
            this.tags.clear()
            this.tags.addAll(list)
            notifyItemChanged(0)
        }

        private fun onSubscribeClick(binding: DiscoverSearchBarBinding, v: View) {
            val context = binding.root.context
            SubscribeActivity.start(context, StringDecoder.decode("", ""))
        }

        private fun onSearchTagClick(holder: BindingViewHolder<DiscoverSearchBarBinding>, binding: DiscoverSearchBarBinding, v: View) {
            val context = holder.itemView.context
            val child = binding.searchEntry
            SearchActivity.start(context, StringDecoder.decode("", ""), tags, Pair(child, child.transitionName))
        }
    }
