package steam.workshop

/**
 * State of a workshop export: whether it is still loading, how many items it
 * covers, and the resulting code, problem, failure or share.
 */
data class WorkshopExportState(
    val loading: Boolean = true,
    val count: Int = 0,
    val code: String? = null,
    val limitError: ShareProblem? = null,
    val error: ErrorCode? = null,
    val share: WorkshopShare? = null,
) {
    val problem: ShareProblem? get() = limitError
    val failure: ErrorCode? get() = error
    val itemCount: Int get() = count

    /** Codes of more than 1000 items are long to paste; the dialog warns about them. */
    val hasWarning: Boolean get() = count > 1000
}
