/*
 * Captures eleven values and, when called with a Composer and an Integer, forwards them with those
 * two arguments to MdbxHealthScreens.renderToggle, returning its result; none of the six Function0
 * callbacks is run here.
 */
package app.mdbx.ui;

import app.vault2.DatabaseEntry;

import app.vault3.VaultDiagnostics;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final DatabaseEntry scope;
    public final VaultDiagnostics dao;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    public final Function0 fourth;
    public final Function0 fifth;
    public final Function0 sixth;
    public final boolean checked;
    public final int minCount;
    public final int maxCount;

    /**
     * The six Function0 and two int parameters are matched to renderToggle's slots only by
     * position, since a swap within either type still compiles.
     */
    public ToggleLambda(DatabaseEntry databaseEntry, VaultDiagnostics vaultDiagnostics, Function0 action, Function0 action2, Function0 action3, Function0 action4, Function0 action5, Function0 action6, boolean z, int i, int i2) {
        this.scope = databaseEntry;
        this.dao = vaultDiagnostics;
        this.first = action;
        this.second = action2;
        this.third = action3;
        this.fourth = action4;
        this.fifth = action5;
        this.sixth = action6;
        this.checked = z;
        this.minCount = i;
        this.maxCount = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Arguments of other types fail at the casts with ClassCastException.
        return MdbxHealthScreens.renderToggle(this.scope, this.dao, this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.checked, this.minCount, this.maxCount, (Composer) obj, (Integer) obj2);
    }
}
