/*
 * Builds a centered message dialog whose title, content and up to two buttons are filled in
 * through chainable setters that each return the same instance, so a caller can configure it in
 * one expression before calling show().
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.ui.binding.CommonDialogBinding
import com.lansanix.shortplay.common.show

class MessageDialog(context: Context) : Dialog(context) {

    val binding = CommonDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * Width is 80% of the screen width, e.g. 1080 px gives 864 px.
     */
    val dialogWidth: Int = (context.resources.displayMetrics.widthPixels * 0.8).toInt()

    init {

        setContentView(binding.root)

        // Back press cancels, but touches outside the dialog do not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)

        binding.close.setOnClickListener { dismiss() }

        window?.apply {
            this.setDimAmount(0.7f)
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable())
            setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so it fills the
     * layout's title view, not the window title.
     */
    fun setTitle(title: String): MessageDialog {
        binding.title.text = title
        return this
    }

    fun setContent(content: String): MessageDialog {
        binding.content.text = content
        return this
    }

    fun setOnDismiss(onDismiss: () -> Unit): MessageDialog {
        // Replaces any dismiss listener set earlier, including one from a previous call.
        setOnDismissListener { onDismiss() }
        return this
    }

    /**
     * The button becomes visible only once this is called. A null listener makes it just dismiss.
     * A non-null listener replaces that, so the listener must call dismiss() itself if the dialog
     * should close.
     */
    fun setNegativeButton(text: String, l: View.OnClickListener?): MessageDialog {
        binding.btnNegative.show()
        binding.btnNegative.text = text
        if (l == null) {
            binding.btnNegative.setOnClickListener { dismiss() }
        } else {
            binding.btnNegative.setOnClickListener(l)
        }
        return this
    }

    fun setPositiveButton(text: String, l: View.OnClickListener?): MessageDialog {
        binding.btnPositive.show()
        // positionBg is made visible together with the positive button.
        binding.positionBg.show()
        binding.btnPositive.text = text
        if (l == null) {
            binding.btnPositive.setOnClickListener { dismiss() }
        } else {
            binding.btnPositive.setOnClickListener(l)
        }
        return this
    }
}
