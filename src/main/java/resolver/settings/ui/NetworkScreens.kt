package resolver.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import resolver.data.ResolverRepository
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import steam.editor.AutoResultSectionsLambda1
import steam.editor.AutoResultSectionsLambda2
import steam.editor.SteamNetworkAutomaticScanCard
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.mdbx.ui.SettingsItem
import steam.navigation.ui.LocalDockClearance

/**
 * The network optimisation page of the settings: what it covers, and the way to the DNS resolver
 * settings and to the advanced network settings.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NetworkOptimizationScreen(
    onNavigateBack: () -> Unit,
    onOpenResolvers: () -> Unit,
    onOpenAdvanced: () -> Unit,
    modifier: Modifier = Modifier,
) {
    NetworkSettingsScaffold(
        title = AutoScreenComposables.contentLambda1,
        onNavigateBack = onNavigateBack,
        modifier = modifier,
    ) {
        item(content = AutoScreenComposables.itemLambda3)
        item { SteamAutoHostsCard(onOpenAdvanced) }
        item {
            SettingsItem(
                icon = Icons.Default.Dns,
                title = stringResource(R.string.steam_resolver_settings_title),
                subtitle = stringResource(R.string.network_resolvers_entry_subtitle),
                onClick = onOpenResolvers,
            )
        }
        item {
            SettingsItem(
                icon = Icons.Default.Tune,
                title = stringResource(R.string.network_advanced_title),
                subtitle = stringResource(R.string.network_advanced_entry_subtitle),
                onClick = onOpenAdvanced,
            )
        }
    }
}

/**
 * The automatic Steam host scan's card with the state of the page's [SteamAutoHostsViewModel]; once a scan has picked
 * addresses, the result sections below it: the way to the hosts rules that applying writes, and what applying does.
 */
@Composable
private fun SteamAutoHostsCard(onOpenAdvanced: () -> Unit) {
    val hosts: SteamAutoHostsViewModel = viewModel()
    val state by hosts.state.collectAsState()
    val summary by hosts.summary.collectAsState()
    val resolvers by ResolverRepository.getResolverState().collectAsState()
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SteamNetworkAutomaticScanCard(
            state = state,
            summary = summary,
            scanEnabled = summary != null,
            applyEnabled = resolvers.flag,
            onScan = hosts::scan,
            onApply = hosts::apply,
            onDisable = hosts::disable,
        )
        if (state is ApplyState.SuccessState || summary != null) {
            Card(onClick = onOpenAdvanced, modifier = Modifier.fillMaxWidth()) { AutoResultSectionsLambda1(this) }
            Card(Modifier.fillMaxWidth()) { AutoResultSectionsLambda2(this) }
        }
    }
}

/** The advanced network settings page: the note on the scope of the network settings and the Steam hosts rules. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NetworkAdvancedSettingsScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    NetworkSettingsScaffold(
        title = { Text(stringResource(R.string.network_advanced_title)) },
        onNavigateBack = onNavigateBack,
        modifier = modifier,
    ) {
        item(content = SettingsComposables.headerLambda1)
        item { steam.editor.SteamHostsSettings() }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NetworkSettingsScaffold(
    title: @Composable () -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier,
    content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
) {
    val dockClearance = LocalDockClearance.current
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = title,
                navigationIcon = { IconButton(onClick = onNavigateBack, content = AutoScreenComposables.contentLambda2) },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = dockClearance + 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}
