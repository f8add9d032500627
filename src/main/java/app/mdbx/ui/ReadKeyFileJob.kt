/*
 * Reads a key file from the chosen Uri through the view model, clearing any earlier error first.
 * It then stores the returned selection or the failure message, with a fixed fallback when that
 * message is null.
 */
package app.mdbx.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.vault.MdbxKeyFileSelection
import app.vault.VaultViewModel

class ReadKeyFileJob(
    private val viewModel: VaultViewModel,
    private val uri: Uri,
    private val errorMessage: MutableState<String?>,
    private val keyFileState: MutableState<MdbxKeyFileSelection?>,
) {
    suspend fun step() {
        errorMessage.value = null
        viewModel.loadKeyFile(uri)
            .onSuccess { keyFileState.value = it }
            .onFailure { errorMessage.value = it.message ?: "无法读取 MDBX 密钥文件" }
    }
}
