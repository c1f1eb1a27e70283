/*
 * Lazily reads device and package facts and caches each in a static field, so later calls return
 * the stored value without touching system services. getMetaData, getFirstInstallTime and
 * getInstallerPackage need AnalyticsCore.application to be set first; getAndroidId and
 * hasPermission take the Application as an argument. Several failure paths store a fallback value
 * that is then cached.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class DeviceInfo {
    public static String androidId;
    public static String deviceBrand;
    public static String osVersion;
    public static long firstInstallTime = -1;
    public static String installerPackage;
    public static String metaDataValue = "";
    public static String versionCode;
    public static String versionName;

    public static String getMetaData() {
        // The lookup repeats on every call until a non-empty value is stored; when the bundle has
        // no metaData the field stays empty.
        if (TextUtils.isEmpty(metaDataValue)) {
            try {
                BaseBundle metaData = AnalyticsCore.application.getPackageManager().getApplicationInfo(AnalyticsCore.application.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (metaData != null) {
                    String uuid = metaData.getString(Strings.decrypt("", ""), Strings.decrypt("", ""));
                    Log.e(Strings.decrypt("", ""), Strings.decrypt("", "") + uuid);
                    metaDataValue = uuid;
                }
            } catch (PackageManager.NameNotFoundException e) {
                metaDataValue = Strings.decrypt("", "");
            }
        }
        return metaDataValue;
    }

    public static String getAndroidId(Application application) {
        // A null application skips the lookup and returns the cached value, which is null on first
        // use; an exception stores an empty string that stops later retries.
        if (androidId == null && application != null) {
            try {
                androidId = Settings.Secure.getString(application.getContentResolver(), Strings.decrypt("", ""));
            } catch (Exception e) {
                androidId = "";
            }
        }
        return androidId;
    }

    public static boolean hasPermission(Application application, String permission) {
        boolean result = false;
        if (application != null) {
            // From API 23 the check calls a method found by reflection on the application, and any
            // reflection failure returns false; older versions ask PackageManager directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    Class<?> loadClass = Class.forName(Strings.decrypt("", ""));
                    Method method = loadClass.getMethod(Strings.decrypt("", ""), String.class);
                    // Only PERMISSION_GRANTED returns true; any other code falls through to false.
                    if (((Integer) method.invoke(application, permission)).intValue() == PackageManager.PERMISSION_GRANTED) return true;
                } catch (Throwable th) {
                    return result;
                }
                result = false;
            } else if (application.getPackageManager().checkPermission(permission, application.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    public static long getFirstInstallTime() {
        // -1 means not loaded yet; a NameNotFoundException stores 0, so the lookup is not
        // repeated.
        long cached = firstInstallTime;
        if (cached != -1) {
            return cached;
        }
        try {
            Context context = AnalyticsCore.application;
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            firstInstallTime = 0L;
        }
        return firstInstallTime;
    }

    public static String getInstallerPackage() {
        // getInstallerPackageName can return null, and null is not cached, so the lookup repeats;
        // an exception stores an empty string, which is cached.
        if (installerPackage == null) {
            try {
                installerPackage = AnalyticsCore.application.getPackageManager().getInstallerPackageName(AnalyticsCore.application.getPackageName());
            } catch (Exception e) {
                installerPackage = "";
            }
        }
        return installerPackage;
    }
}
