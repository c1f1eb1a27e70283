/*
 * Forwards each activity resume and pause to Adjust, so that Adjust's session tracking follows the
 * foreground activity. It also sets the static pending flag when an activity resumes while
 * AnalyticsCore.started is still false. All other lifecycle callbacks are left empty.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    // An activity came to the front before the advertising id was fetched; AdIdFetcher reports it once started.
    public static Boolean pending;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Adjust.onResume();
        // This is the only place pending is written, and only ever to TRUE; it stays null if no
        // activity resumed before start.
        if (!AnalyticsCore.started) pending = Boolean.TRUE;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
