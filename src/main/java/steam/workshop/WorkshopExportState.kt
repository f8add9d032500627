package steam.workshop

/**
 * State of a workshop export: whether it is still loading, how many items it
 * covers, and the resulting code, problem, failure or share.
 */
internal data class WorkshopExportState(
    val loading: Boolean = true,
    val count: Int = 0,
    val code: String? = null,
    val problem: ShareProblem? = null,
    val failure: ErrorCode? = null,
    val share: WorkshopShare? = null,
)
