package app.backup

/**
 * Text and label may each be null; canVerify is a separate flag.
 */
data class ClipboardSnapshot(
    val text: String?,
    val label: String?,
    val canVerify: Boolean
)
