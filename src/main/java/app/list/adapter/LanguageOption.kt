/*
 * Pairs a Locale with the string resource shown as its label.
 */
package app.list.adapter

import java.util.Locale

    class LanguageOption(
        val locale: Locale,
        val titleRes: Int
    )
