/*
 * Accepts any value, does nothing and always returns null.
 */
package app.mdbx.ui

object NoOpVoidFunction : (Any?) -> Void? {
    override fun invoke(p1: Any?): Void? {
        return null
    }
}
