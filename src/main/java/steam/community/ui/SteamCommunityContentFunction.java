package steam.community.ui;

import app.account.Account;
import app.steam.viewmodel.SteamSettings;
import base.Action;
import base.Function1;
import model.ButtonState;
import steam.community.recent.AccountSnapshot;

import events.Event;

/**
 * Turns an Event into the content call. Every other argument is fixed when this object is built.
 */
public final class SteamCommunityContentFunction implements Function1 {
    public final Account account;
    public final AccountSnapshot repository;
    public final SteamSettings settings;
    public final Action onBack;
    public final Function1 onSelect;
    public final Action onRefresh;
    public final Function1 onOpenUrl;
    public final ButtonState navController;

    public SteamCommunityContentFunction(Account account, AccountSnapshot repository, SteamSettings settings, Action onBack, Function1 onSelect, Action onRefresh, Function1 onOpenUrl, ButtonState navController) {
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
        // The argument order must match SteamCommunityActivityContent. onSelect and onOpenUrl
        // share a type, as do onBack and onRefresh, so swapping them still compiles. A non-Event
        // argument throws on the cast.
        return SteamCommunityActivityContentKt.SteamCommunityActivityContent(this.account, this.repository, this.settings, this.onBack, this.onSelect, this.onRefresh, this.onOpenUrl, this.navController, (Event) obj);
    }
}
