/*
 * Callback that receives a tapped row's position and its Sku.
 */
package app.list.adapter

import billing.Sku

interface OnItemClickListener {
    fun onItemClick(position: Int, sku: Sku)
}
