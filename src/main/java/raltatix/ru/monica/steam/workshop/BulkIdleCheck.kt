/*
 * True unless the state holds a bulk whose isRunning is true; a null bulk counts as idle.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopUiState as UiState

internal suspend fun isBulkIdle(state: UiState) = state.bulk?.isRunning != true
