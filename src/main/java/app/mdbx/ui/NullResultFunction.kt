package app.mdbx.ui

/** Result mapper that always returns null. */
object NullResultFunction : (Any?) -> Nothing? {
    /**
     * Returning Nothing? lets this stand in for any nullable result type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
