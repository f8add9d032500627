/*
 * Shows a scrolling settings screen for DNS resolvers, built from cards that read one state object
 * from ResolverRepository and send every change back through repository calls with the application
 * context. The screen keeps a `loading` value in sync with SteamNetwork.getDefaultStrategy()
 * whenever the context or the repository state changes, and it runs forced refreshes on a
 * coroutine scope tied to the composition. The add card checks its two text fields with
 * ResolverInputParser on every recomposition, and those results alone decide the button's label,
 * icon and enabled state. The strategy card reuses a generic toggle row whose switch and whole row
 * both report the flipped value.
 */
package resolver.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import kotlinx.coroutines.launch
import resolver.data.ResolverRepository
import resolver.model.ResolverInputParser
import steam.SteamNetwork
import steam.editor.SteamDynamicDnsSettingsCard
import steam.editor.SteamResolverServerBenchmarkCard
import steam.navigation.ui.LocalDockClearance

/**
 * Entry composable for the screen; onNavigateBack is only called from the back arrow, and the
 * screen never pops itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DnsResolverSettingsScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The application context, not the composable's context, is handed to each repository write,
    // so callbacks never hold the current context.
    val appContext = context.applicationContext
    // Every repository emission recomposes the whole list, and the second LaunchedEffect below
    // restarts on it.
    val state by ResolverRepository.getResolverState().collectAsState()
    // Extra bottom space taken by the dock; it is added to the list's bottom padding so the last
    // card can scroll clear of it.
    val dockClearance = LocalDockClearance.current
    // The scope is cancelled when the screen leaves composition, which also cancels a running
    // forced refresh.
    val scope = rememberCoroutineScope()
    // Saved across configuration changes, but the effects below overwrite it with a fresh read
    // each time they run, so the saved value only shows until the first effect completes.
    var loading by rememberSaveable { mutableStateOf(SteamNetwork.getDefaultStrategy()) }
    // Plain remember, so an in-flight refresh flag is lost on recreation and the button is usable
    // again.
    var refreshing by remember { mutableStateOf(false) }
    
    // Initialize the repository, then reload the current strategy
    LaunchedEffect(context) {
        ResolverRepository.initialize(context)
        loading = SteamNetwork.getDefaultStrategy()
    }
    // Runs again after each state change that is not equal to the last one, so toggles made in the
    // cards are reflected in `loading` without a manual reload.
    LaunchedEffect(state) {
        loading = SteamNetwork.getDefaultStrategy()
    }
    
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.steam_resolver_settings_title)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
            ,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = dockClearance + 24.dp
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Dynamic DNS enable item
            item(key = "dynamic_dns") {
                // Arguments are positional, so their order must match
                // SteamDynamicDnsSettingsCard's parameter list.
                SteamDynamicDnsSettingsCard(
                    state.enabled,
                    state.list.size,
                    loading,
                    refreshing,
                    state.flag,
                    onEnabledChange = { ResolverRepository.setFlag(appContext, it) },
                    onClearCache = {
                        SteamNetwork.reset()
                        loading = SteamNetwork.getDefaultStrategy()
                    },
                    onForceRefresh = {
                        if (!refreshing) {
                            // Set before launching, so a second tap during the same fetch is
                            // ignored by the guard above.
                            refreshing = true
                            scope.launch {
                                try {
                                    // If fetchValue throws, `loading` keeps its old value and only
                                    // the finally block runs.
                                    loading = SteamNetwork.fetchValue()
                                } finally {
                                    // Runs on success, failure or cancellation, so the flag can't
                                    // stay stuck at true.
                                    refreshing = false
                                }
                            }
                        }
                    }
                )
            }

            // Both removal callbacks route to repository save calls with the item given by the
            // card.
            item(key = "resolver_servers") {
                SteamResolverServerBenchmarkCard(
                    onRemoveCustomDns = { ResolverRepository.saveEndpoint(appContext, it) },
                    onRemoveCustomDoh = { ResolverRepository.saveBootstrap(appContext, it) },
                )
            }

            // The limits of 8 apply separately to the endpoints list and the bootstraps list.
            item(key = "custom_resolver") {
                renderResolverAddCard(
                    endpoints = state.endpoints,
                    bootstraps = state.bootstraps,
                    map = state.map,
                    maxEndpoints = 8,
                    maxBootstraps = 8,
                    onAdd = { ResolverRepository.isValidEndpoint(appContext, it) },
                    onAddBootstrap = { endpoint, bootstrapAddresses ->
                        ResolverRepository.checkEndpoints(
                            appContext, endpoint, bootstrapAddresses
                        )
                    },
                )
            }

            // The switch reflects state.strategy, so it only moves once the repository emits the
            // new state.
            item(key = "resolver_strategy") {
                renderStrategyCard(
                    checked = state.strategy,
                    onChange = { enabled: Boolean ->
                        ResolverRepository.setStrategy(appContext, enabled)
                    },
                )
            }

            item(key = "resolver_privacy") {
                renderPrivacyCard()
            }
        }
    }
}

/**
 * Keeps its two input strings in saveable state and derives all validation flags from them on each
 * recomposition; parsed values, not raw text, are compared against the existing lists and map.
 */
@Composable
private fun renderResolverAddCard(
    endpoints: List<String>,
    bootstraps: List<String>,
    map: Map<String, List<String>>,
    maxEndpoints: Int,
    maxBootstraps: Int,
    onAdd: (String) -> Boolean,
    onAddBootstrap: (
        endpoint: String, bootstraps: String
    ) -> Boolean
) {
    val endpointState = rememberSaveable { mutableStateOf("") }
    val bootstrapState = rememberSaveable { mutableStateOf("") }
    val endpoint = endpointState.value
    val isHttps = endpoint.trim().startsWith("https://", ignoreCase = true)
    val endpointError = ResolverInputParser.endpointError(endpoint)
    // Only tried when the endpoint parse gave null and the text is not https, so at most one of
    // the two parse results is non-null.
    val bootstrapError =
        if (endpointError == null && !isHttps) ResolverInputParser.bootstrapError(endpoint) else null
    val bootstrapList = ResolverInputParser.parseBootstrap(bootstrapState.value)
    // True for non-blank text that neither parser accepts; it drives the invalid hint and error
    // colour on the endpoint field.
    val endpointEmpty =
        endpoint.isNotBlank() && endpointError == null && bootstrapError == null
    // Blank bootstrap text is never flagged here, so parseBootstrap's result for empty input
    // decides whether an entry without bootstraps can be added.
    val bootstrapEmpty = bootstrapState.value.isNotBlank() && bootstrapList == null
    // True when the parsed endpoint already exists in bootstraps; the button then shows the
    // Refresh icon and the update label.
    val duplicateEndpoint = endpointError != null && bootstraps.contains(endpointError)
    val duplicateBootstrap = when {
        endpointError != null ->
            duplicateEndpoint && bootstrapList != null &&
                    (map[endpointError] ?: emptyList()) == bootstrapList
        bootstrapError != null -> endpoints.contains(bootstrapError)
        else -> false
    }
    // Example: with 8 bootstraps and a max of 8, a new endpoint is blocked, but an existing one
    // can still be updated because duplicateEndpoint skips the size check.
    val limitReached = when {
        endpointError != null -> !duplicateEndpoint && bootstraps.size >= maxBootstraps
        bootstrapError != null -> endpoints.size >= maxEndpoints
        else -> false
    }
    // The button is enabled only when one parse succeeded and none of the four blocking flags is
    // set.
    val canAdd =
        !endpointEmpty &&
                !bootstrapEmpty &&
                !duplicateBootstrap &&
                !limitReached &&
                (endpointError != null || bootstrapError != null)

    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        )
    ) {
        Column(
            modifier = Modifier
                .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Counts are passed in this order because the header's format string uses them that
            // way.
            renderAddCardHeader(
                endpoints.size,
                maxEndpoints,
                bootstraps.size,
                maxBootstraps,
            )
            // Endpoint input
            TextField(
                value = endpoint,
                onValueChange = {
                    endpointState.value = it.take(512)
                    if(!it.trim().startsWith("https://", ignoreCase = true)) {
                        // Checks the untrimmed new text, so leading spaces are trimmed before the
                        // prefix test as in isHttps; any non-https endpoint empties the bootstrap
                        // input.
                        bootstrapState.value = ""
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.resolver_endpoint_label)) },
                placeholder = { Text(stringResource(R.string.resolver_endpoint_placeholder)) },
                supportingText = if (endpointEmpty) {
                    { Text(stringResource(R.string.resolver_endpoint_invalid)) }
                } else {
                    { Text(stringResource(R.string.resolver_endpoint_hint)) }
                },
                isError = endpointEmpty,
                singleLine = true
            )
            // The bootstrap field exists only for https endpoints; otherwise bootstrapState is
            // held at empty by the endpoint handler.
            if (isHttps) {
                // Bootstrap input
                TextField(
                    value = bootstrapState.value,
                    onValueChange = { bootstrapState.value = it.take(512) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.resolver_bootstrap_label)) },
                    placeholder = { Text(stringResource(R.string.resolver_bootstrap_placeholder)) },
                    supportingText = {
                        Text(
                            if (bootstrapEmpty) {
                                stringResource(R.string.resolver_bootstrap_invalid)
                            } else {
                                stringResource(R.string.resolver_bootstrap_hint)
                            },
                        )
                    },
                    isError = bootstrapEmpty,
                    singleLine = true
                )
            }
            // Picks the callback from the same parse results that enabled the button, and passes
            // the raw field text, not the parsed values.
            FilledTonalButton(
                onClick = {
                    val added = if (endpointError != null) {
                        // Both strings go to the repository, which returns whether anything was
                        // stored.
                        onAddBootstrap(endpointState.value, bootstrapState.value)
                    } else if (bootstrapError != null) {
                        onAdd(endpointState.value)
                    } else {
                        false
                    }
                    if (added) {
                        // Fields clear only after a true result, so a rejected entry stays on
                        // screen for editing.
                        endpointState.value = ""
                        bootstrapState.value = ""
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = canAdd
            ) {
                // Icon and label both switch on duplicateEndpoint, so they always agree with each
                // other.
                Icon(
                    imageVector = if (duplicateEndpoint) Icons.Default.Refresh else Icons.Default.Add,
                    contentDescription = null,
                )
                Text(
                    text = stringResource(
                        if (duplicateEndpoint) R.string.resolver_update else R.string.resolver_add,
                    ),
                    modifier = Modifier.padding(start = 8.dp),
                )
            }
        }
    }
}


/**
 * Header row: a decorative add icon, a title and subtitle taking the remaining width, and a usage
 * text filled from the four counts.
 */
@Composable
private fun renderAddCardHeader(
    endpointCount: Int,
    maxEndpoints: Int,
    bootstrapCount: Int,
    maxBootstraps: Int,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colorScheme.primaryContainer
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = null,
                modifier = Modifier.padding(10.dp)
            )
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.resolver_add_card_title),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(R.string.resolver_add_card_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Format arguments are used in order: endpoint count, endpoint max, bootstrap count,
        // bootstrap max.
        Text(
            text = stringResource(
                R.string.resolver_add_card_usage,
                endpointCount,
                maxEndpoints,
                bootstrapCount,
                maxBootstraps,
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * A static card with a privacy notice string; it takes no state.
 */
@Composable
private fun renderPrivacyCard() {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        )
    ) {
        Text(
            text = stringResource(R.string.resolver_privacy_notice),
            modifier = Modifier.padding(18.dp)
        )
    }
}

/**
 * Wraps one toggle row in a card; the switch shows whatever `checked` the caller passes.
 */
@Composable
private fun renderStrategyCard(
    checked: Boolean,
    onChange: (Boolean) -> Unit,
) {
    Card(modifier = Modifier
        .fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        )
        ) {
        renderToggleRow(
            title = stringResource(R.string.resolver_strategy_title),
            subtitle = stringResource(R.string.resolver_strategy_description),
            checked = checked,
            onChange = onChange
        )
    }
}

/**
 * Stateless toggle: the displayed value comes only from `checked`, so it does not move unless the
 * caller's state changes.
 */
@Composable
private fun renderToggleRow(
    title: String,
    subtitle: String,
    checked: Boolean,
    onChange: (Boolean) -> Unit,
) {
    // The whole row is clickable and sends the inverted value, so tapping the text does the same
    // as tapping the switch.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onChange(!checked) }
            .padding(horizontal = 18.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The switch calls onChange directly with its new value, the same value the row click
        // sends.
        Switch(
            checked = checked,
            onCheckedChange = onChange
        )
    }
}
