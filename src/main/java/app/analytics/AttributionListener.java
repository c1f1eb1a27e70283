/*
 * Callback contract for attribution changes, which also carry an error name, and for deep links
 * received through Adjust.
 */
package app.analytics;

import android.net.Uri;

import com.adjust.sdk.AdjustAttribution;

public interface AttributionListener {
    void onAttributionChanged(AdjustAttribution adjustAttribution, String errorName);

    void onDeeplink(Uri deeplink);
}
