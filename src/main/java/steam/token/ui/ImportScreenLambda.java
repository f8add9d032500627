package steam.token.ui;

import base.Action;
import base.Function1;
import base.Function2;

import model.Composer;

/**
 * Keeps the arguments of an import-screen call so importScreenRestart can be called later with the
 * same inputs.
 */
public final class ImportScreenLambda implements Function2 {
    public final boolean $userTarget;
    public final Action $onDismiss;
    public final ImportConfig $config;
    public final int $current;
    public final int $total;
    public final Function1 $onSelect;
    public final Action $onBack;
    public final Action $onNext;
    public final Action $onImport;
    public final Action $onScan;
    public final boolean $loginScreen;
    public final Action $onConfirm;
    public final int $changed;
    public final int $default;

    public ImportScreenLambda(boolean userTarget, Action onDismiss, ImportConfig importConfig, int current, int total, Function1 onSelect, Action onBack, Action onNext, Action onImport, Action onScan, boolean loginScreen, Action onConfirm, int changed, int defaults) {
        this.$userTarget = userTarget;
        this.$onDismiss = onDismiss;
        this.$config = importConfig;
        this.$current = current;
        this.$total = total;
        this.$onSelect = onSelect;
        this.$onBack = onBack;
        this.$onNext = onNext;
        this.$onImport = onImport;
        this.$onScan = onScan;
        this.$loginScreen = loginScreen;
        this.$onConfirm = onConfirm;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return SteamScreenHelpers.importScreenRestart(this.$userTarget, this.$onDismiss, this.$config, this.$current, this.$total, this.$onSelect, this.$onBack, this.$onNext, this.$onImport, this.$onScan, this.$loginScreen, this.$onConfirm, this.$changed, this.$default, (Composer) obj, (Integer) obj2);
    }
}
