package steam.library.ui

import steam.library.RegionalPrice

/**
 * Key of the regional price at an index, as produced by [content].
 */
class ItemContentByIndex(
    private val content: (Int, RegionalPrice) -> Any,
    private val items: List<RegionalPrice>,
) : (Int) -> Any {

    /**
     * Lets an instance be passed wherever an (Int) -> Any lambda is expected.
     */
    override fun invoke(index: Int): Any {
        return getItemContent(index)
    }

    fun getItemContent(index: Int): Any {
        // The index must be within items, or this throws before content runs.
        return content(index, items[index])
    }

}
