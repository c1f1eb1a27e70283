/*
 * Sends payment-server calls through one shared OkHttp client. Every call goes through
 * buildRequest, which merges the device and app fields from buildParams with optional query params
 * and wraps path, method, query and an optional JSON body in a JSON envelope. That envelope is
 * encrypted with DesHexCipher keyed by the base URL and posted to the base URL plus a
 * five-character package-hash suffix. The suspend methods enqueue the call and resume with the
 * parsed ApiResult payload, or with null on network failure, non-success status, empty body or
 * parse error. Every parsed response writes its serverTime into Storage.longPref.
 */
package com.lansanix.shortplay.pro.net

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lansanix.shortplay.pro.PaySdk
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.pro.common.Storage
import com.lansanix.shortplay.pro.net.gson.gson
import model.AccountEvent
import billing.Sku
import billing.SkuInfo
import user.SubUser
import f8.RequestInterceptor
import com.lansanix.shortplay.common.DesHexCipher
import g8.DeviceInfo
import com.lansanix.shortplay.common.AppLog.Logger
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.TlsVersion

object Request {
    /**
     * Stays empty until fetchAdvertisingId succeeds, so requests built before that send an empty
     * advertising ID.
     */
    private var advertisingId = ""
    /**
     * Cache for getDeviceId, where an empty string means not yet resolved.
     */
    private var cachedDeviceId = ""
    /**
     * These values go to buildRequest as its method argument: endpoint for the user and sku
     * lookups, postEndpoint for checkConnection and the purchase calls. authHeader is the header
     * name checkConnection adds.
     */
    private val endpoint = StringDecoder.decode("", "")
    private val postEndpoint = StringDecoder.decode("", "")
    private val authHeader = StringDecoder.decode("", "")

    /**
     * Built on first use and shared by every call, so its connection pool is reused. It allows TLS
     * 1.0 to 1.2 with all enabled cipher suites or plain HTTP, retries failed connections, and
     * passes each request through RequestInterceptor.
     */
    private val okHttpClient: OkHttpClient by lazy {
        val tlsSpec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(
                TlsVersion.TLS_1_2,
                TlsVersion.TLS_1_1,
                TlsVersion.TLS_1_0
            )
            .allEnabledCipherSuites()
            .build()

        val cleartextSpec = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT)
            .build()

        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .connectionSpecs(listOf(tlsSpec, cleartextSpec))
            .addInterceptor(RequestInterceptor())
            .build()
    }

    /**
     * Blocking: execute runs on the calling thread, so Android forbids calling this on the main
     * thread. Returns true only when a nested integer field of the response equals 200.
     */
    fun checkConnection(): Boolean {
        // Copies buildRequest's encrypted POST with newBuilder to add one more header, so the body
        // and the two fixed headers stay as built.
        val request = buildRequest(StringDecoder.decode("", ""), postEndpoint).newBuilder()
            .header(authHeader, StringDecoder.decode("", ""))
            .build()

        try {
            val responseStr = okHttpClient
                .newCall(request)
                .execute()
                .takeIf { it.isSuccessful }
                ?.body
                ?.string()
                .orEmpty()

            // A failed status leaves an empty string, for which gson returns null. A missing
            // nested object or field also yields null, so the chain throws and the catch returns
            // false.
            return gson.fromJson(responseStr, JsonObject::class.java)
                .getAsJsonObject(StringDecoder.decode("", ""))
                .get(StringDecoder.decode("", ""))
                .asInt == 200
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Bridges OkHttp's callback to a coroutine, resuming it from OkHttp's dispatcher thread.
     * Cancelling the coroutine does not cancel the HTTP call; the isActive checks only skip
     * resuming a cancelled continuation.
     */
    suspend fun user(): SubUser? = suspendCancellableCoroutine { cont ->
        val request = buildRequest(StringDecoder.decode("", ""), endpoint)

        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                e.printStackTrace()
                if (cont.isActive) cont.resume(null)
            }

            override fun onResponse(call: okhttp3.Call, response: Response) {
                // A non-2xx response becomes an empty string, which is mapped to null below
                // instead of being parsed.
                val body = response
                    .takeIf { it.isSuccessful }
                    ?.body
                    ?.string()
                    .orEmpty()

                val parsed: SubUser? = try {
                    // The anonymous TypeToken keeps the generic SubUser argument at runtime, which
                    // a plain class literal would lose.
                    if (body.isEmpty()) null else gson.fromJson<ApiResult<SubUser>>(
                        body,
                        object : TypeToken<ApiResult<SubUser>>() {}.type
                    ).also {
                        // Runs before result is read, so the server time is stored even when
                        // result is null; a null parsed object stores 0.
                        Storage.longPref = it?.serverTime ?: 0L
                    }?.result
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if (cont.isActive) cont.resume(parsed)
            }
        })
    }

    /**
     * Follows the same flow as user, with one extra query parameter set to 2 merged over the
     * device fields.
     */
    suspend fun pkgSkus(): List<SkuInfo>? = suspendCancellableCoroutine { cont ->
        val params = mapOf(StringDecoder.decode("", "") to 2)
        val request = buildRequest(StringDecoder.decode("", ""), endpoint, params)
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                if (cont.isActive) {
                    cont.resume(null)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val resJson = response.takeIf { it.isSuccessful }?.body?.string().orEmpty()
                val list = try {
                    if (resJson.isEmpty()) null else gson.fromJson<ApiResult<List<SkuInfo>>>(
                        resJson,
                        object : TypeToken<ApiResult<List<SkuInfo>>>() {}.type
                    ).also { Storage.longPref = it?.serverTime ?: 0L }?.result
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (cont.isActive) {
                    cont.resume(list)
                }
            }
        })
    }

    /**
     * Matches pkgSkus except for the path and the Sku element type.
     */
    suspend fun pkgRechargeSkus(): List<Sku>? = suspendCancellableCoroutine { cont ->
        val params = mapOf(StringDecoder.decode("", "") to 2)
        val request = buildRequest(StringDecoder.decode("", "") , endpoint, params)
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                if (cont.isActive) {
                    cont.resume(null)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val resJson = response.takeIf { it.isSuccessful }?.body?.string().orEmpty()
                val list = try {
                    if (resJson.isEmpty()) null else gson.fromJson<ApiResult<List<Sku>>>(
                        resJson,
                        object : TypeToken<ApiResult<List<Sku>>>() {}.type
                    ).also { Storage.longPref = it?.serverTime ?: 0L }?.result
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (cont.isActive) {
                    cont.resume(list)
                }
            }
        })
    }

    /**
     * Product ID and purchase token travel in the body map, which buildRequest serializes into the
     * envelope instead of the query string.
     */
    suspend fun subscriptionInfo(productId: String, googlePayToken: String): AccountEvent? = suspendCancellableCoroutine { cont ->
        val body = mapOf(StringDecoder.decode("", "") to productId, StringDecoder.decode("", "") to googlePayToken)
        val request = buildRequest(StringDecoder.decode("", ""), postEndpoint, body = body)
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                if (cont.isActive) {
                    cont.resume(null)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val resJson = response.takeIf { it.isSuccessful }?.body?.string().orEmpty()
                val info = try {
                    if (resJson.isEmpty()) null else gson.fromJson<ApiResult<AccountEvent>>(
                        resJson,
                        object : TypeToken<ApiResult<AccountEvent>>() {}.type
                    ).also { Storage.longPref = it?.serverTime ?: 0L }?.result
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (cont.isActive) {
                    cont.resume(info)
                }
            }
        })
    }

    /**
     * amount and skuType are serialized into the body as JSON numbers, the other fields as
     * strings.
     */
    suspend fun payVerify(productId: String, amount: Long, currencyCode: String, googlePayToken: String, skuType: Int): AccountEvent? = suspendCancellableCoroutine { cont ->
        val body = mapOf(
            StringDecoder.decode("", "") to productId,
            StringDecoder.decode("", "") to googlePayToken,
            StringDecoder.decode("", "") to amount,
            StringDecoder.decode("", "") to currencyCode,
            StringDecoder.decode("", "") to skuType,
        )
        val request = buildRequest(StringDecoder.decode("", ""), postEndpoint, body = body)
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                e.printStackTrace()
                if (cont.isActive) cont.resume(null)
            }

            override fun onResponse(call: okhttp3.Call, response: Response) {
                val resJson = response.takeIf { it.isSuccessful }?.body?.string().orEmpty()
                val accountEvent = try {
                    if (resJson.isEmpty()) null else gson.fromJson<ApiResult<AccountEvent>>(
                        resJson,
                        object : TypeToken<ApiResult<AccountEvent>>() {}.type
                    ).also { Storage.longPref = it?.serverTime ?: 0L }?.result
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (cont.isActive) cont.resume(accountEvent)
            }
        })
    }

    /**
     * The HTTP verb is always POST; method is only a value placed inside the encrypted envelope.
     * Entries in params replace buildParams entries with the same key, because putAll runs after
     * them.
     */
    fun buildRequest(
        path: String,
        method: String,
        params: Map<String, Any>? = null,
        body: Map<String, Any>? = null
    ): okhttp3.Request {

        // the pay server's base URL; the call is also encrypted with it
        val baseUrl = PaySdk.payConfig.baseUrl

        // A fresh map per call keeps the timestamp and signature current.
        val allParams = buildParams(PaySdk.appContext)

        if (params != null) {
            allParams.putAll(params)
        }

        // The body is serialized twice, nested as a JSON string, and becomes an empty string when
        // absent rather than an omitted key.
        val json = gson.toJson(
            mapOf(StringDecoder.decode("", "") to 2, StringDecoder.decode("", "") to path, StringDecoder.decode("", "") to method, StringDecoder.decode("", "") to buildQuery(allParams),
                StringDecoder.decode("", "") to if (body != null) gson.toJson(body) else "", StringDecoder.decode("", "") to mapOf(StringDecoder.decode("", "") to StringDecoder.decode("", ""))
            )
        )

        val encryptedJson = DesHexCipher.encrypt(baseUrl, json)

        // falls back to a fixed prefix when the package hash cannot be built
        val prefix = runCatching { DeviceInfo.md5(PaySdk.appContext.packageName).take(5) }
            .getOrElse { StringDecoder.decode("", "") }

        val fullUrl = "$baseUrl/$prefix"

        // Logs the encrypted payload, not the plaintext envelope.
        Logger.log(fullUrl + StringDecoder.decode("", "") + encryptedJson)

        return okhttp3.Request.Builder().url(fullUrl).post(
            encryptedJson.toRequestBody(StringDecoder.decode("", "").toMediaType())
        ).header(StringDecoder.decode("", ""), StringDecoder.decode("", "")).header(StringDecoder.decode("", ""), StringDecoder.decode("", "")).build()
    }

    /**
     * Gathers screen size and density, build, locale, network, package, version, channel, device
     * and advertising identifiers, plus a signature. It returns a mutable map so buildRequest can
     * add call-specific params.
     */
    fun buildParams(ctx: Context): MutableMap<String, Any> {
        val m = mutableMapOf<String, Any>()
        val dm = ctx.resources.displayMetrics
        val appId = PaySdk.token
        val pkg = ctx.packageName
        val lang = Locale.getDefault().language
        // Captured once so that the map entry and the signature carry the same timestamp.
        val ts = System.currentTimeMillis().toString()
        val channel = DeviceInfo.channel(ctx)

        m[StringDecoder.decode("", "")] = dm.widthPixels
        m[StringDecoder.decode("", "")] = dm.heightPixels
        m[StringDecoder.decode("", "")] = android.os.Build.MODEL
        m[StringDecoder.decode("", "")] = android.os.Build.MANUFACTURER
        m[StringDecoder.decode("", "")] = android.os.Build.BRAND
        m[StringDecoder.decode("", "")] = android.os.Build.VERSION.SDK_INT
        m[StringDecoder.decode("", "")] = dm.densityDpi
        m[StringDecoder.decode("", "")] = pkg
        m[StringDecoder.decode("", "")] = DeviceInfo.appVersion(ctx)
        m[StringDecoder.decode("", "")] = channel
        m[StringDecoder.decode("", "")] = lang
        m[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        m[StringDecoder.decode("", "")] = getDeviceId(ctx)
        m[StringDecoder.decode("", "")] = Locale.getDefault().country
        m[StringDecoder.decode("", "")] = DeviceInfo.networkType(ctx)
        m[StringDecoder.decode("", "")] = ts
        m[StringDecoder.decode("", "")] = appId
        m[StringDecoder.decode("", "") ] = StringDecoder.decode("", "")
        m[StringDecoder.decode("", "")] = advertisingId

        // signature over the identifying fields
        val raw = appId + pkg + channel + lang + ts + StringDecoder.decode("", "")
        m[StringDecoder.decode("", "")] = DeviceInfo.md5(raw)

        return m
    }

    /**
     * A null from DeviceInfo is stored as empty, so the lookup runs again on the next call.
     */
    fun getDeviceId(ctx: Context): String {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = DeviceInfo.deviceId(ctx) ?: ""
        }
        return cachedDeviceId
    }

    /**
     * Appends key, separator, URI-encoded value and terminator for each entry, in the map's
     * insertion order. Values pass through toString, so 2 becomes "2", and keys are not encoded.
     * The call in buildRequest passes the non-empty map from buildParams, so a terminator exists
     * to remove.
     */
    fun buildQuery(params: Map<String, Any>): String {
        val sb = StringBuilder()
        for ((key, value) in params) {
            sb.append(key).append(StringDecoder.decode("", ""))
                .append(Uri.encode(value.toString()))
                .append(StringDecoder.decode("", ""))
        }
        sb.deleteCharAt(sb.length - 1) // drop the trailing separator
        return sb.toString()
    }

    /**
     * Android forbids running the advertising ID lookup on the main thread. Any failure is
     * swallowed by runCatching, leaving the previous value.
     */
    @JvmStatic
    fun fetchAdvertisingId(context: Context) {
        runCatching {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            advertisingId = info.id ?: ""
        }
    }

    /**
     * Starts a plain thread without awaiting it, so requests built meanwhile carry the empty or
     * earlier advertising ID.
     */
    fun fetchAdvertisingIdAsync(context: Context) {
        Thread { fetchAdvertisingId(context) }.start()
    }
}
