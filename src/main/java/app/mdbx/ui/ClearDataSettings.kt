package app.mdbx.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import app.R
import app.backup.PasswordStore
import app.ui.components.M3IdentityVerifyDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import raltatix.ru.monica.data.PasswordDatabase
import raltatix.ru.monica.steam.data.SteamDatabase
import state.SecurityManager

/**
 * The data-management row "clear data": the six-option dialog picks what goes (password entries,
 * secure items, Steam accounts, cache, settings, logs), then the master password confirms it.
 */
@Composable
internal fun ClearDataRow(context: Context) {
    var step by remember { mutableStateOf(0) }
    val options = remember { List(6) { mutableStateOf(false) } }
    var password by remember { mutableStateOf("") }
    var wrong by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    SettingsItem(Icons.Default.DeleteForever, context.getString(R.string.settings_clear_data), context.getString(R.string.settings_clear_data_summary), { step = 1 })
    if (step == 1) {
        AlertDialog(
            onDismissRequest = { step = 0 },
            title = { TitleTextContent(context).renderTitleText() },
            text = { Column { SettingsCardsContent(context, options[0], options[1], options[2], options[3], options[4], options[5]).Content(this) } },
            confirmButton = { TextButton(onClick = { step = 2 }, enabled = options.any { it.value }) { ButtonTextContent(context).renderButtonText(this) } },
            dismissButton = { TextButton(onClick = { step = 0 }) { Text(context.getString(R.string.cancel)) } },
        )
    }
    if (step == 2) {
        M3IdentityVerifyDialog(
            title = context.getString(R.string.settings_clear_data),
            message = context.getString(R.string.clear_data_confirm_message),
            passwordValue = password,
            onPasswordChange = { password = it; wrong = false },
            onDismiss = { step = 0; password = "" },
            onConfirm = {
                if (SecurityManager(context).verifyMasterPassword(password)) {
                    val chosen = options.map { it.value }
                    step = 0
                    password = ""
                    scope.launch {
                        clearData(context, chosen)
                        Toast.makeText(context, R.string.clear_data_done, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    wrong = true
                }
            },
            confirmText = context.getString(R.string.clear_data_action),
            showPasswordField = wrong,
            supportText = context.getString(R.string.incorrect_password),
            showTrailing = false,
        )
    }
}

/** Clears what [chosen] marks, in the dialog's order. */
internal suspend fun clearData(context: Context, chosen: List<Boolean>) = withContext(Dispatchers.IO) {
    val appContext = context.applicationContext
    val database = PasswordDatabase.getInstance(appContext)
    if (chosen[0]) database.passwordEntryDao().deleteAll()
    if (chosen[1]) database.secureItemDao().deleteAllItems()
    if (chosen[2]) SteamDatabase.getInstance(appContext).accountDao().deleteAll()
    if (chosen[3]) DebugLogs.clearCache(appContext)
    if (chosen[4]) PasswordStore(appContext).resetSettings()
    if (chosen[5]) runCatching { ProcessBuilder("logcat", "-c").start().waitFor() }
}
