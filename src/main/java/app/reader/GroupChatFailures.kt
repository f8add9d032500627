/*
 * Provides helpers for the results of group chat writes: failure states become delivery states,
 * and a pending message takes an acknowledged id and time. Accounts are compared by nickname,
 * token and region. Failures are logged by operation and exception class name only, never by the
 * exception message.
 */
package app.reader

import logging.AppLogger
import app.account.Account
import outbox.OutboxState
import valberia.ChatMessage
import valberia.ValbeRiaDeliveryState

private val permanentOutboxFailures = setOf(
    OutboxState.PERMANENT_FAILURE,
    OutboxState.CANCELLED
)

private fun OutboxState.toDeliveryState(): ValbeRiaDeliveryState {
    // PERMANENT_FAILURE and CANCELLED map to FAILED_PERMANENT; any other state, including
    // non-failure ones, maps to FAILED_RETRYABLE.
    return if (this == OutboxState.PERMANENT_FAILURE || this == OutboxState.CANCELLED) {
        ValbeRiaDeliveryState.FAILED_PERMANENT
    } else {
        ValbeRiaDeliveryState.FAILED_RETRYABLE
    }
}

private fun ChatMessage.markAsSent(acknowledged: ChatMessage): ChatMessage {
    return copy(
        id = acknowledged.id,
        createdAtMillis = acknowledged.createdAtMillis,
        deliveryState = ValbeRiaDeliveryState.SENT
    )
}

private fun Throwable.exceptionTypeName(): String {
    // Anonymous classes have a blank simple name, so a fixed fallback is used, capped at 96
    // characters.
    val name = javaClass.simpleName.ifBlank { "SteamGroupWriteFailure" }
    return name.take(96)
}

private fun Account.isMeaningfullyDifferentFrom(other: Account): Boolean {
    return nickname != other.nickname || accessToken != other.accessToken || region != other.region
}

fun logGroupWriteFailure(operation: String, throwable: Throwable) {
    // runCatching stops an error in logging from escaping the caller's failure handling.
    runCatching {
        val type = throwable.javaClass.simpleName.ifBlank { "Unknown" }
        AppLogger.log("group_chat $operation failed type=${type.take(96)}")
    }
}

/** The account's store region, as this file compares it. */
private val Account.region: String? get() = countryCode
