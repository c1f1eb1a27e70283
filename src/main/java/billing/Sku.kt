package billing

/** A coin-recharge SKU as the pay server lists it; its price is filled from Play's product details (fillRechargeSku). */
class Sku {
    val productId: String = ""
    val type: Int = 0
    val json: String = ""

    var price: String = ""
    var priceMicros: Long = 0
    var currencyCode: String = ""

    // What the recharge list shows for this SKU (its price), as the purchase-click event reports it
    fun label(): String = price
}
