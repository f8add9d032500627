/*
 * Returns the item sorter's result for the list and the query's sort.
 */
package steam.workshop

private fun presetListCollector(list: List<PublishedFile>, query: WorkshopQuery): List<PublishedFile> {
    return WorkshopItemSorter.withUpdatedItems(list, query.sort)
}
