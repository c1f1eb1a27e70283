/*
 * Shows one fixed row with three links: privacy, terms of service and recharge agreement. Each
 * link opens WebActivity using the context of the tapped view and passes null as the second
 * argument. The adapter holds no data, so the row never depends on state.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PayAgreementsItemBinding
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.WebActivity

    class MenuAdapter : RecyclerView.Adapter<BindingViewHolder<PayAgreementsItemBinding>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<PayAgreementsItemBinding> {
            val binding = PayAgreementsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<PayAgreementsItemBinding>, position: Int) {
            val binding = holder.binding
            // Listeners are set again on every bind. Because there is a single row, each bind
            // simply replaces the previous listeners.
            binding.urlPrivacy.setOnClickListener { openPrivacy(it) }
            binding.urlTermsOfService.setOnClickListener { openTermsOfService(it) }
            binding.urlRechargeAgreement.setOnClickListener { openRechargeAgreement(it) }
        }

        override fun getItemCount(): Int {
            return 1
        }

        private fun openPrivacy(v: View) {
            // The tapped view's context is used, so the page opens from whichever screen hosts
            // this row.
            WebActivity.start(v.context, null, StringDecoder.decode("", ""))
        }

        private fun openTermsOfService(v: View) {
            WebActivity.start(v.context, null, StringDecoder.decode("", ""))
        }

        private fun openRechargeAgreement(v: View) {
            WebActivity.start(v.context, null, StringDecoder.decode("", ""))
        }
    }
