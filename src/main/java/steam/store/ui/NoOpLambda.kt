package steam.store.ui

/**
 * A stateless singleton that ignores its argument and always returns null.
 */
object NoOpLambda : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
