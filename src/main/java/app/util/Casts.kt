/*
 * Checked cast that throws ClassCastException when the value is null or of the wrong type.
 */
package app.util

import kotlin.reflect.KClass

fun <T : Any> KClass<T>.cast(value: Any?): T {
    if (isInstance(value)) {
        return value as T
    }
    throw ClassCastException("Value cannot be cast to $qualifiedName")
}
