/*
 * Keeps a view's bottom padding or height matched to the navigation bar inset. Each apply call
 * sets the value at once if the root is attached. It then stores a tracker with weak references to
 * the root and the view, the starting value and an update lambda, and installs the shared insets
 * listener on the root. On each insets dispatch, stale trackers are dropped and the matching ones
 * are reapplied.
 */
package com.lansanix.shortplay.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lansanix.shortplay.pro.StringDecoder
import java.lang.ref.WeakReference

/**
 * The list is module-wide and never cleared. An entry leaves only once one of its weak references
 * is cleared, and repeated apply calls on one view add repeat entries.
 */
private val entries = mutableListOf<NavHeightTracker>()
/**
 * One listener instance is shared by all roots, and setting it replaces any listener a root
 * already had.
 */
private val insetsListener =
    View.OnApplyWindowInsetsListener { v, insets -> onApplyWindowInsets(v, insets) }
private val actionMarginNavigation: (View, Int, Int) -> Unit = { view, raw, navHeight ->
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = raw + navHeight
        view.requestLayout()
    }
}

/**
 * Sets the height to the inset alone and ignores the stored starting value.
 */
private val actionHeightNavigation: (View, Int, Int) -> Unit = { view, _, navHeight ->
    (view.layoutParams as? ConstraintLayout.LayoutParams)?.let {
        it.height = navHeight
        view.requestLayout()
    }
}
/**
 * Adds the inset to the starting padding rather than the current padding, so repeated dispatches
 * do not stack: a start of 16 px and an inset of 48 px always give 64 px.
 */
private val actionPaddingNavigation: (View, Int, Int) -> Unit = { view, raw, navHeight ->
    view.setPadding(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        raw + navHeight
    )
    AppLog.Logger.log("set nabar height:$navHeight")
}

/**
 * A zero identifier, meaning the resource is absent, makes getDimensionPixelSize throw
 * Resources.NotFoundException.
 */
@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun Context.getNavigationBarHeight(): Int {
    val resourceId = resources.getIdentifier(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )
    return resources.getDimensionPixelSize(resourceId)
}

/**
 * Root insets are null while the view is detached, so the resource value is used instead.
 */
private fun getNavigationBarHeightFor(view: View): Int {
    // 使用当前 View 的根 WindowInsets
    val insets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(view)
    val navBars = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())
    return navBars?.bottom
        ?: view.context.getNavigationBarHeight()  // 保守 fallback
}

/**
 * Uses the root of the activity's content view when the view's context directly wraps an Activity;
 * otherwise it uses the view's own root.
 */
@SuppressLint("ContextCast")
private fun findRootView(view: View): View {
    if (view.context is ContextWrapper) {
        return (view.context as ContextWrapper).baseContext.let {
            if (it is Activity) {
                it.findViewById<View>(android.R.id.content)?.rootView
            } else {
                null
            }
        } ?: view.rootView
    }
    return view.rootView
}

/**
 * Returns without tracking when the layout params are not ConstraintLayout params. The tracked
 * starting value is lp.height, which the height action does not use.
 */
fun View.applyHeightNavigation() {
    val lp = layoutParams as? ConstraintLayout.LayoutParams ?: return // 安全转换，非 ConstraintLayout.LayoutParams 直接返回
    val myRoot = findRootView(this)
    if (myRoot.isAttachedToWindow) {
        val navHeight =getNavigationBarHeightFor(myRoot)
        lp.height = navHeight
        layoutParams = lp
        requestLayout()
    }
    val tracker =
        NavHeightTracker(WeakReference(myRoot), WeakReference(this), lp.height, actionHeightNavigation)
    entries.add(tracker)
    myRoot.setOnApplyWindowInsetsListener(insetsListener)

}

/**
 * The insets are returned unchanged, so nothing is consumed, and only trackers whose host is this
 * exact view are updated.
 */
fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
    val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
    val nav = insetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
    val navHeight = nav.bottom

    // 遍历所有 entries
    val iterator = entries.iterator()
    while (iterator.hasNext()) {
        val tracker = iterator.next()
        val host = tracker.hostRef.get()
        val view = tracker.viewRef.get()
        if (host == null || view == null) {
            // remove dead entries
            iterator.remove()
            continue
        }

        // 判断这次事件是否来自我关心的 host
        if (host == v) {
            // 只针对关联 host 的事件更新 view（使用该 view 的 rawBottom）
            tracker.onNavHeightChangeListener(view, tracker.rawBottom, navHeight)
        }
    }
    return insets
}



fun View.applyPaddingNavigation() {
    val rawBottomPadding = paddingBottom;
    AppLog.Logger.log("before set nabar height rawBottomPadding:$rawBottomPadding")

    val myRoot = findRootView(this)
    // While the root is detached, the padding is left as it is until the root's first insets
    // dispatch.
    if (myRoot.isAttachedToWindow) {
        val navHeight =getNavigationBarHeightFor(myRoot)
        this.setPadding(
            this.paddingLeft,
            this.paddingTop,
            this.paddingRight,
            rawBottomPadding + navHeight
        )
        AppLog.Logger.log("set nabar height:$navHeight")
    }
    val tracker = NavHeightTracker(WeakReference(myRoot), WeakReference(this), rawBottomPadding, actionPaddingNavigation)
    entries.add(tracker)
    myRoot.setOnApplyWindowInsetsListener(insetsListener)
}
