/*
 * Named TypeToken subclass parameterized by T, for Gson type lookups.
 */
package com.lansanix.shortplay.pro.net.gson

import com.google.gson.reflect.TypeToken

class FromJsonObjectTypeToken<T> : TypeToken<T>()
