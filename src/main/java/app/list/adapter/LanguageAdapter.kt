/*
 * Lists a fixed set of eight language choices and marks the current one with a check icon.
 * Clicking a row stores that option's language code, passes its Locale to the optional callback,
 * and redraws every row so the check moves. Until the first click, defaultLanguage decides which
 * row is checked.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LanguageItemBinding
import com.lansanix.shortplay.R
import com.lansanix.shortplay.pro.StringDecoder
import java.util.Locale

    class LanguageAdapter(
        private val defaultLanguage: String,
        private val onLanguageSelected: ((Locale) -> Unit)?
    ) : RecyclerView.Adapter<BindingViewHolder<LanguageItemBinding>>() {

        /**
         * Empty until a row is clicked. While it is empty, onBindViewHolder falls back to
         * defaultLanguage.
         */
        private var selectedLanguage: String = ""
        private val languages = arrayListOf<LanguageOption>(
            LanguageOption(Locale(StringDecoder.decode("", "")), R.string.language_en),
            LanguageOption(Locale(StringDecoder.decode("", "")), R.string.language_in),
            LanguageOption(Locale(StringDecoder.decode("", "")), R.string.language_th),
            LanguageOption(Locale(StringDecoder.decode("", "")), R.string.language_ja),
            LanguageOption(Locale(StringDecoder.decode("", "")), R.string.language_es),
            LanguageOption(Locale(StringDecoder.decode("", "")), R.string.language_pt),
            LanguageOption(Locale(StringDecoder.decode("", "")), R.string.language_vi),
            LanguageOption(Locale(StringDecoder.decode("", "")), R.string.language_ms),
        )

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<LanguageItemBinding> {
            val binding = LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun getItemCount(): Int = languages.size

        override fun onBindViewHolder(holder: BindingViewHolder<LanguageItemBinding>, position: Int) {
            val binding = holder.binding
            val info = languages[position]
            binding.lang.setText(info.titleRes)
            val lang = selectedLanguage.ifEmpty { defaultLanguage }
            // Only the Locale's language code is compared, not its country or variant. Passing 0
            // as the end drawable clears a check left on a recycled row.
            val checkIconId = if(info.locale.language == lang) R.drawable.ic_checker_checked else 0
            binding.lang.setCompoundDrawablesWithIntrinsicBounds(0, 0, checkIconId, 0)
            binding.lang.setOnClickListener { onLanguageClicked(info, it) }
        }

        private fun onLanguageClicked(option: LanguageOption, v: View) {
            selectedLanguage = option.locale.language
            onLanguageSelected?.invoke(option.locale)
            // Every row is rebound because both the previously checked row and the newly checked
            // row change.
            notifyDataSetChanged()
        }
    }
