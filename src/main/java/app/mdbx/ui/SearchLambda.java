/*
 * Takes one String and, when invoked, passes it last, after the captured M_2, DatabaseRepository
 * and six a1_2 values, to MdbxWebDavOpenScreenKt.launchConnectToWebDav, returning its result.
 */
package app.mdbx.ui;

import E8.M_2;

import app.vault.DatabaseRepository;

import h1.a1_2;

import kotlin.jvm.functions.Function1;

public final class SearchLambda implements Function1 {
    public final M_2 db;
    public final DatabaseRepository store;
    public final a1_2 stateK;
    public final a1_2 stateN;
    public final a1_2 stateP;
    public final a1_2 stateQ;
    public final a1_2 stateR;
    public final a1_2 stateT;

    /**
     * The six a1_2 parameters share a type, so their order alone links each to its slot in
     * launchConnectToWebDav.
     */
    public SearchLambda(M_2 coroutineScope, DatabaseRepository databaseRepository, a1_2 buttonState, a1_2 buttonState2, a1_2 buttonState3, a1_2 buttonState4, a1_2 buttonState5, a1_2 buttonState6) {
        this.db = coroutineScope;
        this.store = databaseRepository;
        this.stateK = buttonState;
        this.stateN = buttonState2;
        this.stateP = buttonState3;
        this.stateQ = buttonState4;
        this.stateR = buttonState5;
        this.stateT = buttonState6;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException; a null passes the cast and reaches
        // launchConnectToWebDav.
        return MdbxWebDavOpenScreenKt.launchConnectToWebDav(this.db, this.store, this.stateK, this.stateN, this.stateP, this.stateQ, this.stateR, this.stateT, (String) obj);
    }
}
