/*
 * Builds fifteen wrapped composable lambdas at class initialization, one for each
 * ComposableLambdaN singleton, by passing each INSTANCE with an integer key to
 * ComposableLambdaKt.composableLambdaInstance. Each key equals the one the wrapped Content passes
 * to traceEventStart, so a key changed in one place must be changed in the other. Callers read the
 * wrappers either from the static fields or through the getters on INSTANCE.
 */
package app.ui.components;

import base.Function2;

import internal.ComposableLambdaKt;

/**
 * Composable lambda singletons used by the password picker bottom sheet.
 */
public final class PasswordPickerSingletons {
    /**
     * The getters are instance methods over static fields, so callers reach them through this
     * instance. Any instance would read the same values.
     */
    public static final PasswordPickerSingletons INSTANCE = new PasswordPickerSingletons();

    /**
     * The fields are static but not final, so an assignment anywhere replaces the wrapper for
     * every later reader, the getters included. For example, lambda1 pairs key -1048517640 with
     * ComposableLambda1, the same key its Content traces.
     */
    public static Function2 lambda1   = ComposableLambdaKt.composableLambdaInstance(-1048517640, false, ComposableLambda1.INSTANCE);
    public static Function2 lambda2   = ComposableLambdaKt.composableLambdaInstance(93829945, false, ComposableLambda2.INSTANCE);
    public static Function2 lambda3   = ComposableLambdaKt.composableLambdaInstance(928124060, false, ComposableLambda3.INSTANCE);
    public static Function2 lambda4   = ComposableLambdaKt.composableLambdaInstance(1531007045, false, ComposableLambda4.INSTANCE);
    public static Function2 lambda5   = ComposableLambdaKt.composableLambdaInstance(776982756, false, ComposableLambda5.INSTANCE);
    /**
     * lambda6 wraps the literal label. lambda8 and lambda10 both wrap confirmText labels, and
     * lambda9 and lambda11 both wrap cancelText, with each member of a pair under a distinct key.
     */
    public static Function2 lambda6   = ComposableLambdaKt.composableLambdaInstance(22958467, false, ComposableLambda6.INSTANCE);
    public static Function2 lambda7   = ComposableLambdaKt.composableLambdaInstance(-731065822, false, ComposableLambda7.INSTANCE);
    public static Function2 lambda8   = ComposableLambdaKt.composableLambdaInstance(-585396248, false, ComposableLambda8.INSTANCE);
    public static Function2 lambda9   = ComposableLambdaKt.composableLambdaInstance(-839737612, false, ComposableLambda9.INSTANCE);
    public static Function2 lambda10  = ComposableLambdaKt.composableLambdaInstance(-469673647, false, ComposableLambda10.INSTANCE);
    public static Function2 lambda11  = ComposableLambdaKt.composableLambdaInstance(-78588579, false, ComposableLambda11.INSTANCE);
    public static Function2 lambda12  = ComposableLambdaKt.composableLambdaInstance(401147952, false, ComposableLambda12.INSTANCE);
    public static Function2 lambda13  = ComposableLambdaKt.composableLambdaInstance(792233020, false, ComposableLambda13.INSTANCE);
    public static Function2 lambda14  = ComposableLambdaKt.composableLambdaInstance(-1341363275, false, ComposableLambda14.INSTANCE);
    public static Function2 lambda15  = ComposableLambdaKt.composableLambdaInstance(-236369727, false, ComposableLambda15.INSTANCE);

    /**
     * Each getter reads the static field at call time, so it reflects any reassignment made after
     * class initialization.
     */
    public Function2 getLambda1()   { return lambda1; }
    public Function2 getLambda2()   { return lambda2; }
    public Function2 getLambda3()   { return lambda3; }
    public Function2 getLambda4()   { return lambda4; }
    public Function2 getLambda5()   { return lambda5; }
    public Function2 getLambda6()   { return lambda6; }
    public Function2 getLambda7()   { return lambda7; }
    public Function2 getLambda8()   { return lambda8; }
    public Function2 getLambda9()   { return lambda9; }
    public Function2 getLambda10()  { return lambda10; }
    public Function2 getLambda11()  { return lambda11; }
    public Function2 getLambda12()  { return lambda12; }
    public Function2 getLambda13()  { return lambda13; }
    public Function2 getLambda14()  { return lambda14; }
    public Function2 getLambda15()  { return lambda15; }
}
