/*
 * Provides the shared DramaService: its Retrofit client is built once, on the first getDramaApi
 * call, with a common-parameter interceptor and an encrypted-body interceptor.
 */
package com.lansanix.shortplay.http.api

import app.network.CommonParamInterceptor
import app.network.EncryptedBodyInterceptor
import com.lansanix.shortplay.App
import com.lansanix.shortplay.R
import com.lansanix.shortplay.http.createRetrofit
import com.lansanix.shortplay.pro.StringDecoder

private val baseUrl = StringDecoder.decode(
    "",
    ""
)

val BaseUrl: String
    get() = baseUrl

private val dramaApiLazy = lazy {
    // When the decoded address is empty, the drama_server_url string resource is used as the base
    // URL instead.
    createRetrofit(
        baseUrl = StringDecoder.decode(
            "",
            ""
        ).ifEmpty { App.app.getString(R.string.drama_server_url) },
        CommonParamInterceptor(BaseUrl),
        EncryptedBodyInterceptor()
    ).create(DramaService::class.java)
}

fun getDramaApi(): DramaService = dramaApiLazy.value
