package steam.notifications.ui

// Mapper that yields null for every item.
object NullInvoker : Function1<Any?, Nothing?> {
    /**
     * The argument is ignored; the Nothing? return type allows only null.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
