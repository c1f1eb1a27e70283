/*
 * Callback that reports a chosen episode, its position and a lock flag.
 */
package app.list.adapter

import com.lansanix.shortplay.http.bean.EpisodeInfo

    interface EpisodeClickListener {
        fun onEpisodeSelected(episode: EpisodeInfo, pos: Int, lock: Boolean)
    }
