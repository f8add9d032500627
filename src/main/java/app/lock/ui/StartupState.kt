package app.lock.ui

import kotlinx.coroutines.CancellationException

// Cancellation is passed on; any other failure marks the gate as unavailable.
internal suspend fun resolveStartupState(
    isMasterPasswordSet: () -> Boolean,
    prepareSetup: suspend () -> Any?,
): StartupState {
    return try {
        if (isMasterPasswordSet()) {
            StartupState.READY
        } else {
            prepareSetup()
            StartupState.PASSWORD_REQUIRED
        }
    } catch (error: CancellationException) {
        // Rethrown so a restarted or disposed effect stops instead of showing UNAVAILABLE.
        throw error
    } catch (_: Exception) {
        StartupState.UNAVAILABLE
    }
}

/** Where the Steam startup gate stands: checking, ready, waiting for a master password, or failed. */
enum class StartupState {
    CHECKING,
    READY,
    PASSWORD_REQUIRED,
    UNAVAILABLE,
}
