/*
 * Orders products by ascending price in micros. Equal prices compare as zero, so stable sorts keep
 * their order.
 */
package app.domain.subscription

import billing.ProductItem

internal object PriceComparator : Comparator<ProductItem> {
    override fun compare(
        a: ProductItem,
        b: ProductItem
    ): Int = compareValues(
        a.details.priceAmountMicros,
        b.details.priceAmountMicros
    )
}
