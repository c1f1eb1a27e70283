/*
 * Receives deeplinks from the Adjust SDK, logs each one, and forwards it to the listener on
 * AnalyticsCore.config when the config, the listener and the deeplink are all non-null.
 */
package app.analytics;

import android.net.Uri;
import android.util.Log;

import com.adjust.sdk.OnDeeplinkResponseListener;

public final class DeeplinkListener implements OnDeeplinkResponseListener {

    @Override
    public final boolean launchReceivedDeeplink(Uri deeplink) {
        Log.e(Strings.decrypt("", ""),
                Strings.decrypt("", "")
                        + deeplink);

        if (AnalyticsCore.config != null
                && AnalyticsCore.config.getListener() != null
                && deeplink != null) {
            AnalyticsCore.config.getListener().onDeeplink(deeplink);
        }

        // Returning true lets Adjust go on to launch the deeplink itself.
        return true;
    }
}
