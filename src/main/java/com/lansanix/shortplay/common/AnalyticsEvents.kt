/*
 * Sends named analytics events through the Analytics singleton, each with a parameter map built
 * from the caller's arguments. Most event names and parameter keys come from StringDecoder.decode.
 * Some names are built by joining a caller value with fixed text such as "profile_", "tab_",
 * "_click" or "search_entry_click_". The four key fields are decoded once when the object is first
 * used, and every method that sends a drama, index, language or source value reuses them. Apart
 * from those fields the object keeps no state, so its methods can be called in any order. All
 * calls pass true as the last track argument except reportOnce, which passes false and no
 * parameters; trackPayment and MilestoneTracker use it for milestone events.
 */
package com.lansanix.shortplay.common

import com.lansanix.shortplay.App
import com.lansanix.shortplay.pro.StringDecoder
import app.analytics.Analytics

object AnalyticsEvents {
    /**
     * Returns the object itself, so AnalyticsEvents.instance.trackX(...) and
     * AnalyticsEvents.trackX(...) reach the same code.
     */
    val instance: AnalyticsEvents get() = this
    /**
     * Decoded once at object initialization and shared by every method that attaches a drama id,
     * so all such events carry the same parameter key.
     */
    val dramaIdKey = StringDecoder.decode("", "")
    /**
     * Used with an Int value, so maps that include it hold mixed value types rather than only
     * strings.
     */
    val indexKey = StringDecoder.decode("", "")
    val userIdKey = StringDecoder.decode("", "")
    val sourceKey = StringDecoder.decode("", "")
    fun validateKey(key: String) {
        return
    }

    fun trackCategory(category: String) {
        Analytics.getInstance().track(StringDecoder.decode("", ""),
            mapOf(StringDecoder.decode("", "") to category), true)
        validateKey(StringDecoder.decode("", ""))
    }

    fun trackDrama(dramaId: String) {
        Analytics.getInstance().track(StringDecoder.decode("", ""),
            mapOf(dramaIdKey to dramaId, userIdKey to App.getLang()), true)
        validateKey(StringDecoder.decode("", ""))
    }

    fun trackDramaSource(dramaId: String, source: String) {
        Analytics.getInstance().track(StringDecoder.decode("", ""),
            mapOf(dramaIdKey to dramaId, sourceKey to source),
            true)
    }

    /**
     * Like trackDramaSource but with only the drama id in the map.
     */
    fun trackDramaOnly(dramaId: String) {
        Analytics.getInstance().track(StringDecoder.decode("", ""),
            mapOf(dramaIdKey to dramaId),
            true)
    }

    fun trackHotWordClick(key: String, source: String) {
        Analytics.getInstance().track(StringDecoder.decode("", ""),
            mapOf(
                sourceKey to source,
                StringDecoder.decode("", "") to key
            ),
            true)
        validateKey(StringDecoder.decode("", ""))
    }

    fun reportOnce(key: String) {
        // Logs the key first, then sends the key itself as the event name with no parameter map
        // and false as the last argument, unlike every other method here.
        AppLog.log("==>report Once $key")
        Analytics.getInstance().track(key, null, false)
    }

    fun trackPayment(
        dramaId: String, index: Int, source: String, sku: String, type: String, isSuc: Boolean
    ) {
        // isSuc picks one of two decoded suffixes, so each payment type gives one of two event
        // names: type, an underscore, then the chosen suffix.
        val typeS = if (isSuc) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        val key = type + "_" + typeS
        Analytics.getInstance().track(key,
            mapOf(
                dramaIdKey to dramaId,
                indexKey to index,
                userIdKey to App.getLang(),
                sourceKey to source,
                StringDecoder.decode("", "") to sku
            ),
            true)
        // Only when type equals one decoded value and the payment succeeded is a second event sent
        // through reportOnce; for example, sku "coin_100" gives "recharge_success_coin_100".
        if (type == StringDecoder.decode("", "") && isSuc) {
            reportOnce("recharge_success_$sku")
        }
        validateKey(type + "_" + typeS)
    }

    fun trackEpisodeView(dramaId: String, index: Int, source: String) {
        Analytics.getInstance().track(StringDecoder.decode("", ""),
            mapOf(
                dramaIdKey to dramaId, indexKey to index, userIdKey to App.getLang(), sourceKey to source
            ),
            true)
        validateKey(StringDecoder.decode("", ""))
    }
    fun trackProfileClick(env: String) {
        // The name embeds env, so env "setting" sends "profile_setting_click" with no parameters.
        Analytics.getInstance().track("profile_" + env + "_click", null, true)
        validateKey("profile_" + env + "_click")
    }

    fun trackPurchaseClick(dramaId: String, index: Int, source: String, sku: String) {
        Analytics.getInstance().track(StringDecoder.decode("",
            ""),
            mapOf(
                dramaIdKey to dramaId,
                indexKey to index,
                userIdKey to (App.getLang()),
                sourceKey to (source),
                StringDecoder.decode("", "") to (sku)
            ),
            true)
        validateKey(StringDecoder.decode("", ""))
    }

    fun trackSearch(key: String, source: String) {
        Analytics.getInstance().track(StringDecoder.decode("", ""),
            mapOf(
                sourceKey to source, StringDecoder.decode("", "") to key
            ),
            true)
        validateKey(StringDecoder.decode("", ""))
    }

    fun trackSearchEntry(source: String) {
        Analytics.getInstance().track(StringDecoder.decode("", ""),
            mapOf(sourceKey to source), true)
        // Two events per call: a decoded name with source as a parameter, then a second whose name
        // embeds source, for example "search_entry_click_home".
        Analytics.getInstance()
            .track("search_entry_click_" + source,
                null, true)
        validateKey(StringDecoder.decode("", ""))
    }
    fun trackClick(
        type: String,
        dramaId: String,
        index: Int,
        source: String,
        state: Boolean?,
    ) {
        // The name is type plus "_click", for example "like_click". state is a nullable Boolean
        // placed in the map as is, so a null state is sent as a null value.
        Analytics.getInstance().track(type + "_click",
            mapOf(
                dramaIdKey to dramaId, indexKey to index, userIdKey to App.getLang(), sourceKey to source,
                StringDecoder.decode("", "") to state
            ),
            true)
        validateKey(type + "_click")
    }

    fun trackSource(source: String) {
        Analytics.getInstance().track(StringDecoder.decode("", ""),
            mapOf(sourceKey to source), true)
        validateKey(StringDecoder.decode("", ""))
    }
    fun trackDramaIndexSource(dramaId: String, index: Int, source: String) {
        Analytics.getInstance().track(StringDecoder.decode("",
            ""),
            mapOf(
                dramaIdKey to dramaId, indexKey to (index), userIdKey to App.getLang(), sourceKey to source
            ),
            true)
        validateKey(StringDecoder.decode("", ""))
    }
    fun trackSkuSource(dramaId: String, index: Int, source: String, sku: String) {
        Analytics.getInstance().track(StringDecoder.decode("",
            ""),
            mapOf(
                dramaIdKey to dramaId, indexKey to index, userIdKey to App.getLang(), sourceKey to source,
                StringDecoder.decode("", "") to sku
            ),
            true)
        validateKey(StringDecoder.decode("", ""))
    }
    fun trackTabShow(tab: String) {
        // The name embeds tab, so tab "home" sends "tab_home_show" with no parameters.
        Analytics.getInstance().track("tab_" + tab + "_show",
            null, true)
        validateKey("tab_" + tab + "_show")
    }
    fun trackEpisodeSource(dramaId: String, index: Int, source: String) {
        Analytics.getInstance().track(StringDecoder.decode("", ""),
            mapOf(
                dramaIdKey to dramaId, indexKey to index, userIdKey to App.getLang(), sourceKey to source
            ),
            true)
        validateKey(StringDecoder.decode("", ""))
    }
    fun trackDuration(dramaId: String, index: Int, duration: Long) {
        // duration is passed through as a Long with no unit conversion, alongside the drama id,
        // index and language.
        Analytics.getInstance().track(StringDecoder.decode("", ""),
            mapOf(
                dramaIdKey to dramaId,
                indexKey to index, StringDecoder.decode("",
                    ""
                ) to duration,
                userIdKey to App.getLang()
            ),
            true)
        validateKey(StringDecoder.decode("", ""))
    }

    fun trackEpisodeShow(dramaId: String, index: Int) {
        Analytics.getInstance().track(StringDecoder.decode("", ""),
            mapOf(
                dramaIdKey to dramaId, indexKey to index, userIdKey to App.getLang()
            ),
            true)
        validateKey(StringDecoder.decode("", ""))
    }

    fun trackEpisode(dramaId: String, index: Int) {
        Analytics.getInstance().track(StringDecoder.decode("",
            ""),
            mapOf(
                dramaIdKey to dramaId, indexKey to index, userIdKey to App.getLang()
            ),
            true)
        validateKey(StringDecoder.decode("", ""))
    }


}
