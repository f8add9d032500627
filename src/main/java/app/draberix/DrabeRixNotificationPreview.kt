/*
 * Pairs a preview kind with its short text, as built by NotificationPreviewFactory.
 */
package app.draberix

data class DrabeRixNotificationPreview(
    val kind: NotificationPreviewKind,
    val text: String,
)
