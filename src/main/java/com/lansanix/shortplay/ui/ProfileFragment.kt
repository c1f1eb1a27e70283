/*
 * Renders the profile tab: the account id, the coin balance and entries that switch with
 * subscription state, plus click targets for subscribing, recent history, language, saved dramas,
 * subscription management, sharing, about and account cancellation. Redraws are driven by
 * Account.userFlow. Each PaySdk.userState emission calls Account.queryUser again, so payment
 * changes reach the screen through the account query. onResume re-queries the user and refreshes
 * payment state every time the tab is shown. The binding exists only between onCreateView and
 * onDestroyView, so every view access goes through the nullable binding.
 */
package com.lansanix.shortplay.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.AnalyticsEvents
import com.lansanix.shortplay.common.AppLog
import com.lansanix.shortplay.common.KV
import com.lansanix.shortplay.common.hide
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.db.DramaDB
import com.lansanix.shortplay.pro.PaySdk
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.vm.Account
import app.ui.binding.ProfileFragmentBinding
import app.ui.MessageDialog
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class ProfileFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that arrive after the view is
     * gone fall through the null checks and do nothing.
     */
    var binding: ProfileFragmentBinding? = null

    /**
     * Becomes true when the subscription settings screen is opened from this tab.
     */
    var paying = false

    /**
     * Built on the first call to showCancelDialog and reused afterwards, so the builder chain runs
     * at most once per fragment instance.
     */
    var cancelDialog: MessageDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ProfileFragmentBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding the
        // destroyed view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.trackTabShow(StringDecoder.decode("", ""))
        Account.queryUser()
        // This runs in the fragment's lifecycleScope rather than the view's, so the refresh is
        // tied to the fragment and not to the current view.
        lifecycleScope.launch {
            PaySdk.refreshUserState()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            updateUserViews()
            binding.entryVip.setOnClickListener { openSubscribe(it) }
            binding.entryRecently.setOnClickListener { openRecentlyPlayed(it) }
            binding.settingsLanguage.setOnClickListener { openLanguage(it) }
            binding.entryMyDrama.setOnClickListener { openMyDrama(it) }
            binding.settingsManage.setOnClickListener { openSubscriptionSettings(it) }
            binding.settingsAccount.setOnClickListener { showCancelDialog(it) }
            binding.userCoins.setOnClickListener { openSubscribeVip(it) }
            binding.settingsFeedback.setOnClickListener { shareApp(it) }
            binding.settingsAbout.setOnClickListener { openAbout(it) }
        }

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and matches the binding's lifetime.
        viewLifecycleOwner.lifecycleScope.launch {
            Account.userFlow.collect {
                updateUserViews()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A pay-state emission does not touch views here; it re-queries the user, and the
            // collector above redraws once userFlow changes.
            PaySdk.userState.collect {
                Account.queryUser()
            }
        }
    }

    fun updateUserViews() {
        val value = Account.userFlow.value
        binding?.let {
            it.userId.text =
                getString(R.string.user_info_id, value.subUser?.userId() ?: "")
            it.userCoins.text =
                getString(R.string.recharge_total_coins, Account.goldCoin)
        }
        updateVipVisibility()
    }

    fun updateVipVisibility() {
        // Both branches set the same four views, so calling this repeatedly fully switches the
        // layout in either direction without leftover state.
        binding?.run {
            if (Account.isSubscribed()) {
                entryVip.hide()
                settingsManage.show()
                avatarVipGroup.show()
                userId.isSelected = true
            } else {
                entryVip.show()
                settingsManage.hide()
                avatarVipGroup.hide()
                userId.isSelected = false
            }
        }
    }

    private fun showCancelDialog(view: View) {
        if (cancelDialog == null) {
            cancelDialog = MessageDialog(requireActivity())
                .setTitle(getString(R.string.dialog_cancellation_title))
                .setContent(getString(R.string.dialog_cancellation_content))
                .setPositiveButton(getString(R.string.common_confirm)) {
                    // Confirming runs the full wipe-and-exit path; the negative button only closes
                    // the dialog.
                    confirmCancellation(it)
                }
                .setNegativeButton(getString(R.string.common_cancel), null)
                .setOnDismiss {
                }
        }
        cancelDialog?.show()
    }

    private fun confirmCancellation(view: View) {
        AppLog.log(StringDecoder.decode("", ""))
        // The dialog is dismissed before the wipe because the process is about to end.
        cancelDialog?.dismiss()
        clearDataAndExit()
    }

    // Wipes stored preferences and the drama database, then terminates the process.
    private fun clearDataAndExit() {
        showLoading()
        // Preferences are cleared before the database, and both must finish before the exit below.
        KV.clear()
        DramaDB.getInstance().dramaDao.clear()
        // exitProcess ends the process with status 0, so no code after this runs and the loading
        // indicator is never hidden.
        exitProcess(0)
    }

    private fun openSubscribeVip(view: View) {
        SubscribeActivity.start(requireActivity(), StringDecoder.decode("", ""))
    }

    private fun shareApp(view: View) {
        val intent = Intent(StringDecoder.decode("", ""))
        intent.type = StringDecoder.decode("", "")
        intent.putExtra(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        intent.putExtra(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        startActivity(intent)
    }

    private fun openAbout(view: View) {
        AboutActivity.launch(requireContext())
    }

    private fun openSubscribe(view: View) {
        SubscribeActivity.start(requireActivity(), StringDecoder.decode("", ""))
    }

    private fun openRecentlyPlayed(view: View) {
        AnalyticsEvents.trackProfileClick(StringDecoder.decode("", ""))
        DramaListActivity.launch(
            requireActivity(), getString(R.string.title_recently_played), StringDecoder.decode("", "")
        )
    }

    private fun openLanguage(view: View) {
        LanguageActivity.start(requireActivity())
    }

    private fun openMyDrama(view: View) {
        AnalyticsEvents.trackProfileClick(StringDecoder.decode("", ""))
        DramaListActivity.launch(
            requireActivity(), getString(R.string.title_my_drama), StringDecoder.decode("", "")
        )
    }

    private fun openSubscriptionSettings(view: View) {
        paying = true
        // When no user state is known, an empty product id is passed.
        PaySdk.openSubscriptionSettings(PaySdk.userState.value?.productId ?: "")
    }
}
