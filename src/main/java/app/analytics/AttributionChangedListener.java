/*
 * Turns each Adjust attribution change into a repeatable analytics event carrying the network,
 * adid and campaign. It then passes the attribution and its campaign to the listener in the
 * tracker config, if one is set.
 */
package app.analytics;

import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import java.util.HashMap;

public final class AttributionChangedListener implements OnAttributionChangedListener {

    @Override
    public final void onAttributionChanged(AdjustAttribution attr) {
        // The log line comes before the null check, so a null attribution is logged too.
        Log.e(Strings.decrypt("", ""),
                Strings.decrypt("", "")
                        + attr);

        if (attr == null) return;

        HashMap<String, Object> params = new HashMap<>();
        params.put(Strings.decrypt("", ""), attr.network);
        params.put(Strings.decrypt("", ""), attr.adid);
        params.put(Strings.decrypt("", ""),   attr.campaign);

        // repeatable is true, so every change is sent, not just the first one.
        AnalyticsCore.trackEvent(Strings.decrypt("", ""), params, true);

        if (AnalyticsCore.config != null && AnalyticsCore.config.getListener() != null) {
            AnalyticsCore.config.getListener().onAttributionChanged(attr, attr.campaign);
        }
    }
}
