package com.lansanix.shortplay.common

import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.lansanix.shortplay.App
import com.lansanix.shortplay.R
import com.lansanix.shortplay.pro.StringDecoder
import app.ui.binding.EmptyStateBinding

val showAnimation: Animation get() = AnimationUtils.loadAnimation(App.app, R.anim.anim_bottom_in)
val hideAnimation: Animation get() = AnimationUtils.loadAnimation(App.app, R.anim.anim_bottom_out)

/**
 * A view extension function that shows the current view with an animation.
 * If the view is alread visible, this function does nothing.
 */
fun View.showWithAnimation() {
    if (this.visibility == View.VISIBLE) return

    showAnimation.apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                show()
            }

            override fun onAnimationEnd(p0: Animation?) {

            }

            override fun onAnimationRepeat(p0: Animation?) {

            }

        })
        startAnimation(this)
    }
}

/**
 * A view extension function that hides the current view with an animation.
 *
 * @param onEnd A callback function to be executed when the hide animation ends,
 * or right away if the view is not visible.
 */
fun View.hideWithAnimation(onEnd: (() -> Unit)?) {
    if (this.visibility != View.VISIBLE) {
        onEnd?.invoke()
        return
    }

    hideAnimation.apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {
                hide()
                onEnd?.invoke()
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }

        })
        startAnimation(this)
    }
}

/**
 * Builds a formatted value from the last two characters of [id], read as a number.
 * If they cannot be parsed, a random number between 0 and 100 is used instead.
 * The result is the number scaled by 0.3 plus 20, formatted with a decoded format string.
 */
fun formatStarCount(id:String): String {
    var number = (Math.random() * 100).toInt()
    runCatching {  number = id.substring(id.length-2, id.length).toInt()}
    AppLog.log("number:${number}")
    return String.format(StringDecoder.decode("", ""), number * 0.3f + 20)
}


fun Int.dpToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()
}

fun ImageView.loadBlur(
    data: Any?,
    imageLoader: ImageLoader = Coil.imageLoader(context),
    builder: (ImageRequest.Builder.() -> Unit) = {}
): Disposable {
    val request = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .transformations(BlurTransformation(context))
        .apply(builder)
        .build()
    return imageLoader.enqueue(request)
}

fun ImageView.loadImage(
    data: Any?,
    imageLoader: ImageLoader = Coil.imageLoader(context),
    builder: (ImageRequest.Builder.() -> Unit) = {}
): Disposable {
    val request = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .apply(builder)
        .build()
    return imageLoader.enqueue(request)
}

fun ImageView.loadRoundCorner(
    data: Any?,
    radius: Float,
    imageLoader: ImageLoader = Coil.imageLoader(context),
    builder: (ImageRequest.Builder.() -> Unit) = {}
): Disposable {
    val request = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .transformations(RoundedCornersTransformation(radius))
        .apply(builder)
        .build()
    return imageLoader.enqueue(request)
}

fun ImageView.loadRoundCornerWithDefaults(drawable: Int, radius: Float): Disposable = loadRoundCorner(drawable, radius)

fun String.resolveUrl(baseUrl:String=StringDecoder.decode("", "")):String{
    return when{
        this.startsWith(StringDecoder.decode("", "")) || this.startsWith(StringDecoder.decode("", ""))-> "$baseUrl${Uri.parse(this).path}"
        this.isNotEmpty() -> baseUrl + this
        else-> this
    }
}


fun EmptyStateBinding.hideViews() {
    retryBtn.hide()
    text.hide()
    shadow.hide()
}

fun View.hide() {
    visibility = View.GONE
}
fun View.show()  {
    visibility = View.VISIBLE
}
