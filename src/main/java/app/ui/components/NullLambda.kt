/*
 * Provides one shared function that ignores its argument and always returns null.
 */
package app.ui.components

import kotlin.Function1 as l_2

object NullLambda : l_2<Any?, Void?> {
    override fun invoke(item: Any?): Void? = null
}
