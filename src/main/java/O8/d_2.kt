@file:JvmName("d_2")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package O8

import kotlinx.serialization.DeserializationStrategy as a_2
import kotlinx.serialization.SerializationStrategy as h_2
import kotlinx.serialization.findPolymorphicSerializer

// Resolves the deserializer for the named subtype; fails when no such subtype is registered.
fun <T : Any> kotlinx.serialization.internal.AbstractPolymorphicSerializer<T>.a(decoder: kotlinx.serialization.encoding.CompositeDecoder, className: String?): a_2<T> =
    findPolymorphicSerializerOrNull(decoder, className)
        ?: findPolymorphicSerializer(decoder, className)

// Resolves the serializer for the runtime class of [value]; fails when no such subtype is registered.
fun <T : Any> kotlinx.serialization.internal.AbstractPolymorphicSerializer<T>.b(encoder: kotlinx.serialization.encoding.Encoder, value: T): h_2<T> =
    findPolymorphicSerializerOrNull(encoder, value)
        ?: findPolymorphicSerializer(encoder, value)
