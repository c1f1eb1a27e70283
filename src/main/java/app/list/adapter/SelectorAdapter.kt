/*
 * Shows a list of text labels with one of them marked as selected. setItems replaces the labels.
 * setSelectedPosition moves the mark and redraws every row. A tap only passes the row's position
 * to the listener and does not move the mark, so the listener has to call setSelectedPosition for
 * the highlight to change.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLayoutEpisodeGroupBinding

    class SelectorAdapter : RecyclerView.Adapter<BindingViewHolder<ItemLayoutEpisodeGroupBinding>>() {

        private val items = ArrayList<String>()
        /**
         * Starts at 0, so the first row is marked before any call. A value outside the list marks
         * no row.
         */
        private var selectedPosition = 0
        private var listener: OnItemSelectListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemLayoutEpisodeGroupBinding> {
            val binding = ItemLayoutEpisodeGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<ItemLayoutEpisodeGroupBinding>, position: Int) {
            val text = items[position]

            // 设置主要文本
            (holder.itemView as? TextView)?.text = text

            // 设置选中状态

            holder.itemView.isSelected = selectedPosition == position
            // 点击事件
            holder.itemView.setOnClickListener {
                // This reports the position captured at bind time. A row that moves without being
                // rebound therefore reports its old index.
                onItemViewClick(position)
            }
        }

        private fun onItemViewClick(position: Int) {
            listener?.onPositionSelected(position)
        }

        fun setListener(listener: OnItemSelectListener?) {
            this.listener = listener
        }

        fun setSelectedPosition(selectedPosition: Int) {
            this.selectedPosition = selectedPosition
            notifyDataSetChanged()
        }

        fun setItems(items: ArrayList<String>) {
            this.items.clear()
            this.items.addAll(items)
        }

        override fun getItemCount(): Int = items.size

        interface OnItemSelectListener {
            fun onPositionSelected(position: Int)
        }
    }
