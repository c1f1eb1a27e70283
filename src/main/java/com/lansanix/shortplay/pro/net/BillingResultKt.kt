package com.lansanix.shortplay.pro.net

import com.android.billingclient.api.a_2

/**
 * if response success
 * */
fun a_2.isSuccess():Boolean = b() == 0
