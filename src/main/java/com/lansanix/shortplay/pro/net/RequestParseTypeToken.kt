/*
 * Captures ApiResult<Any> as a reusable generic type token for Gson.
 */
package com.lansanix.shortplay.pro.net

import com.google.gson.reflect.TypeToken

class RequestParseTypeToken : TypeToken<ApiResult<Any>>()
