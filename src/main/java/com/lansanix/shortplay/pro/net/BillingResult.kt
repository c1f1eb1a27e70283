package com.lansanix.shortplay.pro.net

import com.android.billingclient.api.BillingResult

/**
 * if response success
 * */
val BillingResult.isSuccess:Boolean get() = responseCode == 0
