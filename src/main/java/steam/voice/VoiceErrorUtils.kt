/*
 * Spots permission failures by case-insensitive keyword, and flattens error messages for display.
 */
package steam.voice

fun isPermissionError(message: String): Boolean = containsPermissionKeyword(message)

fun shortenErrorMessage(message: String): String = collapseAndTruncate(message)

private fun containsPermissionKeyword(message: String): Boolean {
    val lower = message.lowercase()
    return lower.contains("permission") ||
        lower.contains("notallowederror") ||
        lower.contains("permissiondenied")
}

/**
 * Each run of CR, LF or tab becomes one space, then the text is cut to 120 characters.
 */
private fun collapseAndTruncate(message: String): String =
    message
        .replace(Regex("[\\r\\n\\t]+"), " ")
        .take(120)
