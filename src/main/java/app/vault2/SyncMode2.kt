/*
 * Chooses between single and continuous sync, and SINGLE is the default.
 */
package app.vault2

enum class SyncMode2 {
    SINGLE,
    CONTINUOUS;

    companion object {
        fun getDefaultMode(): SyncMode2 = SINGLE
    }
}
