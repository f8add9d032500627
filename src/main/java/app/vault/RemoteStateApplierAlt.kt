/*
 * Calls importerService.restoreRemoteState, returns the result as Int, then runs the
 * APPLY_REMOTE_STATE rescue action.
 */
package app.vault

suspend fun DatabaseRepository.restoreRemoteState(id: Long, password: String) =
    importerService.restoreRemoteState(id, password).toInt().also {
        runRescueAction(id, DatabaseRepository.RescueAction.APPLY_REMOTE_STATE)
    }
