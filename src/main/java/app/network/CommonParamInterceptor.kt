/*
 * Appends common query parameters to each outgoing OkHttp request, ending with a salted digest
 * over the other values. For requests whose method matches a decoded name, it also re-serializes
 * the body as a JSON object. The token, package name and language are read from PaySdk and App on
 * every call.
 */
package app.network

import com.lansanix.shortplay.App
import com.lansanix.shortplay.common.AppLog
import com.lansanix.shortplay.common.DesHexCipher
import com.lansanix.shortplay.pro.PaySdk
import com.lansanix.shortplay.pro.StringDecoder
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

class CommonParamInterceptor(private val salt: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlBuilder = request.url.newBuilder()

        val token = PaySdk.token
        val pkg = App.app.packageName
        val fixedParam = StringDecoder.decode("", "")
        val language = App.lang
        // The same timestamp string feeds both the digest and its own query parameter.
        val timestamp = System.currentTimeMillis().toString()
        // 签名为各参数与 salt 拼接后的摘要
        val sign = DesHexCipher.hashHex(token + pkg + fixedParam + language + timestamp + salt)

        // Parameter names come from StringDecoder, and values are appended in the same order the
        // digest concatenates them.
        urlBuilder.addQueryParameter(StringDecoder.decode("", ""), token)
        urlBuilder.addQueryParameter(StringDecoder.decode("", ""), pkg)
        urlBuilder.addQueryParameter(StringDecoder.decode("", ""), fixedParam)
        urlBuilder.addQueryParameter(StringDecoder.decode("", ""), language)
        urlBuilder.addQueryParameter(StringDecoder.decode("", ""), timestamp)
        urlBuilder.addQueryParameter(StringDecoder.decode("", ""), sign)

        val newRequest = request.newBuilder().url(urlBuilder.build())

        AppLog.log("CommonParamInterceptor method:${request.method}")

        // The body is rewritten only for the method named by the decoded string, so other methods
        // keep their original body.
        if (StringDecoder.decode("", "") == request.method) {
            // Reads the whole body into memory as UTF-8, and a missing body becomes an empty
            // string.
            var originalBody = request.body?.let { body ->
                Buffer().apply { body.writeTo(this) }
                    .readUtf8()
            } ?: ""

            val newBody = originalBody.let {
                // An empty body turns into {}, while a body that is not a JSON object makes
                // JSONObject throw out of intercept.
                if (it.isEmpty()) JSONObject() else JSONObject(it)
            }

            // post() replaces the body and sets the method to POST, and toMediaTypeOrNull yields
            // null if the decoded type does not parse.
            newRequest.post(
                newBody.toString().toRequestBody(StringDecoder.decode("", "").toMediaTypeOrNull())
            )
        }

        return chain.proceed(newRequest.build())
    }
}
