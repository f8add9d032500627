/*
 * Captures sixteen values, including a DatabaseEntry, a VaultDiagnostics and ten Function0
 * callbacks, and on invocation with a Composer and an Integer forwards all of them plus those two
 * arguments to MdbxManagerScreenKt.showHistory, returning its result. Fields are assigned and read
 * back in one fixed order that mirrors showHistory's parameters.
 */
package app.mdbx.ui;

import app.vault2.DatabaseEntry;

import app.vault3.VaultDiagnostics;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HistoryLambda implements Function2 {
    public final DatabaseEntry source;
    public final boolean enabled;
    public final int mode;
    public final VaultDiagnostics dao;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    public final Function0 fourth;
    public final Function0 fifth;
    public final Function0 sixth;
    public final Function0 seventh;
    public final Function0 eighth;
    public final Function0 ninth;
    public final Function0 tenth;
    public final int startIndex;
    public final int endIndex;

    /**
     * The ten Function0 and three int parameters are interchangeable by type; reordering them
     * compiles but hands showHistory the wrong callback or number.
     */
    public HistoryLambda(DatabaseEntry databaseEntry, boolean z, int i, VaultDiagnostics vaultDiagnostics, Function0 action, Function0 action2, Function0 action3, Function0 action4, Function0 action5, Function0 action6, Function0 action7, Function0 action8, Function0 action9, Function0 action10, int i2, int i3) {
        this.source = databaseEntry;
        this.enabled = z;
        this.mode = i;
        this.dao = vaultDiagnostics;
        this.first = action;
        this.second = action2;
        this.third = action3;
        this.fourth = action4;
        this.fifth = action5;
        this.sixth = action6;
        this.seventh = action7;
        this.eighth = action8;
        this.ninth = action9;
        this.tenth = action10;
        this.startIndex = i2;
        this.endIndex = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException for arguments of any other type; the callbacks
        // themselves are not invoked here.
        return MdbxManagerScreenKt.showHistory(this.source, this.enabled, this.mode, this.dao, this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth, this.ninth, this.tenth, this.startIndex, this.endIndex, (Composer) obj, (Integer) obj2);
    }
}
