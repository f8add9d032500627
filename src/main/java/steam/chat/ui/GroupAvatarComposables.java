/*
 * Holds three shared composable lambdas for the group-avatar editor, each wrapping one singleton
 * body under its own key. groupAvatarIconLambda draws a badge whose content is
 * groupAvatarLabelLambda, so one lambda is nested inside another.
 */
package steam.chat.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class GroupAvatarComposables {
    public static final GroupAvatarComposables INSTANCE = new GroupAvatarComposables();
    /**
     * Each key repeats the one its body passes to traceEventStart.
     */
    public static Function2 groupAvatarBoxLambda = ComposableLambdaKt.composableLambdaInstance(1556967210, false, GroupAvatarBoxLambda.INSTANCE);
    public static Function2 groupAvatarLabelLambda = ComposableLambdaKt.composableLambdaInstance(1212721810, false, GroupAvatarLabelLambda.INSTANCE);
    public static Function2 groupAvatarIconLambda = ComposableLambdaKt.composableLambdaInstance(-125753843, false, GroupAvatarIconLambda.INSTANCE);

    public final Function2 getGroupAvatarBoxLambda() {
        return groupAvatarBoxLambda;
    }

    public final Function2 getGroupAvatarLabelLambda() {
        return groupAvatarLabelLambda;
    }

    public final Function2 getGroupAvatarIconLambda() {
        return groupAvatarIconLambda;
    }
}
