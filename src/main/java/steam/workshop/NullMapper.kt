/*
 * A function object that returns null for every argument.
 */
package steam.workshop

object NullMapper : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
