package steam.ui

/**
 * Passes every call to [delegate], but reports [b] through [easeOffset].
 */
private class DelegatingScrollState(
    private val delegate: f1.A_2,
) : f1.A_2 {
    override suspend fun a(value: Float) {
        delegate.a(value)
    }

    /**
     * Only b is changed. Every other call is forwarded as it is.
     */
    override fun b(): Float = delegate.b().easeOffset()

    override suspend fun c() {
        delegate.c()
    }

    override fun d(): Boolean = delegate.d()

    override suspend fun e() {
        delegate.e()
    }
}
