/*
 * Sets up the HTTP layer: one lazily built OkHttpClient, a coroutine wrapper that unwraps API
 * responses, and a factory for Retrofit instances per base URL. Each Retrofit gets a copy of the
 * shared client with the caller's interceptors added. executeCall returns null when the call
 * throws, the HTTP status fails, the body is absent or the API reports failure.
 */
package com.lansanix.shortplay.http

import com.google.gson.GsonBuilder
import com.lansanix.shortplay.http.response.CommonResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

const val TIME_OUT: Long = 60

val retrofits = mutableMapOf<String, Retrofit>()
/**
 * TLS 1.2 to 1.0 with all cipher suites is tried first, and the cleartext spec lets plain http
 * URLs connect too.
 */
val client by lazy {
    val tlsSpec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
        .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
        .allEnabledCipherSuites()
        .build()
    val cleartextSpec = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT)
        .build()
    // With TIME_OUT at 60 this means a 60 s connect timeout and 30 s read and write timeouts.
    OkHttpClient.Builder()
        .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
        .readTimeout(TIME_OUT/2, TimeUnit.SECONDS)
        .writeTimeout(TIME_OUT/2, TimeUnit.SECONDS)
        .connectionSpecs(listOf(tlsSpec, cleartextSpec))
        .retryOnConnectionFailure(true)
        .build()

}

// Runs the call off the caller's thread; yields the result only for a successful HTTP and API response.
suspend fun <T : Any> Call<CommonResponse<T>>.executeCall(): T? =
    runCatching { withContext(Dispatchers.IO) { execute() } }.getOrElse { it.printStackTrace(); null }
        ?.takeIf { it.isSuccessful }
        ?.body()?.takeIf { it.isSuccess() }
        ?.let { it.result }

// The same, for callers that pass the call as argument: executeCall(call)
@JvmName("executeCallOf")
suspend fun <T : Any> executeCall(call: Call<CommonResponse<T>>): T? = call.executeCall()

fun createRetrofit(baseUrl: String, vararg interceptors: Interceptor): Retrofit {
    // Returns an entry already in retrofits for this base URL. Otherwise it builds a new one with
    // a default Gson converter.
    return retrofits[baseUrl] ?: Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .client(
            client.newBuilder()
            .apply {
                // Interceptors are added in argument order on a newBuilder copy, so the shared
                // client keeps its own interceptor list.
                interceptors.forEach { interceptor -> addInterceptor(interceptor) }
            }
            .build()
        )
        .build()
}
