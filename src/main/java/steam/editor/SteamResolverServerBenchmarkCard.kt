/*
 * Renders a card that lists built-in and custom resolver servers, each with its latest benchmark
 * summary, an enable switch and, for custom entries, a delete button. The card reads the resolver
 * settings as state, builds a server list with no repeated ids, and keeps two pieces of local
 * state: the set of server ids being tested and a map of results by id. A single-row test and the
 * run-all button follow the same path: add ids to the pending set, call the resolver in the
 * composition's coroutine scope, merge results into the map, then remove the ids in a finally
 * block. Switch changes are written to the settings object, and removals go to the caller's
 * callbacks.
 */
package steam.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.steam.resolver.SteamHostResolver
import app.steam.resolver.SteamResolverBenchmarkResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import steam.dns.DnsHost
import steam.settings.SteamResolverSettings

/**
 * Stateless row: every value and callback comes from the card, and a null onRemove hides the
 * delete button.
 */
@Composable
private fun ResolverBenchmarkRow(
    host: DnsHost,
    result: SteamResolverBenchmarkResult?,
    isPending: Boolean,
    isEnabled: Boolean,
    onToggle: (Boolean) -> Unit,
    onRemove: (() -> Unit)?,
    onTest: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // The server name is dimmed while the server is disabled.
            Text(
                text = host.name,
                color = if (isEnabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyLarge
            )
            // isSystem is checked first, so a system host shows the summary text even if other
            // flags are set; a missing DoH URL or DNS address, or a host with none of the flags,
            // gives an empty subtitle.
            val subtitle = when {
                host.isSystem -> stringResource(R.string.steam_resolver_system_summary)
                host.isDoh -> host.dohUrl ?: ""
                host.isDns -> host.address ?: ""
                else -> ""
            }
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
            // The bootstrap line appears only for DoH hosts that have bootstrap addresses, joined
            // with ", ".
            if (host.isDoh && host.bootstrapAddresses.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.steam_resolver_doh_bootstrap, host.bootstrapAddresses.joinToString(", ")),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            // Pending wins over any stored result, so a rerun shows the testing text instead of
            // the old figures. An em dash means never tested. Full latency needs every host to
            // succeed plus an average; for example, 3 of 4 hosts succeeding with an average of 40
            // ms gives the partial text filled with 3, 4 and 40. Successes without an average fall
            // back to the failed text.
            val summary = when {
                isPending -> stringResource(R.string.steam_resolver_benchmark_testing)
                result == null -> "\u2014"
                !result.hasSuccessfulHosts -> stringResource(R.string.steam_resolver_benchmark_failed)
                result.successfulHosts == result.totalHosts && result.averageLatencyMillis != null ->
                    stringResource(R.string.steam_resolver_benchmark_latency, result.averageLatencyMillis)
                result.averageLatencyMillis != null ->
                    stringResource(R.string.steam_resolver_benchmark_partial, result.successfulHosts, result.totalHosts, result.averageLatencyMillis)
                else -> stringResource(R.string.steam_resolver_benchmark_failed)
            }
            // Any result with at least one successful host, partial ones included, uses the
            // primary color, even while a rerun is pending.
            Text(
                text = summary,
                color = if (result != null && result.hasSuccessfulHosts) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            // Disabled while pending; resolveServer also ignores repeat calls for a pending id.
            TextButton(onClick = onTest, enabled = !isPending) { Icon(Icons.Default.Refresh, contentDescription = null) }
        }
        Switch(checked = isEnabled, onCheckedChange = onToggle)
        if (onRemove != null) {
            IconButton(onClick = onRemove) { Icon(Icons.Default.Delete, contentDescription = null) }
        }
    }
}

/**
 * Collecting the settings state means the server list and the switch positions recompose whenever
 * the settings change.
 */
@Composable
fun SteamResolverServerBenchmarkCard(
    onRemoveCustomDns: (String) -> Unit,
    onRemoveCustomDoh: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Settings writes from the toggle lambdas receive the application context rather than the
    // current one.
    val context = LocalContext.current.applicationContext
    val hostsState by SteamResolverSettings.state.collectAsState()
    val scope = rememberCoroutineScope()
    // Remembered, so one resolver instance serves every test for as long as the card stays in
    // composition.
    val resolver = remember { SteamHostResolver() }
    // Built-in servers first, then custom DNS and DoH entries, without duplicate ids.
    val servers = remember(hostsState.customDnsServers, hostsState.customDohServers, hostsState.dohBootstrapServers) {
        // Only the custom lists and the bootstrap map are keys, so the built-in list is read only
        // when one of them changes. distinctBy keeps the first entry for each id, so on a clash a
        // built-in entry beats a custom DNS entry, which beats a custom DoH entry.
        buildList {
            addAll(DnsHost.builtInHosts())
            addAll(hostsState.customDnsServers.map { DnsHost.fromDnsAddress(it) })
            // A DoH URL with no entry in the bootstrap map gets an empty bootstrap list.
            addAll(hostsState.customDohServers.map { DnsHost.fromDohUrl(it, hostsState.dohBootstrapServers[it] ?: emptyList()) })
        }.distinctBy { it.id }
    }
    // Ids of servers with a resolve in flight; rows use this set for their pending state.
    val benchmarking = remember { mutableStateOf(setOf<String>()) }
    // Results by server id; they are held with remember only, so they are lost when the card
    // leaves composition.
    val results = remember { mutableStateOf(mapOf<String, SteamResolverBenchmarkResult>()) }

    // The id is added before launching, so the row turns pending at once. The finally block
    // removes it even when resolve throws or the scope is cancelled. A new result replaces any
    // older one for the same id.
    fun resolveServer(server: DnsHost) {
        if (benchmarking.value.contains(server.id)) return
        benchmarking.value = benchmarking.value + server.id
        scope.launch {
            try {
                val result = resolver.resolve(server)
                results.value = results.value + (server.id to result)
            } finally {
                benchmarking.value = benchmarking.value - server.id
            }
        }
    }

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(0.dp)) {
            Row(modifier = Modifier.padding(18.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.steam_resolver_benchmark_title),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        text = stringResource(R.string.steam_resolver_benchmark_description),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                FilledTonalButton(
                    onClick = {
                        // Marks every server as pending and benchmarks them all in parallel.
                        if (servers.isNotEmpty() && benchmarking.value.isEmpty()) {
                            // The whole pending set is replaced; this is possible because the run
                            // starts only when nothing is pending.
                            benchmarking.value = servers.map { it.id }.toSet()
                            scope.launch {
                                try {
                                    // Each server resolves in its own async child. If any of them
                                    // throws, awaitAll rethrows and no result from this run is
                                    // merged, but the finally block still clears the pending set.
                                    val newResults = servers.map { server ->
                                        async { server.id to resolver.resolve(server) }
                                    }.awaitAll().toMap()
                                    results.value = results.value + newResults
                                } finally {
                                    benchmarking.value = emptySet()
                                }
                            }
                        }
                    },
                    enabled = servers.isNotEmpty() && benchmarking.value.isEmpty()
                ) { Icon(Icons.Default.PlayArrow, contentDescription = null) }
            }
            // Dividers go between rows only, never above the first.
            servers.forEachIndexed { idx, server ->
                if (idx > 0) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 18.dp),
                        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f)
                    )
                }
                // Built-in status is decided by equality with the built-in list, which is read
                // again for each row.
                val isBuiltIn = DnsHost.builtInHosts().contains(server)
                val result = results.value[server.id]
                val isPending = benchmarking.value.contains(server.id)
                val isEnabled = hostsState.isEnabled(server)
                // System hosts, built-in servers and custom servers each have their own settings
                // setter; the built-in and custom setters take the server id.
                val onToggle: (Boolean) -> Unit = when {
                    server.isSystem -> { enabled -> SteamResolverSettings.setSystemResolverEnabled(context, enabled) }
                    isBuiltIn -> { enabled -> SteamResolverSettings.setBuiltInServerEnabled(context, server.id, enabled) }
                    else -> { enabled -> SteamResolverSettings.setCustomServerEnabled(context, server.id, enabled) }
                }
                // Only custom entries can be deleted: DNS entries pass their address and DoH
                // entries pass their URL to the caller. A missing address or URL gives null and so
                // no delete button. remember keys the lambda on the callback and the value.
                val onRemove: (() -> Unit)? = if (!isBuiltIn && server.isDns) {
                    server.address?.let { address -> remember(onRemoveCustomDns, address) { { onRemoveCustomDns(address) } } }
                } else if (!isBuiltIn && server.isDoh) {
                    server.dohUrl?.let { url -> remember(onRemoveCustomDoh, url) { { onRemoveCustomDoh(url) } } }
                } else {
                    null
                }
                // onTest goes through resolveServer, which applies the duplicate guard and the
                // pending bookkeeping for this one server.
                ResolverBenchmarkRow(
                    server,
                    result,
                    isPending = isPending,
                    isEnabled = isEnabled,
                    onToggle = onToggle,
                    onRemove = onRemove,
                    onTest = { resolveServer(server) }
                )
            }
        }
    }
}
