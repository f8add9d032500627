package app.mdbx.ui

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.R
import app.backup.KdbxFailure
import app.backup.KeePassLocalOpen
import app.backup.KeePassRemoteOpen
import app.backup.OpenError
import kotlinx.coroutines.launch
import raltatix.ru.monica.data.LocalKeePassDatabase
import raltatix.ru.monica.data.PasswordDatabase

/**
 * The data-management rows of KeePass databases: "open" picks a .kdbx file and asks its password,
 * "open from WebDAV" asks a file's path on the backup page's server and its password, "open from Google Drive" a
 * file's path on the signed-in Drive account;
 * each registered database has a row that syncs it (its file read again with the stored password).
 */
@Composable
internal fun KeePassRows(context: Context) {
    val databases by remember { PasswordDatabase.getInstance(context).localKeePassDatabaseDao().getAllDatabases() }.collectAsState(emptyList())
    var picked by remember { mutableStateOf<Uri?>(null) }
    var password by remember { mutableStateOf("") }
    var remotePath by remember { mutableStateOf<String?>(null) }
    var onDrive by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { picked = it }
    fun run(block: suspend () -> LocalKeePassDatabase) = scope.launch {
        val text = runCatching { block() }.fold(
            { context.getString(R.string.keepass_open_done, it.name, it.entryCount) },
            { context.getString(if ((it as? KdbxFailure)?.openError == OpenError.INVALID_CREDENTIAL) R.string.keepass_wrong_password else R.string.keepass_open_failed, it.message) },
        )
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
    SettingsItem(Icons.Default.FolderOpen, context.getString(R.string.keepass_open), context.getString(R.string.keepass_open_summary), { picker.launch(arrayOf("*/*")) })
    SettingsItem(Icons.Default.Cloud, context.getString(R.string.keepass_open_webdav), context.getString(R.string.keepass_open_webdav_summary), { remotePath = "" })
    SettingsItem(Icons.Default.Cloud, context.getString(R.string.keepass_open_drive), context.getString(R.string.keepass_open_drive_summary), { onDrive = true; remotePath = "" })
    databases.forEach { database ->
        SettingsItem(Icons.Default.Sync, context.getString(R.string.keepass_sync, database.name), context.getString(R.string.keepass_entries, database.entryCount), {
            run { KeePassLocalOpen.sync(context, database) }
        })
    }
    if (picked != null || remotePath != null) {
        val uri = picked
        val path = remotePath
        val drive = onDrive
        fun close() { picked = null; remotePath = null; password = ""; onDrive = false }
        AlertDialog(
            onDismissRequest = ::close,
            title = { Text(context.getString(R.string.keepass_open)) },
            text = {
                Column {
                    if (path != null) OutlinedTextField(path, { remotePath = it }, label = { Text(context.getString(R.string.keepass_remote_path)) }, singleLine = true)
                    OutlinedTextField(password, { password = it }, label = { Text(context.getString(R.string.password)) }, singleLine = true, visualTransformation = PasswordVisualTransformation())
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    val secret = password
                    close()
                    run { if (path != null && drive) KeePassRemoteOpen.openGoogleDrive(context, path, secret) else if (path != null) KeePassRemoteOpen.openWebDav(context, path, secret) else KeePassLocalOpen.open(context, uri!!, secret) }
                }) {
                    Text(context.getString(R.string.confirm))
                }
            },
            dismissButton = { TextButton(onClick = ::close) { Text(context.getString(R.string.cancel)) } },
        )
    }
}
