package steam.notifications.ui

// Content type of a filter chip; every chip shares the null type.
object NullContentTypeLookup : (Any?) -> Any? {
    /**
     * Ignores its argument, so every chip reports the same type.
     */
    override fun invoke(item: Any?): Any? = null
}
