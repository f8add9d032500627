package app.vault2

/** What a WebDAV backup wrote: the file (null when none was written), the counts, and what went wrong. */
data class BackupOutcome(
    val fileName: String?,
    val passwordCount: Int,
    val secureItemCount: Int,
    val issues: List<String>,
) {
    fun hasIssues(): Boolean = issues.isNotEmpty()

    fun issueSummary(): String = issues.joinToString("\n")
}
