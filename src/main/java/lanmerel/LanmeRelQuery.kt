/*
 * App lookup parameters, with a region derived from country and currency.
 */
package lanmerel

data class LanmeRelQuery(
    val appId: Int,
    val country: String?,
    val currency: String?,
    val free: Boolean = false,
) {
    /**
     * Recomputed on every read; null when the resolver rejects either input.
     */
    val region: String?
        get() = RegionResolver.resolveRegion(
            country = country,
            currency = currency
        )
}
