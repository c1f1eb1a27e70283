/*
 * Shows one subscription offer: an optional title, then either a trial layout or a normal price
 * layout depending on the SKU's trial days, then a pay button. setSku stores the SKU and rebinds
 * the single row. setTag stores a separator-joined string that parseParams splits into up to three
 * named values. On a pay tap those values go to AnalyticsEvents.trackSkuSource and, when the
 * view's context is a BaseActivity, are passed with the SKU to SubscribeHelper.subscribe.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import billing.SkuInfo
import app.ui.binding.PaySubscribeItemBinding
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.AnalyticsEvents
import com.lansanix.shortplay.common.SubscribeHelper
import com.lansanix.shortplay.common.hide
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.BaseActivity

class SkuPriceAdapter: RecyclerView.Adapter<BindingViewHolder<PaySubscribeItemBinding>>() {
    private var tag: String = ""
    private var sku: SkuInfo? = null
    private var showTitle = true

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<PaySubscribeItemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PaySubscribeItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<PaySubscribeItemBinding>,
        position: Int
    ) {
        val binding = holder.binding
        binding.payBtn.setOnClickListener {  }
        if(showTitle){
            binding.title.show()
        }else{
            binding.title.hide()
        }
        // Before setSku is called, trial counts as 0 and the normal layout is shown with empty
        // price text.
        val trial = sku?.trialDays() ?: 0
        if(trial > 0){//有试用期
            binding.skuPriceNormal.hide()
            binding.skuPriceTrial.show()

            binding.skuFreeDays.text = binding.root.context.getString(R.string.sku_trial_free_days, sku?.trialDays())
            binding.skuSubPrice.text = binding.root.context.getString(R.string.sku_trial_sub_price, sku?.price(), sku?.period())
        }else{
            binding.skuPriceNormal.show()
            binding.skuPriceTrial.hide()

            binding.skuPrice.text = sku?.price()
            // Prices longer than 8 characters shrink by one text-size unit per extra character: a
            // 12-character price gets 32 - 12 + 8 = 28, and a 9-character price gets 31.
            if((sku?.price()?.length ?: 0) > 8){
                binding.skuPrice.textSize = 32f - (sku?.price()?.length ?: 0) + 8
            }
            binding.skuPeriod.text = binding.root.context.getString(R.string.sku_period, sku?.period())
        }
        // This listener replaces the one set at the top of the bind.
        binding.payBtn.setOnClickListener {
            // Taps before setSku do nothing.
            if(sku == null){
                return@setOnClickListener
            }

            val map = parseParams()
            // The second value must parse as an Int; when it is absent a decoded default is used,
            // and toInt throws if the chosen string isn't numeric.
            AnalyticsEvents.trackSkuSource(
                map.get(StringDecoder.decode("","")) ?: "",
                (map.get(StringDecoder.decode("","")) ?: StringDecoder.decode("","")).toInt(),
                map.get(StringDecoder.decode("","")) ?: "",
                sku!!.period()
            )
            // Subscribing needs a BaseActivity; with any other context only the analytics event is
            // sent. parseParams runs again here and yields the same map, since tag is unchanged.
            if(it.context is BaseActivity){
                SubscribeHelper.subscribe(it.context as BaseActivity, sku!!, parseParams())
            }
        }
    }

    /**
     * No rebind happens; the tag is read only when the pay button is tapped.
     */
    fun setTag(tag: String){
        this.tag = tag
    }

    fun setSku(sku: SkuInfo, showTitle: Boolean){
        this.sku = sku
        this.showTitle = showTitle
        notifyItemChanged(0)
    }


    /**
     * An empty tag gives an empty map. Otherwise the tag is split on a decoded separator, and
     * segments 0, 1 and 2 go under three decoded keys. Any later segments are dropped, and missing
     * segments leave their keys absent, so a two-segment tag fills only the first two keys.
     */
    fun parseParams(): Map<String, String>{
        val paramsMap = mutableMapOf<String, String>()
        if(tag.length > 0){
            val params = tag.split(StringDecoder.decode("",""))
            for(i in params.indices){
                when(i){
                    0->{
                        paramsMap[StringDecoder.decode("","")] = params[i]
                    }
                    1->{
                        paramsMap[StringDecoder.decode("","")] = params[i]
                    }
                    2->{
                        paramsMap[StringDecoder.decode("","")] = params[i]
                    }
                }
            }
        }
        return paramsMap
    }
}
