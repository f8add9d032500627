/*
 * Holds the state of previewing a switch to a workshop preset, with computed properties that
 * derive a diff and readiness from the plan and the error fields.
 */
package steam.workshop

data class WorkshopPresetPreview(
    val preset: PresetItem,
    val loading: Boolean = true,
    val collected: Int = 0,
    val plan: WorkshopPresetSwitch? = null,
    val changes: List<PresetEntry> = emptyList(),
    val unavailableIds: List<Any> = emptyList(),
    val failure: ErrorCode? = null,
    val problem: ShareProblem? = null,
    val accountName: String = "",
) {
    /** What switching changes: the ids added, the ids removed, and how many are subscribed after. */
    data class Diff(val added: List<String>, val removed: List<String>, val total: Int)

    /**
     * Null until a plan exists; total is the size of the parsed preset's ids, so a plan whose
     * preset parses to 5 ids gives 5.
     */
    val diff: Diff? get() = plan?.let { Diff(it.addedIds, it.unknownPreviousIds, it.parsedPreset.ids.size) }
    /**
     * canApply and isConfirmed both just mirror isReady.
     */
    val canApply: Boolean get() = isReady
    val isConfirmed: Boolean get() = isReady
    val bulkRequest: WorkshopPresetSwitch? get() = plan
    val entries: List<PresetEntry> get() = changes
    val missingItems: List<Any> get() = unavailableIds
    val shareProblem: ShareProblem? get() = problem

    /**
     * A single unavailable id makes this false even when loading is done and a plan is present.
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
