package steam.token.ui;

import app.account.Account;

import app.ui.pull.PullToSearchState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Set;

/**
 * Keeps the arguments of an account-list call so accountListRestart can be called later with the
 * same inputs.
 */
public final class AccountListLambda implements Function2 {
    public final Account $account;
    public final List $entries;
    public final List $balance;
    public final boolean $merchant;
    public final String $query;
    public final List $items;
    public final boolean $show;
    /**
     * Holds the pullToSearchState constructor argument.
     */
    public final PullToSearchState $pulledByTask;
    public final Set $selection;
    public final Function1 $factory;
    public final Function1 $key;
    public final Function1 $onSelect;
    public final Function0 $onPin;
    public final Function0 $onRefresh;
    public final Function2 $header;
    public final int $changed;
    public final int $default;

    public AccountListLambda(Account account, List entries, List balance, boolean merchant, String query, List items, boolean show, PullToSearchState pullToSearchState, Set selection, Function1 factory, Function1 key, Function1 onSelect, Function0 onPin, Function0 onRefresh, Function2 header, int changed, int defaults) {
        this.$account = account;
        this.$entries = entries;
        this.$balance = balance;
        this.$merchant = merchant;
        this.$query = query;
        this.$items = items;
        this.$show = show;
        this.$pulledByTask = pullToSearchState;
        this.$selection = selection;
        this.$factory = factory;
        this.$key = key;
        this.$onSelect = onSelect;
        this.$onPin = onPin;
        this.$onRefresh = onRefresh;
        this.$header = header;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return SteamScreenHelpers.accountListRestart(this.$account, this.$entries, this.$balance, this.$merchant, this.$query, this.$items, this.$show, this.$pulledByTask, this.$selection, this.$factory, this.$key, this.$onSelect, this.$onPin, this.$onRefresh, this.$header, this.$changed, this.$default, (Composer) obj, (Integer) obj2);
    }
}
