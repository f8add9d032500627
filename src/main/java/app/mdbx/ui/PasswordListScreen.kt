package app.mdbx.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.availability.Availability
import app.vault.PasswordViewModel

/**
 * The vault's password list (Settings → 数据管理 → 密码库): [PasswordViewModel.entries] with its
 * search; tapping an entry shows its secret as the entry's source gives it ([PasswordViewModel.getEntryDetails]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasswordListScreen(passwordViewModel: PasswordViewModel, onNavigateBack: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val entries by passwordViewModel.entries.collectAsState(emptyList())
    var query by remember { mutableStateOf("") }
    var secrets by remember { mutableStateOf(emptyMap<Long, String>()) }
    Column(modifier) {
        TopAppBar(
            title = { Text(stringResource(R.string.password_list_title)) },
            navigationIcon = {
                IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigationIconDescription)) }
            },
        )
        OutlinedTextField(
            query, { query = it; passwordViewModel.setSearchQuery(it) }, Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            label = { Text(stringResource(R.string.password_list_search)) },
            singleLine = true,
        )
        if (entries.isEmpty()) Text(stringResource(R.string.password_list_empty), Modifier.padding(24.dp))
        LazyColumn {
            items(entries, key = { it.id }) { entry ->
                ListItem(
                    headlineContent = { Text(entry.title) },
                    supportingContent = { Text(secrets[entry.id] ?: entry.username) },
                    modifier = Modifier.clickable { secrets = secrets + (entry.id to secretText(context, passwordViewModel.getEntryDetails(entry))) },
                )
            }
        }
    }
}

private fun secretText(context: Context, secret: Availability): String = when (secret) {
    is Availability.Available -> secret.value
    Availability.Absent -> context.getString(R.string.password_list_no_secret)
    Availability.Unsupported -> context.getString(R.string.password_list_unsupported)
    is Availability.Unreadable -> context.getString(R.string.password_list_unreadable)
}
