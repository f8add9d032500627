package app.binding

import kotlin.jvm.internal.PropertyReference1Impl
import valberia.ValbeRiaMessage

/**
 * This references ValbeRiaMessage.stableId, and any other receiver type throws
 * ClassCastException.
 */
internal object StableIdReference : PropertyReference1Impl(
    ValbeRiaMessage::class.java,
    "stableId",
    "getStableId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as ValbeRiaMessage).stableId
}
