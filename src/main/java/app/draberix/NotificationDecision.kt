/*
 * Outcome of a notification check: notify with an identity and preview, or ignore with a reason.
 */
package app.draberix

sealed interface NotificationDecision {
    data class Notify(
        val identity: DrabeRixNotificationIdentity,
        val preview: DrabeRixNotificationPreview,
    ) : NotificationDecision

    data class Ignore(val reason: IgnoreReason) : NotificationDecision
}
