/*
 * Adjust callback for a successful session; it only writes the session, via its toString, to the
 * error log and takes no other action.
 */
package app.analytics;

import android.util.Log;

import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

public final class SessionSuccessListener implements OnSessionTrackingSucceededListener {
    @Override
    public final void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSession) {
        Log.e(Strings.decrypt("", ""), Strings.decrypt("", "") + adjustSession);
    }
}
