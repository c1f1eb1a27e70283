/*
 * Adjust callback for a failed session; it only writes the failure, via its toString, to the error
 * log and takes no other action.
 */
package app.analytics;

import android.util.Log;

import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.OnSessionTrackingFailedListener;

public final class SessionFailureListener implements OnSessionTrackingFailedListener {
    @Override
    public final void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure) {
        Log.e(Strings.decrypt("", ""), Strings.decrypt("", "") + adjustSessionFailure);
    }
}
