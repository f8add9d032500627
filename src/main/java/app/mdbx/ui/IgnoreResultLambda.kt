/*
 * Ignores its single argument and always returns null, whatever is passed.
 */
package app.mdbx.ui

object IgnoreResultLambda : Function1<Any?, Nothing?> {
    override fun invoke(value: Any?): Nothing? = null
}
