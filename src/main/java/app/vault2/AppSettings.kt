package app.vault2

/** The password list's own settings: the last filter, auto-lock and password hiding. */
data class AppSettings(
    val lastCategoryFilter: String? = null,
    val autoLockEnabled: Boolean = true,
    val autoLockTimeout: Long = 300L,
    val hidePasswords: Boolean = true,
)
