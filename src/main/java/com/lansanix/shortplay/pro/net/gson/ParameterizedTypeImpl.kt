/*
 * Runtime-built List type whose single element type is typeArgument, with no owner type.
 */
package com.lansanix.shortplay.pro.net.gson

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl : ParameterizedType {
    /**
     * Set this before the type is used; while it is null the element type is null.
     */
    var typeArgument: Class<*>? = null
    override fun getActualTypeArguments(): Array<Type?> = arrayOf(typeArgument)
    override fun getOwnerType(): Type? = null
    override fun getRawType(): Type = MutableList::class.java
}
