package com.lansanix.shortplay.pro

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.jvm.internal.Ref

// Stores the first result, clears the pending purchase state and stops collecting.
fun handleSubscriptionItem(
    item: ApiResult<Boolean>,
    resultRef: Ref.ObjectRef<ApiResult<Boolean>?>,
    scope: CoroutineScope
) {
    resultRef.element = item
    PayCore.resultFlow = null
    PayCore.currentProductId = ""
    scope.cancel()
}
