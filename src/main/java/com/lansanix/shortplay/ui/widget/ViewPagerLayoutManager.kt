/*
 * Pages a RecyclerView one item at a time by attaching a PagerSnapHelper, and turns scroll and
 * child-attach events into page callbacks. The latest delta passed to scrollVerticallyBy or
 * scrollHorizontallyBy is kept in drift. Its sign tells each callback whether the move was forward
 * (zero or positive) or back. A page change is reported only once scrolling goes idle, for the
 * view the snap helper settled on.
 */
package com.lansanix.shortplay.ui.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 一次翻一页的 RecyclerView 布局管理器（LinearLayoutManager + PagerSnapHelper）
 */
class ViewPagerLayoutManager(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {

    interface PageChangeListener {
        /** 首个页面布局完成 */
        fun onPageSelected(position: Int)

        /** 滑动停止后停在某一页 */
        fun onPageChanged(position: Int, isNext: Boolean, isBottom: Boolean)

        /** 某一页被移出 */
        fun onPageRelease(isNext: Boolean, position: Int)
    }

    private val snapHelper = PagerSnapHelper()
    private var listener: PageChangeListener? = null
    /**
     * Signed last scroll delta: zero or positive means moving toward higher positions, negative
     * means moving back.
     */
    private var drift = 0

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Fires only when the attached child is the only one, as with the first laid-out page;
            // later pages attach while another child is still present.
            if (childCount == 1) {
                listener?.onPageSelected(getPosition(view))
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // Example: after a forward swipe drift is positive, so isNext is true for the page
            // that scrolled off.
            listener?.onPageRelease(drift >= 0, getPosition(view))
        }
    }

    fun setPageChangeListener(listener: PageChangeListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
        // Added on every attach and removed on detach, so repeated attach cycles don't stack
        // duplicate listeners.
        view.addOnChildAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeOnChildAttachStateChangeListener(attachListener)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // If there is no snap view, for example when the list is empty, no callback is made.
            val view = snapHelper.findSnapView(this) ?: return
            val position = getPosition(view)
            // isBottom is true when the settled page is the last item; for example, itemCount 10
            // and position 9.
            listener?.onPageChanged(position, drift >= 0, position == itemCount - 1)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        drift = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }
}
