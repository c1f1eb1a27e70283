package app.eventfilter

import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import m4.l0_2
import org.json.JSONArray
import org.json.JSONObject
import r4.a_2
import y3.v_2

object DeprecatedEventFilter {
    private val rules = ArrayList<DeprecatedRule>()
    private val deprecatedEventNames = HashSet<String>()
    private var enabled = false

    @JvmStatic
    public fun enable() {
        if (a_2.d(this)) {
            return
        }
        try {
            enabled = true
            loadRules()
        } catch (throwable: Throwable) {
            a_2.b(throwable, this)
        }
    }

    @JvmStatic
    public fun filterParameters(parameters: MutableMap<String, String>, eventName: String) {
        if (a_2.d(this)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            val keys = ArrayList(parameters.keys)
            ArrayList(rules).forEach next@{ rule ->
                if (rule.eventName != eventName) {
                    return@next
                }
                keys.forEach {

                    if (rule.deprecateParams.contains(it)) {
                        parameters.remove(it)
                    }
                }

            }
        } catch (throwable: Throwable) {
            a_2.b(throwable, this)
        }
    }

    @JvmStatic
    public fun filterEvents(events: MutableList<AppEvent>) {
        if (a_2.d(this) || !enabled) {
            return
        }
        try {
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                if (deprecatedEventNames.contains(iterator.next().f())) {
                    iterator.remove()
                }
            }
        } catch (throwable: Throwable) {
            a_2.b(throwable, this)
        }
    }

    @Synchronized
    fun loadRules() {
        if (a_2.d(this)) {
            return
        }
        try {
            val appSettings = FetchedAppSettingsManager.q(
                v_2.m(),
                false
            )
            if (appSettings == null) {
                return
            }
            val settingsJson = appSettings.i()
            if (settingsJson != null && settingsJson.length > 0) {
                val settings = JSONObject(settingsJson)
                rules.clear()
                val keys = settings.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val eventConfig = settings.getJSONObject(key)
                    if (eventConfig != null) {
                        if (eventConfig.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(key)
                        } else {
                            val deprecatedParamArray: JSONArray? = eventConfig.optJSONArray("deprecated_param")
                            val deprecatedRule = DeprecatedRule(key, ArrayList<String>())
                            if (deprecatedParamArray != null) {
                                deprecatedRule.deprecateParams = l0_2.m(deprecatedParamArray)
                            }
                            rules.add(deprecatedRule)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (throwable: Throwable) {
            a_2.b(throwable, this)
        }
    }

    class DeprecatedRule(val eventName: String, var deprecateParams: MutableList<String>)
}
