/*
 * Parses engine names case-insensitively; null or unknown names fall back to KOTLIN_MDBX1.
 */
package app.vault2

enum class StorageEngine {
    KOTLIN_MDBX1,
    RUST_MDBX2;

    companion object {
        fun fromName(name: String?): StorageEngine {
            return entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
                ?: KOTLIN_MDBX1
        }
    }
}
