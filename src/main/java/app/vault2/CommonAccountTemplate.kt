/*
 * Account template record whose trimmed() returns a copy with surrounding whitespace removed from
 * id, type and content.
 */
package app.vault2

data class CommonAccountTemplate(val id: String, val type: String, val title: String, val content: String) {
    fun trimmed(): CommonAccountTemplate {
        return copy(
            id = id.trim(),
            type = type.trim(),
            title = "",
            content = content.trim(),
        )
    }
}
