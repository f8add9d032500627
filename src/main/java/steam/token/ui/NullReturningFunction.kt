package steam.token.ui

// Ignores its argument and always returns null
object NullReturningFunction : Function1<Any?, Nothing?> {
    /**
     * Because it returns Nothing?, it fits any parameter expecting a function with a nullable
     * result.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
