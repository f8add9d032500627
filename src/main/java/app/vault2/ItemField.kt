/*
 * Item fields to choose from; the default list holds only USERNAME.
 */
package app.vault2

enum class ItemField {
    USERNAME,
    WEBSITE,
    APP_NAME,
    NOTE_PREVIEW,
    UPDATED_AT;

    companion object {
        val defaultColumns: List<ItemField> = listOf(USERNAME)
    }
}
