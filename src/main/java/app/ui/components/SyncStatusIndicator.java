/*
 * Renders a sync status as a tinted icon inside a Box node. The status picks an icon, a theme
 * color and a localized label; a null or NONE status draws nothing, and SYNCING spins the icon
 * without end. The tint animates when the status changes. SyncStatusIcon emits the node through
 * the composer itself, and after each pass registers restart or restartWithoutStatus so the
 * runtime can re-run it with the same arguments.
 */
package app.ui.components;

import androidx.compose.animation.SingleValueAnimationKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.RepeatMode;
import app.R;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.IconKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.material.icons.filled.SyncProblemKt;
import androidx.compose.material.icons.filled.CloudUploadKt;
import androidx.compose.material.icons.filled.CloudDoneKt;
import androidx.compose.material.icons.filled.SyncKt;
import androidx.compose.material.icons.filled.CloudOffKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import sync.SyncStatus;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

public abstract class SyncStatusIndicator {

    /**
     * defaults has one bit per parameter: value 2 swaps modifier for Modifier.Companion, 4 sets
     * alpha to 16 and 8 sets showText to false, while 1 only marks status as unchanged for
     * skipping.
     */
    public static final void SyncStatusIcon(SyncStatus status, Modifier modifier, float alpha, boolean showText, Composer composer, int changed, int defaults) {
        // dirty starts from the caller's changed word and only gains bits, so any bit the caller
        // set, including bit 0, survives into the skip test.
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1335044725);
        // Track which parameters changed so the whole group can be skipped.
        if ((defaults & 1) != 0) {
            // A defaulted status is marked with 6, whose bit 1 counts as unchanged in the skip
            // test.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // When the caller gave no change information for status, the composer compares it with
            // the last value: 4 if different, 2 if equal.
            dirty = (restartComposer.changed(status) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            // Same scheme shifted three bits for modifier: 32 if changed, 16 if equal.
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int alphaDefault = defaults & 4;
        if (alphaDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            // Shifted six bits for alpha: 256 if changed, 128 if equal.
            dirty |= restartComposer.changed(alpha) ? 256 : 128;
        }
        // The mask 0x93 tests bit 0 plus the low bit of each of the three slots. 146 (2 + 16 +
        // 128) means every tracked parameter is equal and bit 0 is clear: with changed = 0 and
        // nothing new, dirty is 146 and the group is skipped if the composer allows it. A new
        // status puts 4 in its slot instead, and the body runs.
        if ((dirty & 0x93) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (alphaDefault != 0) {
                // alpha feeds SizeKt.size below, so the default draws a 16 dp icon.
                alpha = 16.0F;
            }
            if ((defaults & 8) != 0) {
                showText = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1335044725, dirty, -1, "app.ui.components.SyncStatusIcon (SyncStatusIndicator.kt:32)");
            }
            // Null and NONE draw nothing, but the restart group still has to be closed and a
            // restart callback registered, so the group stack stays balanced and the runtime can
            // re-run this call.
            if (status == null || status == SyncStatus.NONE) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
                if (scopeUpdate != null) {
                    Modifier finalModifier = currentModifier;
                    float finalAlpha = alpha;
                    boolean finalShowText = showText;
                    scopeUpdate.updateScope((p1, p2) -> restartWithoutStatus(status, finalModifier, finalAlpha, finalShowText, changed, defaults, (Composer) p1, (Integer) p2));
                }
                // Returning here avoids the second endRestartGroup at the end of the method.
                return;
            }
            Triple iconSpec;
            // Each branch runs in its own replace group with a distinct key, so the theme and
            // string reads of one status are not matched against another status's slots when the
            // status changes.
            switch (status) {
                case SYNCED:
                    restartComposer.startReplaceGroup(-1795075623);
                    iconSpec = new Triple(CloudDoneKt.getCloudDone(Icons.Filled.INSTANCE), MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable).getPrimary(), StringResources_androidKt.stringResource(R.string.sync_status_synced, restartComposer, 0));
                    restartComposer.endReplaceGroup();
                    break;
                case PENDING:
                    restartComposer.startReplaceGroup(-1795069379);
                    iconSpec = new Triple(CloudUploadKt.getCloudUpload(Icons.Filled.INSTANCE), MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable).getSecondary(), StringResources_androidKt.stringResource(R.string.sync_status_pending, restartComposer, 0));
                    restartComposer.endReplaceGroup();
                    break;
                case SYNCING:
                    restartComposer.startReplaceGroup(-1795063014);
                    iconSpec = new Triple(SyncKt.getSync(Icons.Filled.INSTANCE), MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable).getPrimary(), StringResources_androidKt.stringResource(R.string.sync_status_syncing, restartComposer, 0));
                    restartComposer.endReplaceGroup();
                    break;
                // FAILED and CONFLICT share the error color and differ only in icon and label.
                case FAILED:
                    restartComposer.startReplaceGroup(-1795056778);
                    iconSpec = new Triple(SyncProblemKt.getSyncProblem(Icons.Filled.INSTANCE), MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable).getError(), StringResources_androidKt.stringResource(R.string.sync_status_failed, restartComposer, 0));
                    restartComposer.endReplaceGroup();
                    break;
                case CONFLICT:
                    restartComposer.startReplaceGroup(-1795050601);
                    iconSpec = new Triple(WarningKt.getWarning(Icons.Filled.INSTANCE), MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable).getError(), StringResources_androidKt.stringResource(R.string.sync_status_conflict, restartComposer, 0));
                    restartComposer.endReplaceGroup();
                    break;
                case NONE:
                    restartComposer.startReplaceGroup(-1795044524);
                    iconSpec = new Triple(CloudOffKt.getCloudOff(Icons.Filled.INSTANCE), MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable).getOutline(), StringResources_androidKt.stringResource(R.string.sync_status_none, restartComposer, 0));
                    restartComposer.endReplaceGroup();
                    break;
                // A status matched by no case closes its replace group before throwing
                // NoWhenBranchMatchedException.
                default:
                    restartComposer.startReplaceGroup(-1795076045);
                    restartComposer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            ImageVector icon = (ImageVector) iconSpec.getFirst();
            // The tint is boxed as a Long inside the Triple and unboxed here; it is only the
            // target color, and the drawn color comes from tintState.
            long tint = (Long) iconSpec.getSecond();
            String text = (String) iconSpec.getThird();
            SyncStatus syncing = SyncStatus.SYNCING;
            State rotationState;
            // Only SYNCING builds an infinite transition. One turn from 0 to 360 takes 2000 ms
            // with linear easing and then restarts at 0, so after 500 ms the angle is 90.
            if (status == syncing) {
                restartComposer.startReplaceGroup(188442513);
                rotationState = InfiniteTransitionKt.animateFloat(InfiniteTransitionKt.rememberInfiniteTransition("sync_rotation", restartComposer, 6, 0), 0.0F, 360.0F,
                        AnimationSpecKt.infiniteRepeatable(AnimationSpecKt.tween(2000, 0, EasingKt.getLinearEasing()), RepeatMode.Restart, 0L, 4, null), "rotation", restartComposer,
                        InfiniteTransition.$stable | 0x61b0 | InfiniteRepeatableSpec.$stable << 9, 0);
                restartComposer.endReplaceGroup();
            } else {
                // Other statuses remember a constant 0 state so that rotationState is assigned on
                // both paths; it reaches the icon only for SYNCING.
                restartComposer.startReplaceGroup(188846009);
                restartComposer.startReplaceGroup(-1795023207);
                // rememberedValue returns the empty marker on the first composition, so the float
                // state is created once and reused afterwards.
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);
                    restartComposer.updateRememberedValue(remembered);
                }
                rotationState = (MutableFloatState) remembered;
                restartComposer.endReplaceGroup();
                restartComposer.endReplaceGroup();
            }
            // Animating the tint makes a status change fade between theme colors instead of
            // switching at once.
            State tintState = SingleValueAnimationKt.animateColorAsState(tint, null, "tint_color", null, restartComposer, 384, 10);
            // Lay out the icon inside a centered box node.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // The key hash, composition locals and materialized modifier are gathered before the
            // node starts, because the Updater.set calls below store them on it.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, currentModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 constructor = nodeFactory.getConstructor();
            // invalidApplier throws when the composer has no applier, so no node is created
            // without one.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On first insertion a new node is built from the constructor; on recomposition the
            // existing node is reused, and Updater.set writes only values that changed.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            Updater.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            Updater.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            Updater.set(updater, keyHash, nodeFactory.getSetCompositeKeyHash());
            Updater.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            Updater.set(updater, materialized, nodeFactory.getSetModifier());
            BoxScopeInstance containerScope = BoxScopeInstance.INSTANCE;
            // Reading the animated tint and rotation during composition subscribes this call to
            // those states, so each animation frame recomposes it.
            long animatedTint = colorValue(tintState);
            Modifier emptyModifier = Modifier.Companion;
            // The label doubles as the icon's content description, and rotation is chained after
            // sizing only for SYNCING.
            IconKt.Icon(icon, text, SizeKt.size(emptyModifier, alpha).then(status == syncing ? RotateKt.rotate(emptyModifier, floatValue(rotationState)) : emptyModifier), animatedTint, restartComposer, 0, 0);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Both the skipped and the drawn paths reach this point. The lambda captures the values
        // after defaults were applied, or the raw arguments when the group was skipped.
        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            Modifier finalModifier = currentModifier;
            float finalAlpha = alpha;
            boolean finalShowText = showText;
            scopeUpdate.updateScope((p1, p2) -> restart(status, finalModifier, finalAlpha, finalShowText, changed, defaults, (Composer) p1, (Integer) p2));
        }
    }

    /**
     * Re-enters SyncStatusIcon with the original changed word, bit 0 set and passed through
     * updateChangedFlags, and the original defaults, so defaulted parameters are filled in again.
     */
    private static final Unit restartWithoutStatus(SyncStatus status, Modifier modifier, float alpha, boolean showText, int changed, int defaults, Composer composer, int recomposeChanged) {
        SyncStatusIcon(status, modifier, alpha, showText, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    private static final float floatValue(State state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Unwraps an animated Color to its long value, the form IconKt.Icon takes for the tint.
     */
    private static final long colorValue(State state) {
        return ((Color) state.getValue()).getValue();
    }

    /**
     * Same body as restartWithoutStatus, registered on the normal path, so either callback replays
     * the call the same way.
     */
    private static final Unit restart(SyncStatus status, Modifier modifier, float alpha, boolean showText, int changed, int defaults, Composer composer, int recomposeChanged) {
        SyncStatusIcon(status, modifier, alpha, showText, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
