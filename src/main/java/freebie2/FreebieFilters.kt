/*
 * Maps each FreebieFilter to a subset of allFreebies, and ALL returns the list unfiltered.
 */
package freebie2

fun FreebieSource.filter(
    filter: FreebieFilter
): List<Freebie> = when (filter) {
    FreebieFilter.ALL -> allFreebies
    FreebieFilter.KEEP_FOREVER -> allFreebies.filter { it.offerKind == FreebieOfferKind.KEEP_FOREVER }
    FreebieFilter.FREE_WEEKEND -> allFreebies.filter { it.offerKind == FreebieOfferKind.FREE_WEEKEND }
    // Matches by productType alone, so offerKind does not matter here.
    FreebieFilter.DLC -> allFreebies.filter { it.productType == FreebieProductType.DLC }
}
