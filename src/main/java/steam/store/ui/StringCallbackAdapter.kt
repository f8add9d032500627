/*
 * Binds a fixed string to a one-argument callback, giving a no-argument click handler.
 */
package steam.store.ui

internal class StringCallbackAdapter(
    private val callback: (String) -> Unit,
    private val value: String
) : () -> Unit {
    override fun invoke() {
        callback.invoke(value)
    }
}
