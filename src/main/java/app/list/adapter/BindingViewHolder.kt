package app.list.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

    // 通用 ViewHolder
    open class BindingViewHolder<VB: ViewBinding>(val binding:VB): RecyclerView.ViewHolder(binding.root)
