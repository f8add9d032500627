/*
 * Reduces market listings to an active count, non-negative Long totals of price, proceeds and
 * fees, and a reprice count.
 */
package app.listing

import steam.inventory.MarketListing

internal object ListingSummarizer {
    
    fun summarize(listings: List<MarketListing>): ListingSummary {
        val totalActive = listings.size
        // Negative amounts are floored at zero before summing as Long, and an empty list yields
        // all zeros.
        val totalValue = listings.sumOf { it.totalPrice.toLong().coerceAtLeast(0L) }
        val totalProceed = listings.sumOf { it.sellerReceives.toLong().coerceAtLeast(0L) }
        val totalFees = listings.sumOf { it.fee.toLong().coerceAtLeast(0L) }
        
        // Counts listings that fail the price / proceeds / fee consistency check
        val repriceCount = listings.count { listing ->
            val receive = listing.sellerReceives
            val canonicalFee = listing.fee
            // A listing is counted if proceeds are not positive, the fee is negative, or the price
            // is below the proceeds, e.g. price 100 with proceeds 115.
            !(receive > 0 && canonicalFee >= 0 && listing.totalPrice >= receive)
        }
        
        return ListingSummary(
            totalActive = totalActive,
            totalValue = totalValue,
            totalProceed = totalProceed,
            totalFees = totalFees,
            repriceCount = repriceCount
        )
    }
}
