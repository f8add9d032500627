/*
 * Serializable checkout entry: package id plus an optional giftee account id.
 */
package app.send

import kotlinx.serialization.Serializable

@Serializable
data class WelneRexCheckoutLine(
    val packageId: Int,
    val gifteeAccountId: Long? = null,
)
