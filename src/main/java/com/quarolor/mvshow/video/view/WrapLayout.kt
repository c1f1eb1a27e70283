/*
 * Arranges its children left to right and starts a new row when the next child, with its
 * horizontal margins, would not fit in the width minus padding. onMeasure measures each visible
 * child and sizes the group to the widest row and the summed row heights. onLayout repeats the row
 * split from the measured sizes. It records each row's views, height and width in mAllViews,
 * mLineHeight and mLineWidth, then places the rows top to bottom. Children marked GONE take no
 * space, and every child gets MarginLayoutParams, which both passes cast to.
 */
package com.quarolor.mvshow.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.lansanix.shortplay.pro.StringDecoder

/**
 * 流式布局
 */
class WrapLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ViewGroup(context, attrs, defStyle) {
    /**
     * 存储所有的View，按行记录
     */
    var mAllViews: MutableList<MutableList<View>> = ArrayList<MutableList<View>>()

    /**
     * 记录每一行的行高
     */
    var mLineHeight: MutableList<Int> = ArrayList()

    /**
     * 记录每一行的行宽
     */
    var mLineWidth: MutableList<Int> = ArrayList()

    // -1 靠左，0 居中，1 靠右
    private val gravity = -1

    // 存储每一行所有的childView
    private var childList: MutableList<View> = ArrayList()

    /**
     * These three overrides give every child MarginLayoutParams, whether it comes from XML,
     * without params or with other params, so the casts in onMeasure and onLayout hold.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }


    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    /**
     * Rows are rebuilt from measuredWidth and measuredHeight, so onMeasure must have run first;
     * clearing keeps only the current pass's rows.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 将每次layout的时候清空
        // 重新布置子View
        mAllViews.clear()
        mLineHeight.clear()
        mLineWidth.clear()
        childList.clear()

        // 获得当前ViewGroup的宽度
        val width = width

        // 记录当前行的最大高度，累计高度
        var lineHeight = 0

        // 记录当前行的宽度，累计宽度
        var lineWidth = 0

        val cCount = childCount

        // 遍历所有的孩子
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                continue
            }
            // Example with width 300, no padding and three children 120 wide with no margins: the
            // third would make 360 > 300, so the first row closes at 240 and the third opens a row
            // of 120.
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            // 换行
            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > width - paddingLeft - paddingRight) {
                // 记录这一行所有的view以及最大高度
                mLineHeight.add(lineHeight)

                // 将当前行的childView保存，然后开启新的ArrayList保存下一行的childView
                mAllViews.add(childList)
                mLineWidth.add(lineWidth)
                lineWidth = 0

                //重置行高
                lineHeight = lp.topMargin + childHeight + lp.bottomMargin
                // A new list is needed because the old one now belongs to mAllViews.
                childList = ArrayList()
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin)
            childList.add(child)
        }
        // The last row is never closed inside the loop, so it is added here; with no visible
        // children this adds one empty row of height 0.
        mLineHeight.add(lineHeight)
        mLineWidth.add(lineWidth)
        mAllViews.add(childList)
        var left = paddingLeft
        var top = paddingTop
        val lineNum = mAllViews.size
        for (i in 0 until lineNum) {
            childList = mAllViews[i]
            lineHeight = mLineHeight[i]
            lineWidth = mLineWidth[i]
            // gravity is fixed at -1, so every row starts at paddingLeft; the other branches would
            // center or right-align a row using its recorded width.
            if (gravity != -1) {
                if (gravity == 0) {
                    left = (width - lineWidth) / 2 + paddingLeft
                } else if (gravity == 1) {
                    left = width - lineWidth + paddingLeft
                }
            } else {
                left = paddingLeft
            }
            for (j in childList.indices) {
                val child = childList[j]
                if (child.visibility == GONE) {
                    continue
                }
                val lp = child.layoutParams as MarginLayoutParams
                // Each child is placed inside its margins, and left then advances by the full
                // margin-inclusive width.
                val lc = left + lp.leftMargin
                val tc = top + lp.topMargin
                val rc = lc + child.measuredWidth
                val bc = tc + child.measuredHeight
                child.layout(lc, tc, rc, bc)
                left += child.measuredWidth + lp.leftMargin + lp.rightMargin
            }
            // Rows stack by their tallest child including vertical margins.
            top += lineHeight
        }
    }

    /**
     * Rows are split as in onLayout, but against the width the parent offers, and the totals
     * become the wrap_content size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        // 获得它的父容器为它设置的测量模式和大小
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)

        // 如果是warp_content情况下，记录宽和高
        var width = 0
        var height = 0

        /**
         * 记录每一行的宽度，width不断取最大宽度
         */
        var lineWidth = 0

        /**
         * 每一行的高度，累加至height
         */
        var lineHeight = 0
        val cCount = childCount
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                // The last row is only added when the last child is reached, so a GONE last child
                // must close the row here, or that row would be missing from width and height.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width)
                    height += lineHeight
                }
                continue
            }
            // 测量每一个child的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // 得到child的lp
            val lp = child.layoutParams as MarginLayoutParams

            // 当前子空间实际占据的宽度和高度
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            // 如果加入当前child，则超出最大宽度，则的到目前最大宽度给width，累加height，然后开启新行
            if (lineWidth + childWidth > sizeWidth - paddingLeft - paddingRight) {
                width = Math.max(width, lineWidth)
                lineWidth = childWidth // 重新开启新行，开始记录
                // 叠加当前高度，
                height += lineHeight
                // 开启记录下一行的高度
                lineHeight = childHeight
            } else
            // 否则累加值lineWidth,lineHeight取最大高度
            {
                lineWidth += childWidth
                lineHeight = Math.max(lineHeight, childHeight)
            }
            // 如果是最后一个，则将当前记录的最大宽度和当前lineWidth做比较
            if (i == cCount - 1) {
                width = Math.max(width, lineWidth)
                height += lineHeight
            }
        }
        // EXACTLY keeps the parent's size, and any other mode uses content plus padding. With rows
        // 240 and 120 wide, heights 50 and 40 and padding 10 on every side, the result is 260 by
        // 110. Both reused spec variables now hold plain pixel sizes.
        widthMeasureSpec =
            if (modeWidth == MeasureSpec.EXACTLY) sizeWidth else width + paddingLeft + paddingRight
        heightMeasureSpec =
            if (modeHeight == MeasureSpec.EXACTLY) sizeHeight else height + paddingTop + paddingBottom
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        private val TAG = StringDecoder.decode("", "")
    }
}
