/*
 * Holds the title and back-icon composable wrappers for the Steam settings screen. Each is keyed
 * the same as its body's trace key. The fields are static and not final, and the getters return
 * their current values.
 */
package app.mdbx.ui;

import composition.ComposableLambdaKt;

import base.Function2;

import core.Unit;

import model.Composer;

public final class SteamSettingsComposables {
    public static final SteamSettingsComposables INSTANCE = new SteamSettingsComposables();

    /**
     * Initializing this field loads SteamTitleLambda and creates its INSTANCE.
     */
    public static Function2<Composer, Integer, Unit> titleLambda = ComposableLambdaKt.composableLambdaInstance(-339985769, false, SteamTitleLambda.INSTANCE);

    public static Function2<Composer, Integer, Unit> backIconLambda = ComposableLambdaKt.composableLambdaInstance(-572824073, false, SteamBackIconLambda.INSTANCE);

    public final Function2<Composer, Integer, Unit> getTitleLambda() {
        return titleLambda;
    }

    public final Function2<Composer, Integer, Unit> getBackIconLambda() {
        return backIconLambda;
    }
}
