/*
 * Feeds items from PayCore's pending result flow to handleSubscriptionItem, which records them and
 * cancels the passed scope.
 */
package com.lansanix.shortplay.pro

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlin.jvm.internal.Ref

suspend fun subscribeTo(
    scope: CoroutineScope,
    resultRef: Ref.ObjectRef<ApiResult<Boolean>?>
) {
    // A null flow means nothing is collected.
    PayCore.resultFlow?.collect { item ->
        handleSubscriptionItem(item, resultRef, scope)
    }
}
