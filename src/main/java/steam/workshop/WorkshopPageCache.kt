/*
 * Keeps preset pages in memory by page number; each load builds a page from the copy already
 * stored for that number and writes the result back over it.
 */
package steam.workshop

class WorkshopPageCache : PresetStore {
    private val pages = mutableMapOf<Int, List<PresetItem>>()
    override suspend fun loadPageExcluding(page: Int, excluded: String): List<PresetItem> {
        val rows = getCachedPage(page).filterNot { it.id == excluded }
        pages[page] = rows
        return rows
    }

    override suspend fun loadPageFiltered(page: Int, query: String, meta: PresetMeta, excluded: String): List<PresetItem> {
        val rows = addItem(getCachedPage(page), page, query, meta, excluded)
        pages[page] = rows
        return rows
    }

    /**
     * A page number that was never stored reads as an empty list rather than null.
     */
    override suspend fun getCachedPage(page: Int): List<PresetItem> = pages[page].orEmpty()
}
