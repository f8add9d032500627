/*
 * Navigates back after a creation that this screen submitted succeeds. It resets submitting and
 * the view model status before leaving, so the same Success cannot navigate twice.
 */
package app.mdbx.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.vault.MdbxViewModel

@Composable
fun SubmitCompletionEffect(
    viewModel: MdbxViewModel,
    submitting: MutableState<Boolean>,
    state: MdbxViewModel.CreateStatus,
    onNavigateBack: () -> Unit,
) {
    LaunchedEffect(state, submitting.value) {
        if (submitting.value && state is MdbxViewModel.CreateStatus.Success) {
            submitting.value = false
            viewModel.resetCreateStatus()
            onNavigateBack()
        }
    }
}
