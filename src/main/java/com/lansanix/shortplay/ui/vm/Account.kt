/*
 * Keeps app-wide state for the UI in MutableStateFlows: the server config, a combined user made of
 * the subscription user and the recharge user, and two refresh triggers. The query and unlock
 * methods each start a coroutine on a new MainScope, call the drama API, and emit the result. A
 * null result from a call keeps the previous value. A successful unlock passes the returned
 * balance to updateGoldCoin, which rebuilds the user.
 */
package com.lansanix.shortplay.ui.vm

import com.lansanix.shortplay.http.api.getDramaApi
import com.lansanix.shortplay.http.bean.CombineUser
import com.lansanix.shortplay.http.bean.Config
import com.lansanix.shortplay.http.bean.EpisodeInfo
import com.lansanix.shortplay.http.bean.UserInfo
import com.lansanix.shortplay.http.executeCall
import com.lansanix.shortplay.pro.PaySdk
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object Account {
    val instance: Account get() = this
    val configFlow: MutableStateFlow<Config> = MutableStateFlow(Config())
    val userFlow: MutableStateFlow<CombineUser> = MutableStateFlow(CombineUser())
    val dramaRefresh: MutableStateFlow<Trigger> = MutableStateFlow(Trigger())
    val episodeRefresh: MutableStateFlow<Trigger> = MutableStateFlow(Trigger())

    val nullFlow: MutableStateFlow<Any?> = MutableStateFlow(null)

    /**
     * Returns 0 when there is no recharge user yet.
     */
    val goldCoin: Int
        get() = userFlow.value.rechargeUser?.goldCoin ?: 0

    /**
     * For example, a balance of 10 with unlockAmount 10 gives true.
     */
    val hasEnoughGoldCoin: Boolean
        get() = goldCoin >= unlockAmount
    val unlockAmount: Int
        get() = configFlow.value.unlockAmount

    /**
     * Comparing with true makes a null result count as not subscribed.
     */
    fun isSubscribed(): Boolean =
        PaySdk.isSubscribed() == true
    fun queryConfigs() {
        val scope = MainScope()
        scope.launch {
            val call = getDramaApi().getConfig()
            // A null result leaves the current config in place.
            val value = call.executeCall()
            if (value != null) {
                configFlow.tryEmit(value)
            }
        }
    }

    fun queryUser(){
        val scope = MainScope()
        scope.launch {
            val oldValue = userFlow.value
            // Each half of the new user falls back to its old value when its own fetch returns
            // null.
            val newValue = CombineUser()

            val fromValue = PaySdk.fetchUserInfo()
            if (fromValue != null) {
                newValue.subUser = fromValue
            } else if (oldValue.subUser != null) {
                newValue.subUser = oldValue.subUser
            }

            // User info is requested only after login returns a value.
            val loginCall = getDramaApi().login()
            val s: String? = loginCall.executeCall()

            if (s == null) {
                newValue.rechargeUser = oldValue.rechargeUser
            } else {
                val call= getDramaApi().getUserInfo()
                val userInfo: UserInfo? = call.executeCall()
                newValue.rechargeUser = userInfo ?: oldValue.rechargeUser
            }
            userFlow.tryEmit(newValue)
        }
    }

    /**
     * 执行解锁分集（网络调用 + 刷新金币）
     */
    fun unlockEpisode(dramaId: String, episode: EpisodeInfo, cb: ((Boolean) -> Unit)?) {
        val scope = MainScope()
        // MainScope runs on the main dispatcher, so cb is invoked on the main thread.
        scope.launch {
            val call = getDramaApi().unlockEpisode(episode.id.toString())
            val unlockResp = call.executeCall()
            if (unlockResp != null) {
                updateGoldCoin(unlockResp.goldCoin)
                cb?.invoke(true)
            } else {
                cb?.invoke(false)
            }
        }
    }

    /**
     * 更新本地金币余额（解锁成功后同步）
     */
    fun updateGoldCoin(goldCoin: Int) {
        val oldValue = userFlow.value
        val newValue = CombineUser()
        newValue.subUser= oldValue.subUser
        // The new UserInfo carries only the coin balance, so other fields of the old recharge user
        // are dropped.
        newValue.rechargeUser= UserInfo().apply {
            this.goldCoin= goldCoin
        }
        userFlow.tryEmit(newValue)
    }
    fun triggerDramaRefresh() {
        // Trigger has no equals override, so each new instance differs and the StateFlow always
        // emits.
        dramaRefresh.value = Trigger()

    }
    fun triggerEpisodeRefresh() {
        episodeRefresh.value = Trigger()

    }
}
