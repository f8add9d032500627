/*
 * Holds a serializable bulk workshop task, which may come from a preset, for one game and account.
 * validate checks its consistency with require, so it throws IllegalArgumentException at the first
 * rule broken.
 */
package steam.workshop

import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class WorkshopBulkTask(
    val target: WorkshopBulkTarget,
    val gameName: String,
    val accountName: String,
    val state: BulkTaskState,
    // Schema 2 marks a task that was built from a preset.
    val schema: Int = if (state.preset == null) 1 else 2,
) {
    fun validate() {
        require(schema in 1..2 && target.appId > 0)
        // The handle key must end with "|accountId|steamId" for this same target.
        require(target.handleKey.length in 1..512 &&
            IdValidator.isValidId(target.steamId) &&
            target.handleKey.endsWith("|${target.accountId}|${target.steamId}"))
        // The task id must already be in canonical form: UUID.toString gives lowercase, so an
        // uppercase id fails the check.
        require(UUID.fromString(state.taskId).toString() == state.taskId)
        val itemLimit = if (state.preset == null) 5_000 else 10_000
        require(state.itemIds.size in 1..itemLimit && state.itemIds.all(IdValidator::isValidId))
        val preset = state.preset
        if (preset != null) {
            require(schema == 2 && !state.isUnsubscribe)
            preset.validate(target.appId)
            require(state.itemIds == preset.allIds)
        }
        // A task pending start must come from a preset and must not be running, with no completed
        // or failed items and no error.
        require(
            !state.isPendingStart || (
                state.preset != null &&
                    !state.isRunning &&
                    state.completedCount == 0 &&
                    state.failedCount == 0 &&
                    state.lastError == null
                ),
        )
        val itemIds = state.itemIds.toSet()
        require(itemIds.size == state.itemIds.size && state.titles.size <= itemIds.size)
        val titleIds = state.titles.map { it.id }
        require(titleIds.toSet().size == titleIds.size &&
            state.titles.all { it.id in itemIds && it.title.length <= 256 })
        require(
            gameName.length <= 256 &&
                accountName.length <= 256 &&
                state.label.length <= 256,
        )
    }
}
