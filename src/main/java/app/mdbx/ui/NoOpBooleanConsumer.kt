/*
 * Boolean callback that ignores its argument and does nothing.
 */
package app.mdbx.ui

internal object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
