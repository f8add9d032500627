/*
 * Stores an account, a snapshot, settings, four callbacks and a MutableState. When invoked with a
 * LazyListScope, it passes all of them to SteamCommunityActivityContent in declaration order,
 * followed by the scope. The same stored values are reused on every invocation, so changing what
 * the list shows means building a new instance.
 */
package steam.community.ui;

import app.account.Account;
import app.steam.viewmodel.SteamSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import steam.community.recent.AccountSnapshot;

import androidx.compose.foundation.lazy.LazyListScope;

public final class SteamCommunityContentFunction implements Function1 {
    public final Account account;
    public final AccountSnapshot repository;
    public final SteamSettings settings;
    public final Function0 onBack;
    public final Function1 onSelect;
    public final Function0 onRefresh;
    public final Function1 onOpenUrl;
    /**
     * Holds the MutableState object itself rather than its value, so the content receives the
     * holder.
     */
    public final MutableState navController;

    public SteamCommunityContentFunction(Account account, AccountSnapshot repository, SteamSettings settings, Function0 onBack, Function1 onSelect, Function0 onRefresh, Function1 onOpenUrl, MutableState navController) {
        this.account = account;
        this.repository = repository;
        this.settings = settings;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.onOpenUrl = onOpenUrl;
        this.navController = navController;
    }

    @Override // base.Function1
    public final Object invoke(Object obj) {
        SteamCommunityActivityContentKt.SteamCommunityActivityContent(this.account, this.repository, this.settings, this.onBack, this.onSelect, this.onRefresh, this.onOpenUrl, this.navController, (LazyListScope) obj);
        return kotlin.Unit.INSTANCE;
    }
}
