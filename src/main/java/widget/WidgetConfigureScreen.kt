package widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import page.PageSource
import raltatix.ru.monica.steam.session.domain.SteamAccountSessionHandle
import steam.ui.EmptyState

/**
 * The Steam widget's configure screen: the stored Steam accounts of every source, one row each;
 * a tap picks that account for the widget.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showConfigureScreen(
    loadAccounts: suspend () -> List<PageSource>,
    onSelected: (SteamAccountSessionHandle) -> Unit,
) {
    // null while loading; a failed load shows the empty list.
    val accounts by produceState<List<PageSource>?>(null) {
        value = runCatching { loadAccounts() }.getOrDefault(emptyList())
    }
    Scaffold(topBar = { TopAppBar(title = { Text(stringResource(R.string.steam_widget_configure_title)) }) }) { padding ->
        val list = accounts
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            when {
                list == null -> CircularProgressIndicator()
                list.isEmpty() -> EmptyState(stringResource(R.string.steam_home_no_accounts))
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    items(list, key = { "${it.binding.source}/${it.account.id}" }) { source ->
                        ListItem(
                            headlineContent = { Text(source.account.name) },
                            supportingContent = { Text(source.account.accountName) },
                            modifier = Modifier.clickable { onSelected(SteamAccountSessionHandle.of(source)) },
                        )
                    }
                }
            }
        }
    }
}
