/*
 * Builds one flat map of screen, build, locale, network, app-version and identifier values for the
 * given Application, with keys taken from Strings.decrypt. The screen, build, locale and time zone
 * values are read again on each call. The version code and name are cached in DeviceInfo's static
 * fields after their first lookup. The final entry takes the next number from EventPrefs' shared
 * counter, so every call advances that counter by one.
 */
package app.analytics;

import android.app.Application;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.adjust.sdk.Adjust;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DeviceInfoCollector {

    /**
     * The carrier, network-type and version lookups are each wrapped, so a failure in one of them
     * stores an empty string or 0 instead of aborting the map.
     */
    public static HashMap collectDeviceInfo(Application app) {
        final String noAdid = "";

        HashMap<String, Object> map = new HashMap<>();

        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        map.put(Strings.decrypt("", ""), dm.widthPixels);
        map.put(Strings.decrypt("", ""), dm.heightPixels);
        map.put(Strings.decrypt("", ""), Build.MODEL);
        map.put(Strings.decrypt("", ""), Build.MANUFACTURER);
        map.put(Strings.decrypt("", ""), Build.BRAND);
        map.put(Strings.decrypt("", ""), Build.VERSION.SDK_INT);
        map.put(Strings.decrypt("", ""), Locale.getDefault().getCountry());
        map.put(Strings.decrypt("", ""), Locale.getDefault().getLanguage());
        map.put(Strings.decrypt("", ""), TimeZone.getDefault().getID());

        String carrierKey = Strings.decrypt("", "");
        String carrier = "";
        try {
            String svcName = Strings.decrypt("", "");
            TelephonyManager tm = (TelephonyManager) app.getSystemService(svcName);
            // getNetworkOperator returns the numeric operator code of the registered network;
            // carrier stays empty if the service is null or the call throws.
            if (tm != null) carrier = tm.getNetworkOperator();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        map.put(carrierKey, carrier);

        String netTypeKey = Strings.decrypt("", "");
        int netType = 0;
        try {
            // Network type is read only when the permission check passes and the device is below
            // Android R; otherwise it stays 0. A null TelephonyManager throws inside the try, and
            // that also leaves 0.
            if (DeviceInfo.hasPermission(app, Strings.decrypt("", ""))) {
                String svcName = Strings.decrypt("", "");
                TelephonyManager tm = (TelephonyManager) app.getSystemService(svcName);
                netType = Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? tm.getNetworkType() : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put(netTypeKey, netType);

        map.put(Strings.decrypt("", ""), Analytics.getInstance().getTag());

        String versionCodeKey = Strings.decrypt("", "");
        // Null means not yet looked up. A failure stores an empty string, so later calls do not
        // retry the lookup.
        if (DeviceInfo.versionCode == null) {
            try {
                DeviceInfo.versionCode = String.valueOf(app.getPackageManager()
                        .getPackageInfo(app.getPackageName(), 0).versionCode);
            } catch (Throwable e) {
                e.printStackTrace();
                DeviceInfo.versionCode = "";
            }
        }
        map.put(versionCodeKey, DeviceInfo.versionCode);

        String versionNameKey = Strings.decrypt("", "");
        if (DeviceInfo.versionName == null) {
            try {
                DeviceInfo.versionName = app.getPackageManager()
                        .getPackageInfo(app.getPackageName(), 0).versionName;
            } catch (Throwable e) {
                e.printStackTrace();
                DeviceInfo.versionName = "";
            }
        }
        map.put(versionNameKey, DeviceInfo.versionName);

        map.put(Strings.decrypt("", ""), DeviceInfo.getAndroidId(app));
        map.put(Strings.decrypt("", ""), app.getPackageName());

        // A null or empty advertising ID is stored as an empty string, so this key never maps to
        // null.
        String advertisingId = TextUtils.isEmpty(AnalyticsCore.advertisingId) ? "" : AnalyticsCore.advertisingId;
        map.put(Strings.decrypt("", ""), advertisingId);

        String adid = Adjust.getAdid();
        map.put(Strings.decrypt("", ""),
                !TextUtils.isEmpty(adid) ? adid : noAdid);

        String trackerKey = Strings.decrypt("", "");
        // Without a config, this slot falls back to the Android ID of AnalyticsCore.application
        // rather than of the app argument.
        String trackerValue = AnalyticsCore.config != null
                ? AnalyticsCore.config.getAppToken()
                : DeviceInfo.getAndroidId(AnalyticsCore.application);
        map.put(trackerKey, trackerValue);
        map.put(Strings.decrypt("", ""), Strings.decrypt("", ""));

        map.put(Strings.decrypt("", ""), DeviceInfo.getMetaData());
        map.put(Strings.decrypt("", ""), DeviceInfo.getFirstInstallTime());
        map.put(Strings.decrypt("", ""), DeviceInfo.getInstallerPackage());
        map.put(Strings.decrypt("", ""), System.currentTimeMillis());
        // Each call uses up one counter value: on a fresh install the first call stores 1 and the
        // next stores 2.
        map.put(Strings.decrypt("", ""), EventPrefs.nextSequence());

        return map;
    }
}
