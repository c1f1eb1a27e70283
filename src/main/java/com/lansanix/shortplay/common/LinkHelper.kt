/*
 * Checks connectivity, opens playback from incoming links and shares a drama link through the
 * system chooser. handleUri turns a link's query into an analytics source event and a PlayActivity
 * launch. shareDrama builds the outward link from a drama id and an episode number.
 */
package com.lansanix.shortplay.common

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import com.lansanix.shortplay.App
import com.lansanix.shortplay.R
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.PlayActivity

object LinkHelper {
    val instance: LinkHelper get() = this

    /**
     * On API 23 and above, only a validated active network counts. Older versions fall back to
     * activeNetworkInfo. A missing network yields false through the == true check.
     */
    val isNetworkAvailable: Boolean get() {
        val cm = App.instance.getSystemService(StringDecoder.a("", "")) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        } else {
            cm.activeNetworkInfo?.isAvailable == true
        }
    }

    fun handleUri(context: Context, data: Uri, fallbackSource: String = "") {
        val paths = data.pathSegments
        // Any path segment equal to the decoded marker triggers a launch, wherever it sits in the
        // path.
        for (key in paths) {

            if (StringDecoder.a("", "") == key) {
                val dramaId = data.getQueryParameter(StringDecoder.a("", ""))
                // The episode is parsed before the drama id is checked, using a decoded default
                // string when the parameter is absent.
                val episodeIndex =
                    Integer.parseInt(data.getQueryParameter(StringDecoder.a("", "")) ?: StringDecoder.a("", ""))
                if (dramaId != null) {
                    val referUrl = data.getQueryParameter(StringDecoder.a("", ""))
                    // The link's own referrer wins, and fallbackSource is reported only when that
                    // parameter is missing.
                    AnalyticsEvents.trackDramaSource(dramaId, referUrl ?: fallbackSource)
                    PlayActivity.start(context, dramaId, episodeIndex, StringDecoder.a("", ""))
                }
            }
        }
    }
    fun shareDrama(activity: Context, dramaId: String, episode: Int){
        val shareIntent = Intent()
        val linkRoot =
            "https://share.example/drama/share/index.html#/?id="
        val shortPlayLink =
            "${linkRoot}${dramaId}&episode=${episode}"
        shareIntent.action = StringDecoder.a("", "")
        shareIntent.type = StringDecoder.a("", "")
        shareIntent.putExtra(StringDecoder.a("", ""), shortPlayLink)
        activity.startActivity(
            Intent.createChooser(
                shareIntent,
                activity.getString(R.string.drama_action_share)
            )
        )
    }
}
