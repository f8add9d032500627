/*
 * Lowest price as text, plus optional discount, two-year low, occurrence count and last timestamp.
 */
package lanmerel

data class LanmeRelLowestPrice(
    val price: String,
    val discount: Int?,
    val twoYearLow: String?,
    val occurrences: Long?,
    val lastAt: Long?,
)
