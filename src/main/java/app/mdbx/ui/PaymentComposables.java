/*
 * Holds the two composable wrappers for the payment screen: title and back icon. Each is keyed the
 * same as its body's trace key. The fields are static and not final, and the getters return their
 * current values.
 */
package app.mdbx.ui;

import composition.ComposableLambdaKt;

import base.Function2;

import core.Unit;

import model.Composer;

public final class PaymentComposables {
    public static final PaymentComposables INSTANCE = new PaymentComposables();

    /**
     * Initializing this field loads PaymentTitleLambda and creates its INSTANCE.
     */
    public static Function2<Composer, Integer, Unit> titleLambda = ComposableLambdaKt.composableLambdaInstance(-1413711293, false, PaymentTitleLambda.INSTANCE);

    public static Function2<Composer, Integer, Unit> backIconLambda = ComposableLambdaKt.composableLambdaInstance(-265294429, false, PaymentBackIconLambda.INSTANCE);

    public final Function2<Composer, Integer, Unit> getTitleLambda() {
        return titleLambda;
    }

    public final Function2<Composer, Integer, Unit> getBackIconLambda() {
        return backIconLambda;
    }
}
