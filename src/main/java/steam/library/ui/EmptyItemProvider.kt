package steam.library.ui

/**
 * Always returns null. An index outside items still throws.
 */
class EmptyItemProvider(
    private val items: List<Any>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {

        // Reads the item only to check the index; no value is provided.
        items.get(index)
        return null
    }
}
