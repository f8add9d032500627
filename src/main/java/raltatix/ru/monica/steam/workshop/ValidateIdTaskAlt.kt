/*
 * Suspending wrapper, like validateIdTask, that returns IdValidator.validate's result for the id.
 */
package raltatix.ru.monica.steam.workshop

import kotlinx.coroutines.CoroutineScope
import steam.workshop.IdValidator

internal suspend fun CoroutineScope.validateIdTaskAlt(id: String) = IdValidator.validate(id)
