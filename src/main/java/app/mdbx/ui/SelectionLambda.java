/*
 * Applied to a LazyListScope, forwards ten captured values and that scope to
 * MdbxHealthScreens.renderSelection and returns its result; the scope is the only value supplied
 * at call time.
 */
package app.mdbx.ui;

import app.vault3.VaultDiagnostics;

import app.vault2.DatabaseEntry;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;

public final class SelectionLambda implements Function1 {
    public final VaultDiagnostics dao;
    public final DatabaseEntry scope;
    public final Function0 key;
    public final MutableState provider;
    public final Function0 label;
    public final boolean selected;
    public final Function0 onSelect;
    public final Function0 onClear;
    public final Function0 items;
    public final Function0 count;

    /**
     * Six Function0 parameters share one type, so their order is what matches each to
     * renderSelection's parameters; the MutableState holder itself, not a snapshot of its value,
     * is passed on.
     */
    public SelectionLambda(VaultDiagnostics vaultDiagnostics, DatabaseEntry databaseEntry, Function0 action, MutableState buttonState, Function0 action2, boolean z, Function0 action3, Function0 action4, Function0 action5, Function0 action6) {
        this.dao = vaultDiagnostics;
        this.scope = databaseEntry;
        this.key = action;
        this.provider = buttonState;
        this.label = action2;
        this.selected = z;
        this.onSelect = action3;
        this.onClear = action4;
        this.items = action5;
        this.count = action6;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast fails with ClassCastException unless the argument is a LazyListScope.
        return MdbxHealthScreens.renderSelection(this.dao, this.scope, this.key, this.provider, this.label, this.selected, this.onSelect, this.onClear, this.items, this.count, (LazyListScope) obj);
    }
}
