/*
 * Shows a horizontal carousel that snaps one page at a time, with a page indicator, and can
 * advance itself on a timer. The caller sets a Callback with setViewHolder and then passes data to
 * setData. setData pads the list with copies of the last two items in front and the first two
 * behind, so swiping past either end looks continuous. The scroll listener keeps the padded
 * position in index and maps it to a real position for the indicator and the callback. When a drag
 * starts on a padded copy, it jumps to the matching real item. Auto play reposts a runnable that
 * calls scrollToNext until stopAutoPlay removes it.
 */
package com.lansanix.shortplay.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.lansanix.shortplay.common.AppLog
import com.lansanix.shortplay.common.dpToPx
import com.lansanix.shortplay.pro.StringDecoder
import app.ui.PageIndicator

/**
 * T is the caller's item type; it is only handed back to Callback.bind and never inspected here.
 */
class Banner<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * createView builds each page, bind fills it with the item and its position in the caller's
     * list rather than the padded one, and onPageSelected gets that real position on every scroll
     * event.
     */
    interface Callback<T> {
        fun createView(context: Context, parent: ViewGroup): View

        fun bind(view: View, position: Int, data: T)

        fun onPageSelected(position: Int)
    }

    private val recycler: RecyclerView
    private var adapter: PageAdapter? = PageAdapter()
    private val indicator: PageIndicator
    /**
     * Padded copy of the data the adapter shows: n + 4 entries for n ≥ 2 items, or the single item
     * alone.
     */
    private val items = mutableListOf<T>()
    /**
     * Size of the caller's list, which isSingleItem and toRealPosition depend on; it stays 0 until
     * setData accepts a list.
     */
    private var total = 0
    private var callback: Callback<T>? = null
    /**
     * Adapter position of the current page inside items; setData puts it at 2, the first real
     * item.
     */
    private var index = 0

    private var autoPlay: Boolean = false
    private var interval: Long = -1
    /**
     * Cached items.size, used by the wrap-around checks that compare padded positions.
     */
    private var itemCount = 0

    init {
        setBackgroundColor(Color.TRANSPARENT)


        recycler = RecyclerView(context, attrs)
        addView(recycler, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        indicator = PageIndicator(context)
        val params = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        params.bottomMargin = 5.dpToPx()
        addView(indicator, params)

        recycler.isNestedScrollingEnabled = false
        PagerSnapHelper().attachToRecyclerView(recycler)
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler.layoutManager = manager
        recycler.adapter = adapter
        recycler.addOnScrollListener(ScrollListener(manager, this))
    }

    /**
     * Runs one step and reschedules itself, so once started it keeps advancing every interval
     * until stopAutoPlay removes it.
     */
    private val autoPlayTask = Runnable {
        scrollToNext()
        startAutoPlay()
    }

    private class ScrollListener(
        private val manager: LinearLayoutManager,
        private val banner: Banner<*>
    ) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            super.onScrollStateChanged(rv, newState)
            // 开始拖动时若停在两端的补位项上，跳到对应的真实项
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !banner.isSingleItem()) {
                AppLog.log("onScrollStateChanged to ${banner.index}")
                if (banner.index == 1) {
                    AppLog.log(StringDecoder.decode("", ""))
                    banner.recycler.scrollToPosition(banner.itemCount - 3)
                } else if (banner.index == banner.itemCount - 2) {
                    AppLog.log(StringDecoder.decode("", ""))
                    banner.recycler.scrollToPosition(2)
                } else if (banner.index == 0) {
                    banner.recycler.scrollToPosition(banner.itemCount - 4)
                } else if (banner.index == banner.itemCount - 1) {
                    banner.recycler.scrollToPosition(3)
                }
            }
        }

        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(rv, dx, dy)
            // For padded data index is the first visible position plus one, and both the indicator
            // and the callback receive it mapped through toRealPosition.
            val i = manager.findFirstVisibleItemPosition()
            if (banner.isSingleItem()) {
                banner.index = i
            } else {
                banner.index = i + 1
            }
            banner.indicator.current = banner.toRealPosition(banner.index)
            banner.callback?.onPageSelected(banner.toRealPosition(banner.index))
        }
    }

    /**
     * Ignored until setViewHolder has run and ignored for an empty list, keeping the old data. For
     * a, b, c, d the adapter gets c d a b c d a b, and a single item is shown with no padding.
     */
    fun setData(list: List<T>) {
        if (callback == null) {
            return
        }
        if (list.isEmpty()) {
            return
        }
        items.clear()
        total = list.size
        if (isSingleItem()) {
            items.addAll(list)
            index = 0
        } else {
            //创建数据，头尾各加两个
            items.add(list[total - 2])
            items.add(list[total - 1])
            items.addAll(list)
            items.add(list[0])
            items.add(list[1])
            index = 2
        }
        itemCount = items.size
        adapter?.notifyDataSetChanged()
        // Moves to position 2, the first real item, while the indicator is sized to the real count
        // rather than the padded one.
        recycler.smoothScrollToPosition(index)
        AppLog.log("set indicator total:$total")
        indicator.total = total
    }

    fun setViewHolder(holder: Callback<T>) {
        callback = holder
    }

    /**
     * Removing any pending run first keeps at most one autoPlayTask queued, whether this is called
     * by the caller or by the task itself.
     */
    fun startAutoPlay() {
        removeCallbacks(autoPlayTask)
        postDelayed(autoPlayTask, interval)
    }


    /**
     * With n = 3 and itemCount 7: 1 gives 2, 5 gives 0, 4 gives 2, and 0 gives (0 - 2 + 3) % 3 =
     * 1; adding total before the modulo keeps low positions from going negative.
     */
    private fun toRealPosition(position: Int): Int {
        if (isSingleItem()) {
            return position
        }
        if (position == 1) {
            return total - 1
        }
        if (position == itemCount - 2) {
            return 0
        }
        return (position - 2 + total) % total
    }

    /**
     * Does nothing with fewer than two items or while the user drags. From itemCount - 2, the copy
     * of the first item, it goes to position 3, the second real item, so the step still lands on
     * the item after the first.
     */
    fun scrollToNext() {
        if (total <= 1) {
            return
        }
        if (recycler.scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
            if (index == itemCount - 2) {
                recycler.smoothScrollToPosition(3)
            } else {
                recycler.smoothScrollToPosition(index + 1)
            }
        }
    }

    private fun isSingleItem(): Boolean {
        return total == 1
    }

    /**
     * Starts only when auto is true, there are at least two items and intervalMillis is positive;
     * otherwise any pending run is cancelled. It reads total, so it must follow setData.
     */
    fun configureAutoPlay(auto: Boolean, intervalMillis: Long) {
        autoPlay = auto
        interval = intervalMillis
        if (autoPlay && total > 1 && interval > 0) {
            startAutoPlay()
        } else {
            stopAutoPlay()
        }
    }

    fun stopAutoPlay() {
        removeCallbacks(autoPlayTask)
    }

    /**
     * Inner so it reads the banner's items and callback; pages are bound with real positions, so
     * padded copies look like their originals.
     */
    inner class PageAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = items[position]
            callback?.bind(holder.itemView, toRealPosition(position), data)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Without a callback every page is an empty FrameLayout.
            val view = callback?.createView(context, parent) ?: FrameLayout(context)
            return PageHolder(view)
        }

        inner class PageHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
