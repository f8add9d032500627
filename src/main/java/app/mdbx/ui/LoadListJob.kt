/*
 * Loads candidate entries through the view model from the current password, username and server
 * texts plus an optional search text, and sets isLoading around the call.
 */
package app.mdbx.ui

import androidx.compose.runtime.MutableState
import app.vault.VaultViewModel

class LoadListJob(
    private val viewModel: VaultViewModel,
    private val searchText: String?,
    private val isLoading: MutableState<Boolean>,
    private val passwordText: MutableState<String>,
    private val usernameText: MutableState<String>,
    private val serverText: MutableState<String>,
    private val candidateFiles: MutableState<List<MdbxCandidateEntry<String>>>,
    private val backupName: MutableState<String?>,
) {
    suspend fun step() {
        isLoading.value = true
        viewModel.loadEntries(
            passwordText.value,
            usernameText.value,
            serverText.value,
            searchText,
        ).onSuccess { entries ->
            candidateFiles.value = entries
            // A null search text is recorded as an empty backup name.
            backupName.value = searchText ?: ""
        }.onFailure {
            // Failure empties the list so earlier results do not linger, while backupName keeps
            // its previous value.
            candidateFiles.value = emptyList()
        }
        isLoading.value = false
    }
}
