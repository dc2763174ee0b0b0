package sku

/** Product ids read "<product>_<type>", as "pro_monthly" or "pro_lifetime". */
object SkuCatalog {
    fun skuType(sku: String): String = sku.substringAfterLast('_')
}
