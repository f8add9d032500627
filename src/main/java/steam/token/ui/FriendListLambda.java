package steam.token.ui;

import app.account.Account;
import app.vault2.DecryptedEntry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import java.util.List;

/**
 * Keeps the arguments of a friend-list call so friendListRestart can be called later with the same
 * inputs.
 */
public final class FriendListLambda implements Function2 {
    public final Account $account;
    public final DecryptedEntry $entry;
    public final List $friends;
    public final List $requests;
    public final String $query;
    public final Function0 $onAdd;
    public final Function0 $onRefresh;
    public final Function0 $onBack;
    public final Function0 $onSearch;
    public final Function0 $onClear;
    public final Function3 $content;
    public final Function2 $header;
    public final Function2 $footer;
    public final int $changed;
    public final int $default;

    public FriendListLambda(Account account, DecryptedEntry entry, List friends, List requests, String query, Function0 onAdd, Function0 onRefresh, Function0 onBack, Function0 onSearch, Function0 onClear, Function3 content, Function2 header, Function2 footer, int changed, int defaults) {
        this.$account = account;
        this.$entry = entry;
        this.$friends = friends;
        this.$requests = requests;
        this.$query = query;
        this.$onAdd = onAdd;
        this.$onRefresh = onRefresh;
        this.$onBack = onBack;
        this.$onSearch = onSearch;
        this.$onClear = onClear;
        this.$content = content;
        this.$header = header;
        this.$footer = footer;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return SteamScreenHelpers.friendListRestart(this.$account, this.$entry, this.$friends, this.$requests, this.$query, this.$onAdd, this.$onRefresh, this.$onBack, this.$onSearch, this.$onClear, this.$content, this.$header, this.$footer, this.$changed, this.$default, (Composer) obj, (Integer) obj2);
    }
}
