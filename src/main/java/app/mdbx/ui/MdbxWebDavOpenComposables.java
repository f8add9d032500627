/*
 * Holds five composable wrappers for one screen. Each wrapper is built from a singleton body with
 * the same key that body's render passes when tracing. The fields are public, static and not
 * final, so other code may replace them, and each getter returns the field's current value rather
 * than a copy.
 */
package app.mdbx.ui;

import composition.ComposableLambdaKt;

import base.Function2;

import core.Unit;

import model.Composer;

public final class MdbxWebDavOpenComposables {
    /**
     * Created first in static initialization; the wrapper fields below follow in textual order.
     */
    public static final MdbxWebDavOpenComposables INSTANCE = new MdbxWebDavOpenComposables();

    /**
     * Initializing this field loads MdbxTitleLambda and creates its INSTANCE. Every wrapper here
     * passes false as the second argument.
     */
    public static Function2<Composer, Integer, Unit> titleLambda = ComposableLambdaKt.composableLambdaInstance(-844084477, false, MdbxTitleLambda.INSTANCE);

    public static Function2<Composer, Integer, Unit> backIconLambda = ComposableLambdaKt.composableLambdaInstance(2102455203, false, MdbxBackIconLambda.INSTANCE);

    public static Function2<Composer, Integer, Unit> labelIconLambda = ComposableLambdaKt.composableLambdaInstance(557940720, false, MdbxLabelIconLambda.INSTANCE);

    public static Function2<Composer, Integer, Unit> trailingIconLambda = ComposableLambdaKt.composableLambdaInstance(179040615, false, MdbxTrailingIconLambda.INSTANCE);

    public static Function2<Composer, Integer, Unit> paddedLambda = ComposableLambdaKt.composableLambdaInstance(1045671746, false, MdbxPaddedLambda.INSTANCE);

    /**
     * An instance method reached through INSTANCE, though it reads static state shared by all
     * callers.
     */
    public final Function2<Composer, Integer, Unit> getTitleLambda() {
        return titleLambda;
    }

    public final Function2<Composer, Integer, Unit> getBackIconLambda() {
        return backIconLambda;
    }

    public final Function2<Composer, Integer, Unit> getLabelIconLambda() {
        return labelIconLambda;
    }

    public final Function2<Composer, Integer, Unit> getTrailingIconLambda() {
        return trailingIconLambda;
    }

    /**
     * Returns the wrapper for the padded info icon, whatever value the field holds right now.
     */
    public final Function2<Composer, Integer, Unit> getPaddedLambda() {
        return paddedLambda;
    }
}
