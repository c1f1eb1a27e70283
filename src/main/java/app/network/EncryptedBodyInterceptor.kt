/*
 * Sends every request to one fixed decoded URL. The original method, encoded path, encoded query
 * and, for one method, the body are packed into a JSON object. That object is encrypted with
 * DesHexCipher and sent as the new body. The response body is decrypted and substituted, and if
 * decryption throws, the response is returned unchanged. Only the URL seen at this point in the
 * chain is packed, so parameters added by later interceptors are not captured.
 */
package app.network

import com.lansanix.shortplay.common.DesHexCipher
import com.lansanix.shortplay.pro.StringDecoder
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import java.nio.charset.Charset

class EncryptedBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()
        // The real target no longer appears in the URL and travels only inside the encrypted
        // payload.
        newRequestBuilder.url(StringDecoder.decode("", ""))

        // 将原请求的方法、路径、查询和请求体打包后加密，作为新请求体发送
        val originalUrl = originalRequest.url
        val wrappedRequest = JSONObject().apply {
            put(StringDecoder.decode("", ""), 1)
            put(StringDecoder.decode("", ""), originalRequest.method)
            put(StringDecoder.decode("", ""), originalUrl.encodedPath)
            // encodedQuery is null when the URL has no query, and JSONObject.put with a null value
            // removes the key, so the field is then absent.
            put(StringDecoder.decode("", ""), originalUrl.encodedQuery)
            if (originalRequest.method == StringDecoder.decode("", "")) {
                originalRequest.body?.let {
                    val buffer = Buffer()
                    it.writeTo(buffer)
                    // The body is read as UTF-8 and included only for the decoded method name, so
                    // other methods send no body field.
                    put(StringDecoder.decode("", ""), buffer.readUtf8())
                }
            }
        }
        val encryptedString = DesHexCipher.encrypt(
            StringDecoder.decode("", ""),
            wrappedRequest.toString()
        )
        // method() sets the HTTP method and the encrypted body in one step.
        newRequestBuilder.method(
            StringDecoder.decode("", ""),
            encryptedString.toRequestBody(StringDecoder.decode("", "").toMediaTypeOrNull())
        )
        val newResponse = chain.proceed(newRequestBuilder.build())
        // 解密响应体；解密失败时返回原响应
        newResponse.body?.let {
            val source = it.source()
            // Buffers the full body, then clones the buffer so the original stream stays readable
            // if the fallback response is returned.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer.clone()
            val responseBodyStr = buffer.readString(Charset.forName(StringDecoder.decode("", "")))
            try {
                val decryptedResponseString = DesHexCipher.decrypt(
                    StringDecoder.decode("", ""),
                    responseBodyStr
                )
                // The decrypted text is wrapped in a body with no media type.
                return newResponse.newBuilder()
                    .body(decryptedResponseString.toResponseBody(null))
                    .build()
            } catch (e: Exception) {
                // The error is only printed, and control falls through to return the
                // still-encrypted response.
                e.printStackTrace()
            }
        }
        return newResponse
    }
}
