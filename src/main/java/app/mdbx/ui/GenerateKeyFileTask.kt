/*
 * Asks the view model to generate a key file at the chosen URI. It clears the old error first,
 * then stores either the new selection or an error message, using a fixed fallback when the
 * failure has none.
 */
package app.mdbx.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.vault.MdbxKeyFileSelection as MdbxKeyFile
import app.vault.MdbxViewModel

class GenerateKeyFileTask(
    private val viewModel: MdbxViewModel,
    private val uri: Uri,
    private val error: MutableState<String?>,
    private val keyFile: MutableState<MdbxKeyFile?>,
) {
    suspend fun run() {
        error.value = null
        viewModel.generateKeyFile(uri)
            .onSuccess { keyFile.value = it }
            .onFailure { error.value = it.message ?: "无法生成 MDBX 密钥文件" }
    }
}
