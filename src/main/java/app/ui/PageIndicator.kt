/*
 * Draws a row of page dots in which the selected page is a wider bar. total sets the dot count and
 * resets the selection. current moves the highlight. onMeasure sizes the view for wrap_content
 * from the same dot, bar and spacing sizes that onDraw lays out.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lansanix.shortplay.common.dpToPx
import com.lansanix.shortplay.pro.StringDecoder
import kotlin.math.roundToInt

class PageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    /**
     * Setting this requests both a new layout and a redraw, because the measured width depends on
     * the count.
     */
    var total = 0
        set(value) {
            field = value
            // reset the selection regardless of the new total
            currentIndex = 0
            requestLayout()
            invalidate()
        }

    /**
     * Starts at -1, so no dot is highlighted until total is first assigned.
     */
    private var currentIndex = -1

    var current: Int
        get() = currentIndex
        set(value) {
            // Values at or above total are silently ignored. Negative values pass this check and
            // leave no dot highlighted.
            if (value < total) {
                currentIndex = value
                invalidate()
            }
        }

    private var dotSize = 8.dpToPx().toFloat()
    private var activeWidth = 29.dpToPx()
    private var spacing = 6.dpToPx()

    /**
     * The inactive color comes from a decoded string parsed by Color.parseColor, which throws if
     * the result is not a valid color.
     */
    private var inactiveColor = Color.parseColor(StringDecoder.decode("", ""))
    private var activeColor = Color.WHITE

    private var paint: Paint = Paint().apply {
        isAntiAlias = true
        color = inactiveColor
        strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Dots are laid out left to right from the padding corner. Each one advances currentX by
        // its own width plus spacing.
        var currentX = paddingLeft.toFloat()
        val y = paddingTop.toFloat()

        for (i in 0 until total) {
            if (i == current) {
                paint.color = activeColor
                val width = activeWidth.toFloat()
                val left = currentX
                val top = y
                val right = left + width
                val bottom = top + dotSize

                // The corner radius equals the full bar height, which gives the shape rounded
                // ends.
                val radius = dotSize
                canvas.drawRoundRect(
                    left, top, right, bottom, radius, radius, paint
                )
                currentX += width + spacing
            } else {
                paint.color = inactiveColor
                val width = dotSize
                val left = currentX
                val top = y
                val right = left + width
                val bottom = top + dotSize

                val radius = dotSize
                canvas.drawRoundRect(
                    left, top, right, bottom, radius, radius, paint
                )

                currentX += width + spacing
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // For wrap_content the width is one active bar plus (total - 1) dots, each with its
        // spacing, plus padding. With the defaults and total 3 that is 29 + 2 × (6 + 8) = 57 dp
        // plus padding. Other modes keep the size from the spec.
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = if (total == 0) 0
            else (activeWidth.toFloat() + (total - 1) * (spacing + dotSize)).roundToInt() + paddingLeft + paddingRight
        }
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        if (heightMode == MeasureSpec.AT_MOST) {
            // The height is one dot plus vertical padding, matching the single row that onDraw
            // draws.
            heightSize = dotSize.roundToInt() + paddingTop + paddingBottom
        }
        setMeasuredDimension(widthSize, heightSize)
    }
}
