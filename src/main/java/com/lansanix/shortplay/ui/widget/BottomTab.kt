/*
 * Shows one bottom-bar tab, an icon above or beside a text label, both set from resource ids
 * through setIconAndText.
 */
package com.lansanix.shortplay.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemIconNameBinding
import com.lansanix.shortplay.R

class BottomTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    private val binding: ItemIconNameBinding

    init {
        // Inflating with this as the root attaches the layout's views to the tab, and the binding
        // is then looked up from this, so inflation must come first.
        View.inflate(context, R.layout.tab_bar, this)
        binding = ItemIconNameBinding.bind(this)
    }

    fun setIconAndText(@DrawableRes icon: Int, @StringRes name: Int) {
        binding.icon.setImageResource(icon)
        binding.name.setText(name)
    }
}
