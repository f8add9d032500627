/*
 * Calls importerService.applyRemoteState, returns the result as Int, then runs the
 * APPLY_REMOTE_STATE rescue action.
 */
package app.vault

suspend fun DatabaseRepository.applyRemoteState(id: Long, password: String) =
    importerService.applyRemoteState(id, password).toInt().also {
        runRescueAction(id, DatabaseRepository.RescueAction.APPLY_REMOTE_STATE)
    }
