/*
 * Holds twenty-two captured values and, when applied to a LazyListScope, hands all of them plus
 * that scope to MdbxManagerScreenKt.showCommitList, returning whatever it returns. The constructor
 * copies each argument into a final field in parameter order, and invoke passes the fields back in
 * the same order with the scope last, so both lists must stay aligned with showCommitList's
 * signature. The ten Function0 fields are passed on unevaluated; when, or whether, they run is
 * decided by showCommitList.
 */
package app.mdbx.ui;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.vault3.VaultDiagnostics;

import app.vault2.DatabaseEntry;

import androidx.compose.foundation.lazy.LazyListScope;

public final class CommitListLambda implements Function1 {
    public final VaultDiagnostics dao;
    public final DatabaseEntry scope;
    public final String path;
    public final Context context;
    public final boolean debug;
    public final boolean dark;
    public final int pageSize;
    public final Function0 cursor;
    public final int offset;
    public final Function0 query;
    public final boolean ascending;
    public final Function0 sortKey;
    public final Function0 filter;
    public final boolean grouped;
    public final boolean showHidden;
    public final boolean compact;
    public final Function0 stateD;
    public final Function0 stateE;
    public final Function0 stateF;
    public final Function0 stateG;
    public final Function0 stateH;
    public final Function0 stateI;

    /**
     * Ten Function0, six boolean and two int parameters share types, so swapping two of the same
     * type still compiles and only position ties each to its meaning.
     */
    public CommitListLambda(VaultDiagnostics vaultDiagnostics, DatabaseEntry databaseEntry, String str, Context context, boolean z, boolean z2, int i, Function0 action, int i2, Function0 action2, boolean z3, Function0 action3, Function0 action4, boolean z4, boolean z5, boolean z6, Function0 action5, Function0 action6, Function0 action7, Function0 action8, Function0 action9, Function0 action10) {
        this.dao = vaultDiagnostics;
        this.scope = databaseEntry;
        this.path = str;
        this.context = context;
        this.debug = z;
        this.dark = z2;
        this.pageSize = i;
        this.cursor = action;
        this.offset = i2;
        this.query = action2;
        this.ascending = z3;
        this.sortKey = action3;
        this.filter = action4;
        this.grouped = z4;
        this.showHidden = z5;
        this.compact = z6;
        this.stateD = action5;
        this.stateE = action6;
        this.stateF = action7;
        this.stateG = action8;
        this.stateH = action9;
        this.stateI = action10;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast requires the argument to be a LazyListScope; anything else throws
        // ClassCastException before showCommitList runs.
        return MdbxManagerScreenKt.showCommitList(this.dao, this.scope, this.path, this.context, this.debug, this.dark, this.pageSize, this.cursor, this.offset, this.query, this.ascending, this.sortKey, this.filter, this.grouped, this.showHidden, this.compact, this.stateD, this.stateE, this.stateF, this.stateG, this.stateH, this.stateI, (LazyListScope) obj);
    }
}
