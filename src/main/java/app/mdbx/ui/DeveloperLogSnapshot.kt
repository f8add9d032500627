package app.mdbx.ui

/**
 * Private to this file; two snapshots are equal only when report and every line match.
 */
private data class DeveloperLogSnapshot(
    val report: String,
    val lines: List<String>
)
