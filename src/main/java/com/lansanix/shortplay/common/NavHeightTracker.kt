/*
 * Weakly holds a host and view, a raw bottom value and a change callback.
 */
package com.lansanix.shortplay.common

import android.view.View
import java.lang.ref.WeakReference

class NavHeightTracker(
    val hostRef: WeakReference<View>,
    val viewRef: WeakReference<View>,
    val rawBottom: Int,
    val onNavHeightChangeListener: (View, Int, Int) -> Unit
)
