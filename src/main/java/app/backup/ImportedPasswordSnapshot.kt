/*
 * Plain holder for one imported password entry's fields, all as non-null strings.
 */
package app.backup

data class ImportedPasswordSnapshot(
    val title: String,
    val username: String,
    val website: String,
    val password: String,
    val notes: String,
    val email: String,
    val phone: String,
    val authenticatorKey: String
)
