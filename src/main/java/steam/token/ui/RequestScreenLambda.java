package steam.token.ui;

import app.ui.pull.PullToSearchState;

import app.vault2.DecryptedEntry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import java.util.List;

/**
 * Keeps the arguments of a request-screen call so requestScreenRestart can be called later with
 * the same inputs.
 */
public final class RequestScreenLambda implements Function2 {
    public final List $filter;
    public final List $requests;
    public final DecryptedEntry $friendEntry;
    public final boolean $enabled;
    public final PullToSearchState $pullState;
    public final Function1 $onSelect;
    public final Function0 $onAnalyze;
    public final Function0 $onApply;
    public final Function0 $onConfirm;
    public final Function0 $onBack;
    public final Function1 $action;
    public final Function1 $condition;
    public final int $changed;
    public final int $default;

    public RequestScreenLambda(List filter, List requests, DecryptedEntry friendEntry, boolean enabled, PullToSearchState pullState, Function1 onSelect, Function0 onAnalyze, Function0 onApply, Function0 onConfirm, Function0 onBack, Function1 action, Function1 condition, int changed, int defaults) {
        this.$filter = filter;
        this.$requests = requests;
        this.$friendEntry = friendEntry;
        this.$enabled = enabled;
        this.$pullState = pullState;
        this.$onSelect = onSelect;
        this.$onAnalyze = onAnalyze;
        this.$onApply = onApply;
        this.$onConfirm = onConfirm;
        this.$onBack = onBack;
        this.$action = action;
        this.$condition = condition;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return SteamScreenHelpers.requestScreenRestart(this.$filter, this.$requests, this.$friendEntry, this.$enabled, this.$pullState, this.$onSelect, this.$onAnalyze, this.$onApply, this.$onConfirm, this.$onBack, this.$action, this.$condition, this.$changed, this.$default, (Composer) obj, (Integer) obj2);
    }
}
