/*
 * A shared one-argument callback that ignores its input and returns null.
 */
package steam.store.ui

object NoOpCallback : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
