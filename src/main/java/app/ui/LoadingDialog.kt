/*
 * Shows a full-screen-blocking loading dialog with no dimming and a transparent window background;
 * the user cannot dismiss it, so the code that shows it must also dismiss it.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import com.lansanix.shortplay.R

class LoadingDialog(context: Context) : Dialog(context) {

    init {
        setContentView(R.layout.layout_loading_dialog)
        // Back presses and outside touches are both ignored, so only a dismiss() call closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.apply {
            setDimAmount(0f)
            // A ColorDrawable made with no color is transparent, so only the inflated layout is
            // visible.
            setBackgroundDrawable(ColorDrawable())
        }
    }

}
