/*
 * Blurs a bitmap for Coil. The input is first drawn at reduced size onto a new bitmap, and
 * RenderScript's intrinsic blur then runs over that bitmap through a pair of allocations. The same
 * bitmap is returned. The constructor checks radius and sampling once, and cacheKey, equals and
 * hashCode let Coil tell configurations apart.
 */
package com.lansanix.shortplay.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import coil.size.Size
import com.lansanix.shortplay.pro.StringDecoder
import coil.transform.Transformation

class BlurTransformation @JvmOverloads constructor(
    val context: Context,
    val radius: Float = 10f,
    val sampling: Float = 1f,
) : Transformation {

    /**
     * Radius must lie between 0 and 25 inclusive and sampling must be positive, otherwise
     * construction throws IllegalArgumentException.
     */
    init {
        require(radius in 0.0..25.0) { StringDecoder.decode("", "") }
        require(sampling > 0) { StringDecoder.decode("", "") }
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Scale the input to the desired size.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The output size is the input size divided by sampling, truncated: a 1000x601 input with
        // sampling 2 gives 500x300, and the canvas scale of 0.5 fits the whole input into it. A
        // null input config falls back to ARGB_8888.
        val output = Bitmap.createBitmap(
            (input.width / sampling).toInt(), // Downsample the image.
            (input.height / sampling).toInt(),
            input.config ?: Bitmap.Config.ARGB_8888
        ).apply {
            Canvas(this).apply {
                scale(1 / sampling, 1 / sampling)
                drawBitmap(input, 0f, 0f, paint)
            }
        }

        // These are nullable vars so the finally block can release whatever was created before a
        // step threw.
        var rs: RenderScript? = null
        var input1: Allocation? = null
        var output1: Allocation? = null
        var script: ScriptIntrinsicBlur? = null
        try {
            // Allocate memory for Renderscript to work with.
            rs = RenderScript.create(context)
            input1 = Allocation.createFromBitmap(
                rs,
                output,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT,
            )
            // The blur reads input1 and writes output1, which shares its type, and the result is
            // copied back over the downsampled bitmap.
            output1 = Allocation.createTyped(rs, input1.type)

            // Load up an instance of the specific script that we want to use.
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setInput(input1)

            // Set the blur radius.
            script.setRadius(radius)

            // Start the ScriptIntrinisicBlur.
            script.forEach(output1)

            // Copy the final bitmap created by the out Allocation to the outBitmap.
            output1.copyTo(output)

        } finally {
            rs?.destroy()
            input1?.destroy()
            output1?.destroy()
            script?.destroy()
        }

        return output
    }

    /**
     * The key is built from radius and sampling only, so two instances that differ only in context
     * share a key even though equals tells them apart.
     */
    override val cacheKey: String get() = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override fun equals(other: Any?): Boolean =
        this === other || other is BlurTransformation &&
                context == other.context &&
                radius == other.radius &&
                sampling == other.sampling

    override fun hashCode(): Int =
        31 * (31 * context.hashCode() + radius.hashCode()) + sampling.hashCode()

    override fun toString(): String =
        "BlurTransformation(context=$context, radius=$radius, sampling=$sampling)"

    companion object
}
