/*
 * Wraps a two-column grid of recharge SKUs in a single row with an optional title. One
 * RechargeSkuAdapter instance is kept for this adapter's lifetime. Each bind re-attaches it to the
 * grid and gives it the current SKU list. Each bind also installs a click listener that records a
 * purchase click from the inner adapter's parsed params and then starts the recharge through
 * SubscribeHelper.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.Sku
import app.ui.binding.PayRechargeItemBinding
import com.lansanix.shortplay.common.AnalyticsEvents
import com.lansanix.shortplay.common.SubscribeHelper
import com.lansanix.shortplay.common.hide
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.pro.StringDecoder

class SkuListAdapter: RecyclerView.Adapter<BindingViewHolder<PayRechargeItemBinding>>() {
    private val skus = ArrayList<Sku>()
    private var showTitle = true
    /**
     * This inner adapter is shared across binds, so the tag passed to setTag persists between
     * rebinds.
     */
    private val skuAdapter = RechargeSkuAdapter()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<PayRechargeItemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PayRechargeItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<PayRechargeItemBinding>,
        position: Int
    ) {
        val binding = holder.binding
        if(showTitle){
            binding.title.show()
        }else{
            binding.title.hide()
        }
        val layoutManager = GridLayoutManager(binding.root.context, 2, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // The listener is replaced on each bind and captures the current binding for
        // SubscribeHelper.recharge.
        skuAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(position: Int, data: Sku) {
                val map = skuAdapter.parseParams()
                // The second value must parse as an Int; when it is absent a decoded default is
                // used instead, and toInt throws if the chosen string isn't numeric.
                AnalyticsEvents.trackPurchaseClick(
                    map.get(StringDecoder.decode("","")) ?: "",
                    (map.get(StringDecoder.decode("","")) ?: StringDecoder.decode("","")).toInt(),
                    map.get(StringDecoder.decode("","")) ?: "",
                    data.label()
                )
                SubscribeHelper.recharge(binding, skuAdapter, data)
            }
        })
        skuAdapter.setSkus(skus)
        binding.recyclerView.adapter = skuAdapter
    }

    /**
     * This forwards straight to the inner adapter without a rebind, so it only affects the params
     * read on the next click.
     */
    fun setTag(tag: String){
        skuAdapter.setParamsText(tag)
    }

    /**
     * title controls whether the title is visible; the SKU list is copied and the row rebinds.
     */
    fun setSkus(title: Boolean, skus: List<Sku>){
        showTitle = title
        this.skus.clear()
        this.skus.addAll(skus)
        notifyItemChanged(0)
    }
}
