package steam.token.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class LoginOptionSingletons {
    public static final LoginOptionSingletons INSTANCE = new LoginOptionSingletons();
    /**
     * Created once at class load. Its key is the same number LoginOptionContent.render passes to
     * traceEventStart.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1766360527, false, LoginOptionContent.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
