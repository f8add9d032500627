/*
 * Calls onEmpty only when the holder lists no candidate files.
 */
package app.mdbx.ui

import ui.SyncStateHolder

private suspend fun validateHost(onEmpty: (String) -> Unit, holder: SyncStateHolder) {
    if (getCandidateFiles(holder).isEmpty()) {
        onEmpty("")
    }
}
