package steam.editor;

import E8.M_2;

import h1.a1_2;

import app.steam.resolver.SteamHostResolver;

import t8.a_2;

import steam.dns.SteamHost;

/**
 * Holds five captured values. Nothing runs at construction.
 */
public final class SteamHostsActionsMenuFactory implements a_2 {
    public final SteamHost $host;
    public final M_2 $scope;
    public final a1_2 $uiState$delegate;
    public final SteamHostResolver $viewModel;
    public final a1_2 $was302$delegate;

    public SteamHostsActionsMenuFactory(SteamHost host, M_2 scope, a1_2 uiState, SteamHostResolver viewModel, a1_2 was302) {
        this.$host = host;
        this.$scope = scope;
        this.$uiState$delegate = uiState;
        this.$viewModel = viewModel;
        this.$was302$delegate = was302;
    }

    @Override
    public final Object invoke() {
        // Each invoke calls launchBenchmarkStep again with the same captured host, scope, state
        // holders and view model, in constructor order.
        return ResolverCardContent.launchBenchmarkStep(this.$host, this.$scope, this.$uiState$delegate, this.$viewModel, this.$was302$delegate);
    }
}
