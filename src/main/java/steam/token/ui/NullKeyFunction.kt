package steam.token.ui

// Gives every item the same (null) value.
object NullKeyFunction : Function1<Any?, Nothing?> {
    /**
     * Nothing? admits only null, so no item can ever get a non-null key.
     */
    override fun invoke(item: Any?): Nothing? = null
}
