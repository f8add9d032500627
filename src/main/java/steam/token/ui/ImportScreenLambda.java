package steam.token.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * Keeps the arguments of an import-screen call so importScreenRestart can be called later with the
 * same inputs.
 */
public final class ImportScreenLambda implements Function2 {
    public final boolean $userTarget;
    public final Function0 $onDismiss;
    public final ImportConfig $config;
    public final int $current;
    public final int $total;
    public final Function1 $onSelect;
    public final Function0 $onBack;
    public final Function0 $onNext;
    public final Function0 $onImport;
    public final Function0 $onScan;
    public final boolean $loginScreen;
    public final Function0 $onConfirm;
    public final int $changed;
    public final int $default;

    public ImportScreenLambda(boolean userTarget, Function0 onDismiss, ImportConfig importConfig, int current, int total, Function1 onSelect, Function0 onBack, Function0 onNext, Function0 onImport, Function0 onScan, boolean loginScreen, Function0 onConfirm, int changed, int defaults) {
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
