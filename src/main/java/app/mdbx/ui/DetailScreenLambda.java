/*
 * Captures thirty-two values and, when called with a Composer and an Integer, passes every field
 * plus those two arguments to ScreenFactory.createDetailScreen, returning its result. The
 * constructor assigns fields in parameter order and invoke reads them in the same order, so adding
 * or removing a value means editing the parameter list, the assignments, the field list and the
 * forwarding call together. The sixteen Function0 fields are only stored and passed on; none is
 * called here.
 */
package app.mdbx.ui;

import A1.m_2;

import app.vault.SettingsViewModel;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.vault2.DecryptedEntry;

import java.util.List;

import p0.o1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.backup.PasswordStore;

public final class DetailScreenLambda implements Function2 {
    public final DecryptedEntry scope;
    public final PasswordStore store;
    public final SettingsViewModel navigator;
    public final o1_2 repository;
    public final ScreenSettings settings;
    public final String title;
    public final Function0 pageState;
    public final Function0 loadingState;
    public final Function0 errorState;
    public final Function0 itemsState;
    public final Function0 selectionState;
    public final Function0 sortState;
    public final Function0 filterState;
    public final Function0 searchState;
    public final Function0 dateState;
    public final Function0 countState;
    public final Function0 statsState;
    public final Function0 menuState;
    public final Function0 themeState;
    public final Function0 actionState;
    public final Function0 dialogState;
    public final Function0 refreshState;
    /**
     * The List is stored by reference, so changes its owner makes after construction are visible
     * when invoke runs.
     */
    public final List items;
    public final int position;
    /**
     * Holds the SearchHighlightMode argument; it goes to createDetailScreen in the slot right
     * after position.
     */
    public final SearchHighlightMode commitKey;
    public final boolean enabled;
    public final m_2 clock;
    public final Context context;
    public final int width;
    public final int height;
    public final int gap;
    public final int rows;

    /**
     * Sixteen consecutive Function0 parameters and five int parameters are indistinguishable by
     * type, so a shifted argument compiles and silently changes which lambda or number
     * createDetailScreen sees in each slot.
     */
    public DetailScreenLambda(DecryptedEntry decryptedEntry, PasswordStore passwordStore, SettingsViewModel settingsViewModel, o1_2 dao, ScreenSettings screenSettings, String str, Function0 action, Function0 action2, Function0 action3, Function0 action4, Function0 action5, Function0 action6, Function0 action7, Function0 action8, Function0 action9, Function0 action10, Function0 action11, Function0 action12, Function0 action13, Function0 action14, Function0 action15, Function0 action16, List list, int i, SearchHighlightMode searchHighlightMode, boolean z, m_2 modifier, Context context, int i2, int i3, int i4, int i5) {
        this.scope = decryptedEntry;
        this.store = passwordStore;
        this.navigator = settingsViewModel;
        this.repository = dao;
        this.settings = screenSettings;
        this.title = str;
        this.pageState = action;
        this.loadingState = action2;
        this.errorState = action3;
        this.itemsState = action4;
        this.selectionState = action5;
        this.sortState = action6;
        this.filterState = action7;
        this.searchState = action8;
        this.dateState = action9;
        this.countState = action10;
        this.statsState = action11;
        this.menuState = action12;
        this.themeState = action13;
        this.actionState = action14;
        this.dialogState = action15;
        this.refreshState = action16;
        this.items = list;
        this.position = i;
        this.commitKey = searchHighlightMode;
        this.enabled = z;
        this.clock = modifier;
        this.context = context;
        this.width = i2;
        this.height = i3;
        this.gap = i4;
        this.rows = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each field is forwarded once, in declaration order, with the cast Composer and Integer
        // appended; a wrong argument type throws ClassCastException at the casts.
        return ScreenFactory.createDetailScreen(this.scope, this.store, this.navigator, this.repository, this.settings, this.title, this.pageState, this.loadingState, this.errorState, this.itemsState, this.selectionState, this.sortState, this.filterState, this.searchState, this.dateState, this.countState, this.statsState, this.menuState, this.themeState, this.actionState, this.dialogState, this.refreshState, this.items, this.position, this.commitKey, this.enabled, this.clock, this.context, this.width, this.height, this.gap, this.rows, (Composer) obj, (Integer) obj2);
    }
}
