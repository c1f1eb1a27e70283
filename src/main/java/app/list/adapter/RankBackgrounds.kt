/*
 * Picks the rank badge drawable: the first three positions each get their own, and every other
 * position shares one.
 */
package app.list.adapter

import com.lansanix.shortplay.R

object RankBackgrounds {
    fun backgroundFor(position: Int): Int = when (position) {
        0 -> R.drawable.bg_rank_tag_1
        1 -> R.drawable.bg_rank_tag_2
        2 -> R.drawable.bg_rank_tag_3
        else -> R.drawable.bg_rank_tag_4
    }
}
