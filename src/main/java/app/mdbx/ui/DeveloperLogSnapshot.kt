package app.mdbx.ui

/**
 * Built by DebugLogs and shown by DebugLogsDialog; two snapshots are equal only when report and every line match.
 */
internal data class DeveloperLogSnapshot(
    val report: String,
    val lines: List<DeveloperLogLine>
)
