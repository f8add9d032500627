/*
 * Holds a single shared composable lambda, under key 1843109674, that draws the back-arrow icon
 * from FriendDetailIconLambda; getFriendDetailLambda returns that same instance each time.
 */
package steam.chat.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class FriendDetailComposables {
    public static final FriendDetailComposables INSTANCE = new FriendDetailComposables();
    public static Function2 friendDetailLambda = ComposableLambdaKt.composableLambdaInstance(1843109674, false, FriendDetailIconLambda.INSTANCE);

    public final Function2 getFriendDetailLambda() {
        return friendDetailLambda;
    }
}
