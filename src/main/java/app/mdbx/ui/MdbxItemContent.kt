/*
 * Hosts the row used to name and create a new snapshot. The row's text field and toggle are bound
 * to states owned by the caller. Creation is allowed only when details are neither loading nor
 * busy.
 */
package app.mdbx.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import app.vault.VaultViewModel

@Composable
internal fun LazyItemScope.MdbxItemContent(
    nameState: MutableState<String>,
    injectMnemonicState: MutableState<Boolean>,
    enabled: Boolean,
    details: VaultViewModel.DatabaseState.Details,
    onCreateSnapshot: (String, Boolean, (VaultViewModel.SnapshotChange) -> Unit) -> Unit,
    noChangesNameState: MutableState<String?>,
) {
    // These delegates read and write the caller's states, so edits outlive recomposition and the
    // caller can see them.
    var name by nameState
    var injectMnemonic by injectMnemonicState
    var noChangesName by noChangesNameState
    MdbxItemRow(
        databaseName = name,
        onDatabaseNameChange = { name = it },
        injectMnemonic = injectMnemonic,
        onInjectMnemonicChange = { injectMnemonic = it },
        enabled = enabled,
        canCreateMore = !details.isLoading && !details.isBusy,
    ) {
        // The name is copied before the call, so the no-changes case records the name that was
        // submitted even if the field changes before the callback runs.
        val databaseName = name
        // On success the field is cleared. When nothing changed, the used name is kept. On failure
        // all state stays as it was.
        onCreateSnapshot(databaseName, injectMnemonic) { outcome ->
            when (outcome) {
                is VaultViewModel.SnapshotChange.Created -> name = ""
                // 未检测到内容变更时记录本次使用的名称
                VaultViewModel.SnapshotChange.NoChanges -> noChangesName = databaseName
                is VaultViewModel.SnapshotChange.Failed -> Unit
            }
        }
    }
}
