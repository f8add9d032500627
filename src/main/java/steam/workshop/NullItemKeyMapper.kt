package steam.workshop

// Content type used for every lazy list item.
object NullItemKeyMapper : (Any?) -> Nothing? {
    /**
     * Returns null for any input, so all items share one type.
     */
    override fun invoke(value: Any?): Nothing? = null
}
