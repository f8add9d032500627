/*
 * Bundles a host, a coroutine scope, a resolver view model and two MutableState holders so that a
 * no-argument callback can later run ResolverCardContent.launchBenchmarkStep on them. Nothing runs
 * at construction. Each invoke makes a fresh call with the same five captured objects and returns
 * its result unchanged.
 */
package steam.editor;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import app.steam.resolver.SteamHostResolver;

import kotlin.jvm.functions.Function0;

import steam.dns.SteamHost;

public final class SteamHostsActionsMenuFactory implements Function0 {
    public final SteamHost $host;
    public final CoroutineScope $scope;
    public final MutableState $uiState$delegate;
    public final SteamHostResolver $viewModel;
    public final MutableState $was302$delegate;

    /**
     * The two MutableState objects are held by reference, so any write made through them during a
     * call is visible to every other holder of the same state.
     */
    public SteamHostsActionsMenuFactory(SteamHost host, CoroutineScope scope, MutableState uiState, SteamHostResolver viewModel, MutableState was302) {
        this.$host = host;
        this.$scope = scope;
        this.$uiState$delegate = uiState;
        this.$viewModel = viewModel;
        this.$was302$delegate = was302;
    }

    @Override
    public final Object invoke() {
        return ResolverCardContent.launchBenchmarkStep(this.$host, this.$scope, this.$uiState$delegate, this.$viewModel, this.$was302$delegate);
    }
}
