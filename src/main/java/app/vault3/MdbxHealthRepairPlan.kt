/*
 * Groups automatic and conflict repair items, blockers and an apply flag under a token.
 */
package app.vault3

data class MdbxHealthRepairPlan(
    val token: String,
    val automaticItems: List<MdbxHealthRepairItem>,
    val conflictItems: List<MdbxHealthRepairItem>,
    val blockers: List<HealthIssue>,
    val canApply: Boolean,
) {
    /**
     * Counts automatic plus conflict items; blockers are not included.
     */
    val itemCount: Int
        get() = automaticItems.size + conflictItems.size
}
