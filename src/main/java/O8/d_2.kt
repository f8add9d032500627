@file:JvmName("d_2")

package O8

// Resolves the deserializer for the named subtype; fails when no such subtype is registered.
fun <T : Any> S8.b_2<T>.a(decoder: R8.c_2, className: String?): a_2<T> =
    h(decoder, className)
        ?: S8.b(className, j())

// Resolves the serializer for the runtime class of [value]; fails when no such subtype is registered.
fun <T : Any> S8.b_2<T>.b(encoder: R8.f_2, value: T): h_2<T> =
    i(encoder, value)
        ?: S8.a(value::class, j())
