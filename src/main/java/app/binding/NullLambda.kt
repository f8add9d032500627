/*
 * A one-argument function that ignores its input and always returns null.
 */
package app.binding

object NullLambda : Function1<Any?, Void?> {
    override fun invoke(value: Any?): Void? = null
}
