/*
 * Collects the device values that pay requests carry. It delegates to the analytics DeviceInfo, to
 * DesHexCipher for the hash and to Android system services. A missing installer package or version
 * name comes back as an empty string.
 */
package g8

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.lansanix.shortplay.common.DesHexCipher

/** Device fields the pay server's requests carry (Request.buildParams). */
object DeviceInfo {
    fun md5(text: String): String = DesHexCipher.hashHex(text)

    fun channel(context: Context): String = app.analytics.DeviceInfo.getInstallerPackage() ?: ""

    fun appVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun networkType(context: Context): Int =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.type ?: -1

    fun deviceId(context: Context): String? = app.analytics.DeviceInfo.getAndroidId(context.applicationContext as Application)
}
