package steam.library.ui

import steam.library.RegionalPrice

/**
 * Content type of the regional price at an index; every row uses the default (null).
 */
class ItemKeyLookup(
    private val items: List<RegionalPrice>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return getItemKey(index)
    }

    /**
     * Always returns null, but reading items[index] still throws for an index out of range.
     */
    fun getItemKey(index: Int): Any? {
        items[index]
        return null
    }

}
