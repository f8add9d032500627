/*
 * Writes a new key file to the chosen Uri through the view model, then stores either the returned
 * selection or the failure's message, with a fixed fallback when that message is null.
 */
package app.mdbx.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.vault.MdbxKeyFileSelection
import app.vault.VaultViewModel

class GenerateKeyFileJob(
    private val viewModel: VaultViewModel,
    private val uri: Uri,
    private val errorMessage: MutableState<String?>,
    private val keyFileState: MutableState<MdbxKeyFileSelection?>,
) {
    suspend fun step() {
        errorMessage.value = null
        viewModel.writeKeyFile(uri)
            .onSuccess { keyFileState.value = it }
            .onFailure { errorMessage.value = it.message ?: "无法生成 MDBX 密钥文件" }
    }
}
