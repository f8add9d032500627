package steam.workshop

data class WorkshopPresetPreview(
    val preset: PresetItem,
    val loading: Boolean = true,
    val collected: Int = 0,
    val plan: WorkshopPresetSwitch? = null,
    val changes: List<Any> = emptyList(),
    val unavailableIds: List<Any> = emptyList(),
    val failure: ErrorCode? = null,
    val problem: ShareProblem? = null
) {
    /**
     * Ready only after loading ends with a plan and no unavailable ids, failure or problem.
     */
    val isReady: Boolean
        get() =
            !loading &&
                plan !=
                null &&
                unavailableIds.isEmpty() &&
                failure == null &&
                problem == null
}
