package f8

import com.lansanix.shortplay.common.DesHexCipher
import com.lansanix.shortplay.pro.PaySdk
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/** Decrypts the pay server's answer with the key Request encrypted the call with; a plain answer passes as it is. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.peekBody(Long.MAX_VALUE).string()
        return try {
            response.newBuilder()
                .body(DesHexCipher.decrypt(PaySdk.payConfig.baseUrl, body).toResponseBody(response.body?.contentType()))
                .build()
        } catch (e: Exception) {
            response
        }
    }
}
