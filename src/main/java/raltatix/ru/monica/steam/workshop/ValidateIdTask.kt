/*
 * Suspending wrapper that passes the id to IdValidator.validate and returns its result.
 */
package raltatix.ru.monica.steam.workshop

import kotlinx.coroutines.CoroutineScope
import steam.workshop.IdValidator

internal suspend fun CoroutineScope.validateIdTask(id: String) = IdValidator.validate(id)
