/*
 * Shows purchasable coin packages, marks the chosen one with a border and reports taps through
 * OnItemClickListener. Each row reads its coin amount, its bonus and a benefit flag from the Sku's
 * JSON, then derives the bonus percentage from them. The selection is held as one index. Any
 * change to it rebinds every row, so only the selected row keeps its border. A separate params
 * string can be stored and split into a keyed map.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RechargeSkuItemBinding
import billing.Sku
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.hide
import com.lansanix.shortplay.common.show
import com.lansanix.shortplay.pro.StringDecoder
import org.json.JSONObject

class RechargeSkuAdapter : RecyclerView.Adapter<BindingViewHolder<RechargeSkuItemBinding>>() {
    private var itemListener: OnItemClickListener? = null
    private val skus = mutableListOf<Sku>()
    /**
     * -1 means no package is selected.
     */
    private var selectedPosition = -1
    private var paramsText = ""

    fun resetSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<RechargeSkuItemBinding> {
        return BindingViewHolder(RechargeSkuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RechargeSkuItemBinding>, position: Int) {
        val binding = holder.binding
        val sku = skus[position]
        // The listener is told first, then the selection moves to this row and all rows rebind.
        binding.root.setOnClickListener { v ->
            itemListener?.onItemClick(position, sku)
            setSelectedPosition(position)
        }
        if (position == selectedPosition) binding.border.show() else binding.border.hide()
        binding.skuPrice.text = sku.price
        val data = JSONObject(sku.json)
        // getInt throws a JSONException if either amount is missing, while the flag below falls
        // back to -1.
        val base = data.getInt(StringDecoder.decode("", ""))
        val extra = data.getInt(StringDecoder.decode("", ""))
        val flag = data.optInt(StringDecoder.decode("", ""), -1)
        if (flag == 1) binding.benefitFlag.show() else binding.benefitFlag.hide()
        binding.skuAdditional.text = binding.root.context.getString(R.string.recharge_additional_coins, extra)
        binding.skuCoins.text = base.toString()
        // The bonus is shown as a whole percent of the base: 20 extra on a base of 100 gives 20,
        // and 15 on 70 gives 21 after truncation.
        binding.percentageFlag.text = binding.root.context.getString(R.string.recharge_add_percentage, (extra * 100f / base).toInt())
    }

    override fun getItemCount() = skus.size

    // Splits the params text and maps its first three parts to fixed keys
    fun parseParams(): Map<String, String> {
        // Insertion order is kept. Empty text gives an empty map, a single part fills only the
        // first key, and any parts after the third are dropped.
        val map = LinkedHashMap<String, String>()
        if (paramsText.isNotEmpty()) {
            paramsText.split(StringDecoder.decode("", "")).forEachIndexed { index, value ->
                when (index) {
                    0 -> map[StringDecoder.decode("", "")] = value
                    1 -> map[StringDecoder.decode("", "")] = value
                    2 -> map[StringDecoder.decode("", "")] = value
                }
            }
        }
        return map
    }

    fun setParamsText(tag: String) {
        paramsText = tag
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemListener = listener
    }

    fun setSkus(items: ArrayList<Sku>) {
        skus.clear()
        skus.addAll(items)
        notifyDataSetChanged()
    }

    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
        notifyDataSetChanged()
    }
}
