/*
 * Returns null for any input, including null.
 */
package steam.library.ui

object NullItemKeyProvider : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
