/*
 * Removes deprecated app events, and deprecated parameters of other events, from the collections
 * passed in. The rules come from the restrictive data setting the Facebook SDK holds for the app.
 * Both filters do nothing until enable sets the flag and loads the rules. loadRules splits the
 * settings into names of events dropped whole and per-event lists of parameters to strip. Each
 * entry point returns early once CrashShieldHandler marks this object as crashing and routes
 * throwables to that handler.
 */
package app.eventfilter

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray
import org.json.JSONObject

object DeprecatedEventFilter {
    /**
     * Per-event parameter rules, cleared and rebuilt on each successful parse.
     */
    private val rules = ArrayList<DeprecatedRule>()
    /**
     * Names of events dropped whole. loadRules only adds to this set, so names persist across
     * reloads.
     */
    private val deprecatedEventNames = HashSet<String>()
    private var enabled = false

    @JvmStatic
    public fun enable() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            // The flag is set before loading, so a failed load leaves filtering on with whatever
            // rules already exist.
            enabled = true
            loadRules()
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, this)
        }
    }

    @JvmStatic
    public fun filterParameters(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Keys are copied so that removing entries from parameters does not disturb this
            // iteration.
            val keys = ArrayList(parameters.keys)
            // The rules are copied too, so a concurrent loadRules that clears the list cannot
            // break this loop.
            ArrayList(rules).forEach next@{ rule ->
                if (rule.eventName != eventName) {
                    return@next
                }
                keys.forEach {

                    // For example, a rule for event X with params [p] turns X's map {p, q} into
                    // {q}.
                    if (rule.deprecateParams.contains(it)) {
                        parameters.remove(it)
                    }
                }

            }
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, this)
        }
    }

    @JvmStatic
    public fun filterEvents(events: MutableList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(this) || !enabled) {
            return
        }
        try {
            // Removing through the iterator edits the caller's list in place during iteration.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                if (deprecatedEventNames.contains(iterator.next().name)) {
                    iterator.remove()
                }
            }
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, this)
        }
    }

    @Synchronized
    fun loadRules() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val appSettings = FetchedAppSettingsManager.queryAppSettings(
                FacebookSdk.getApplicationId(),
                false
            )
            // With no settings available, the existing rules and names stay as they are.
            if (appSettings == null) {
                return
            }
            val settingsJson = appSettings.restrictiveDataSetting
            // An absent or empty setting also leaves the previous rules untouched.
            if (settingsJson != null && settingsJson.length > 0) {
                val settings = JSONObject(settingsJson)
                rules.clear()
                val keys = settings.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // getJSONObject throws if a value is not an object, and the Exception catch
                    // below then ends the load with only the rules parsed so far.
                    val eventConfig = settings.getJSONObject(key)
                    if (eventConfig != null) {
                        // A deprecated event gets no parameter rule, because filterEvents removes
                        // it whole.
                        if (eventConfig.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(key)
                        } else {
                            val deprecatedParamArray: JSONArray? = eventConfig.optJSONArray("deprecated_param")
                            // Starting with an empty list means an event without a
                            // deprecated_param array still gets a rule, but it removes nothing.
                            val deprecatedRule = DeprecatedRule(key, ArrayList<String>())
                            if (deprecatedParamArray != null) {
                                deprecatedRule.deprecateParams = Utility.convertJSONArrayToList(deprecatedParamArray)
                            }
                            rules.add(deprecatedRule)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, this)
        }
    }

    /**
     * deprecateParams is a var so loadRules can swap in the list converted from JSON.
     */
    class DeprecatedRule(val eventName: String, var deprecateParams: MutableList<String>)
}
