/*
 * Holds four composable wrappers for the reset screen. Each is built from a singleton body with
 * the key that body's render passes when tracing. The fields are static and not final, so they can
 * be replaced, and each getter returns the field's current value.
 */
package app.mdbx.ui;

import composition.ComposableLambdaKt;

import base.Function2;

import core.Unit;

import model.Composer;

public final class ResetPasswordComposables {
    /**
     * Created first in static initialization; the four wrapper fields follow in textual order.
     */
    public static final ResetPasswordComposables INSTANCE = new ResetPasswordComposables();

    /**
     * Initializing this field loads ResetTitleLambda and creates its INSTANCE. The same pattern
     * repeats for each field below with its own body class.
     */
    public static Function2<Composer, Integer, Unit> titleLambda = ComposableLambdaKt.composableLambdaInstance(1494226007, false, ResetTitleLambda.INSTANCE);

    public static Function2<Composer, Integer, Unit> emailLambda = ComposableLambdaKt.composableLambdaInstance(-2094086830, false, ResetEmailLambda.INSTANCE);

    public static Function2<Composer, Integer, Unit> passwordLambda = ComposableLambdaKt.composableLambdaInstance(1374145531, false, ResetPasswordLambda.INSTANCE);

    public static Function2<Composer, Integer, Unit> buttonLambda = ComposableLambdaKt.composableLambdaInstance(-1023761810, false, ResetButtonLambda.INSTANCE);

    public final Function2<Composer, Integer, Unit> getTitleLambda() {
        return titleLambda;
    }

    public final Function2<Composer, Integer, Unit> getEmailLambda() {
        return emailLambda;
    }

    public final Function2<Composer, Integer, Unit> getPasswordLambda() {
        return passwordLambda;
    }

    /**
     * Returns whatever buttonLambda holds at the time of the call.
     */
    public final Function2<Composer, Integer, Unit> getButtonLambda() {
        return buttonLambda;
    }
}
