/*
 * Wraps an operation's outcome as an optional value, a success flag, an optional numeric code and
 * an optional message, built through the companion factories. The success variants carry a value
 * and no message, while error, fromPair and fromBillingResult always give a null value with
 * isSuccess set to false.
 */
package com.lansanix.shortplay.pro

data class ApiResult<T>(
    val value: T?,
    val isSuccess: Boolean,
    val code: Int? = null,
    val message: String? = null
) {
    companion object {
        /**
         * Fixed code and message pairs meant for fromPair. Each message is produced by
         * StringDecoder.
         */
        val pair101 = Pair(101, StringDecoder.decode("", ""))
        val pairMinus99 = Pair(-99, StringDecoder.decode("", ""))

        val pair102 = Pair(102, StringDecoder.decode("", ""))
        val pair103 = Pair(103, StringDecoder.decode("", ""))
        val pair104 = Pair(104, StringDecoder.decode("", ""))

        val pair105 = Pair(105, StringDecoder.decode("", ""))

        fun <T> success(
            value: T?,
        ): ApiResult<T> {
            // The code stays null here; use successWithCode when a success result must carry a
            // code.
            return ApiResult(value, true, null)
        }

        fun <T> successWithCode(
            value: T?,
            code : Int?
        ): ApiResult<T> {
            return ApiResult(value, true, code)
        }

        fun <T> error(code: Int?, message: String?): ApiResult<T> {
            return ApiResult(null, false, code, message)
        }

        fun <T> fromPair(pair: Pair<Int, String>): ApiResult<T> {
            return ApiResult(null, false, pair.first, pair.second)
        }

        // 从 BillingResult 构建错误
        fun <T> fromBillingResult(billingResult: com.android.billingclient.api.BillingResult): ApiResult<T> {
            return ApiResult(
                value = null,
                isSuccess = false,
                code = billingResult.responseCode,
                message = billingResult.debugMessage
            )
        }
    }
}
