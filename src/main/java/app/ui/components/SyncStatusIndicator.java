package app.ui.components;

import animation.ColorAnimator;
import animation.core.AnimationSpecs;
import animation.core.Easings;
import animation.core.InfiniteAnimations;
import animation.core.InfiniteRepeatableSpec;
import animation.core.InfiniteTransition;
import animation.core.RepeatMode;
import app.R;
import app.theme.AppTheme;
import app.theme.IconKt;
import base.Function0;
import icons.IconSet;
import icons.sync.ConflictIcon;
import icons.sync.FailedIcon;
import icons.sync.PendingIcon;
import icons.sync.SyncedIcon;
import icons.sync.SyncingIcon;
import icons.sync.UnsyncedIcon;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.Unit;
import model.ChangedFlags;
import model.Composer;
import model.ComposerKt;
import model.ComposerUpdater;
import model.CompositionContext;
import model.CompositionKeys;
import model.FloatStates;
import model.MutableFloatState;
import model.ScopeUpdate;
import model.ScreenState;
import res.StringResources;
import source.IconImage;
import strings.AppStrings;
import sync.SyncStatus;
import ui.Alignment;
import ui.ComposedModifier;
import ui.Modifier;
import ui.draw.Rotation;
import ui.graphics.Color;
import ui.layout.ColumnLayout;
import ui.layout.ContainerScope;
import ui.layout.Sizing;
import ui.measure.Measure;
import ui.node.ComposeNode;
import ui.unit.Dp;

/**
 * Draws one icon for a SyncStatus, with its own tint and text per status; only SYNCING rotates.
 */
public abstract class SyncStatusIndicator {

    /**
     * In defaults, 1 marks status, 2 modifier, 4 alpha and 8 showText as not supplied. Missing
     * values become Modifier.a_5, Dp.i(16) and false.
     */
    public static final void SyncStatusIcon(SyncStatus status, Modifier modifier, float alpha, boolean showText, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.r(-1335044725);
        // Track which parameters changed so the whole group can be skipped.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.W(status) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.W(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int alphaDefault = defaults & 4;
        if (alphaDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restartComposer.h(alpha) ? 256 : 128;
        }
        // 0x93 keeps bits 0, 1, 4 and 7. Equality with 146 (0x92) needs bits 1, 4 and 7 set and
        // bit 0 clear; only then, and only if u() is true, is the body skipped for D().
        if ((dirty & 0x93) == 146 && restartComposer.u()) {
            restartComposer.D();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.a_5;
            }
            if (alphaDefault != 0) {
                alpha = Dp.i(16);
            }
            if ((defaults & 8) != 0) {
                showText = false;
            }
            if (ComposerKt.k()) {
                ComposerKt.o(-1335044725, dirty, -1, "app.ui.components.SyncStatusIcon (SyncStatusIndicator.kt:32)");
            }
            // A null or NONE status draws nothing. Its restart lambda is registered here, before
            // returning, because the registration at the end of the method is not reached on this
            // path.
            if (status == null || status == SyncStatus.NONE) {
                if (ComposerKt.k()) {
                    ComposerKt.n();
                }
                ScopeUpdate scopeUpdate = restartComposer.A();
                if (scopeUpdate != null) {
                    Modifier finalModifier = currentModifier;
                    float finalAlpha = alpha;
                    boolean finalShowText = showText;
                    scopeUpdate.a((p1, p2) -> restartWithoutStatus(status, finalModifier, finalAlpha, finalShowText, changed, defaults, (Composer) p1, (Integer) p2));
                }
                return;
            }
            Triple iconSpec;
            // Each case builds a Triple of icon, tint and text, between an X call with its own key
            // and an N call. The default case calls N before throwing, so the X/N pairing holds on
            // that path too.
            switch (status) {
                case SYNCED:
                    restartComposer.X(-1795075623);
                    iconSpec = new Triple(SyncedIcon.a(IconSet.Standard.a), Color.g(AppTheme.a.a(restartComposer, AppTheme.b).a0()), StringResources.a(R.string.sync_status_synced, restartComposer, 0));
                    restartComposer.N();
                    break;
                case PENDING:
                    restartComposer.X(-1795069379);
                    iconSpec = new Triple(PendingIcon.a(IconSet.Standard.a), Color.g(AppTheme.a.a(restartComposer, AppTheme.b).f0()), StringResources.a(R.string.sync_status_pending, restartComposer, 0));
                    restartComposer.N();
                    break;
                case SYNCING:
                    restartComposer.X(-1795063014);
                    iconSpec = new Triple(SyncingIcon.a(IconSet.Standard.a), Color.g(AppTheme.a.a(restartComposer, AppTheme.b).a0()), StringResources.a(R.string.sync_status_syncing, restartComposer, 0));
                    restartComposer.N();
                    break;
                case FAILED:
                    restartComposer.X(-1795056778);
                    iconSpec = new Triple(FailedIcon.a(IconSet.Standard.a), Color.g(AppTheme.a.a(restartComposer, AppTheme.b).C()), StringResources.a(R.string.sync_status_failed, restartComposer, 0));
                    restartComposer.N();
                    break;
                case CONFLICT:
                    restartComposer.X(-1795050601);
                    iconSpec = new Triple(ConflictIcon.a(IconSet.Standard.a), Color.g(AppTheme.a.a(restartComposer, AppTheme.b).C()), StringResources.a(R.string.sync_status_conflict, restartComposer, 0));
                    restartComposer.N();
                    break;
                case NONE:
                    restartComposer.X(-1795044524);
                    iconSpec = new Triple(UnsyncedIcon.a(IconSet.Standard.a), Color.g(AppTheme.a.a(restartComposer, AppTheme.b).Y()), StringResources.a(R.string.sync_status_none, restartComposer, 0));
                    restartComposer.N();
                    break;
                default:
                    restartComposer.X(-1795076045);
                    restartComposer.N();
                    throw new NoWhenBranchMatchedException();
            }
            IconImage icon = (IconImage) iconSpec.a();
            long tint = ((Color) iconSpec.b()).u();
            String text = (String) iconSpec.c();
            SyncStatus syncing = SyncStatus.SYNCING;
            ScreenState rotationState;
            // Only SYNCING gets an endless 0 to 360 rotation of 2000 per cycle that starts over at
            // 0. Other statuses hold a remembered state fixed at 0.0F, so both branches yield a
            // ScreenState.
            if (status == syncing) {
                restartComposer.X(188442513);
                rotationState = InfiniteAnimations.c(InfiniteAnimations.g("sync_rotation", restartComposer, 6, 0), 0.0F, 360.0F,
                        AnimationSpecs.e(AnimationSpecs.l(2000, 0, Easings.e(), 2, null), RepeatMode.Restart, 0L, 4, null), "rotation", restartComposer,
                        InfiniteTransition.f | 0x61b0 | InfiniteRepeatableSpec.d << 9, 0);
                restartComposer.N();
            } else {
                restartComposer.X(188846009);
                restartComposer.X(-1795023207);
                // The float state is created only when the slot holds Composer.a.a(); later passes
                // reuse the stored state.
                Object remembered = restartComposer.g();
                if (remembered == Composer.a.a()) {
                    remembered = FloatStates.a(0.0F);
                    restartComposer.O(remembered);
                }
                rotationState = (MutableFloatState) remembered;
                restartComposer.N();
                restartComposer.N();
            }
            // The icon reads its colour from this state, not from tint directly.
            ScreenState tintState = ColorAnimator.a(tint, null, "tint_color", null, restartComposer, 384, 10);
            // Lay out the icon inside a centered box node.
            Measure measurePolicy = ColumnLayout.i(Alignment.a.o(), false);
            int keyHash = Long.hashCode(CompositionKeys.b(restartComposer, 0));
            CompositionContext localMap = restartComposer.K();
            Modifier materialized = ComposedModifier.e(restartComposer, currentModifier);
            ComposeNode.Constructor nodeFactory = ComposeNode.j;
            Function0 constructor = nodeFactory.b();
            if (restartComposer.x() == null) {
                CompositionKeys.d();
            }
            restartComposer.t();
            if (restartComposer.o()) {
                restartComposer.Y(constructor);
            } else {
                restartComposer.M();
            }
            Composer updater = ComposerUpdater.b(restartComposer);
            ComposerUpdater.f(updater, measurePolicy, nodeFactory.d());
            ComposerUpdater.f(updater, localMap, nodeFactory.f());
            ComposerUpdater.f(updater, keyHash, nodeFactory.c());
            ComposerUpdater.d(updater, nodeFactory.a());
            ComposerUpdater.f(updater, materialized, nodeFactory.e());
            ContainerScope containerScope = ContainerScope.a;
            long animatedTint = colorValue(tintState);
            Modifier emptyModifier = Modifier.a_5;
            // The icon size comes from alpha through Sizing.r, and rotation is added only for
            // SYNCING. The caller's modifier goes to the box, not to the icon.
            IconKt.e(icon, text, Sizing.r(emptyModifier, alpha).f(status == syncing ? Rotation.a(emptyModifier, floatValue(rotationState)) : emptyModifier), animatedTint, restartComposer, 0, 0);
            restartComposer.U();
            if (ComposerKt.k()) {
                ComposerKt.n();
            }
        }
        // The next pass calls SyncStatusIcon again with the same captured arguments.
        ScopeUpdate scopeUpdate = restartComposer.A();
        if (scopeUpdate != null) {
            Modifier finalModifier = currentModifier;
            float finalAlpha = alpha;
            boolean finalShowText = showText;
            scopeUpdate.a((p1, p2) -> restart(status, finalModifier, finalAlpha, finalShowText, changed, defaults, (Composer) p1, (Integer) p2));
        }
    }

    /**
     * Serves the early-return path. Like restart, it ORs 1 into changed before passing it through
     * ChangedFlags.a.
     */
    private static final Unit restartWithoutStatus(SyncStatus status, Modifier modifier, float alpha, boolean showText, int changed, int defaults, Composer composer, int recomposeChanged) {
        SyncStatusIcon(status, modifier, alpha, showText, composer, ChangedFlags.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * The state must hold a Number; any other value throws ClassCastException.
     */
    private static final float floatValue(ScreenState state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * The state must hold a Color, which is unpacked to its long form with u().
     */
    private static final long colorValue(ScreenState state) {
        return ((Color) state.getValue()).u();
    }

    private static final Unit restart(SyncStatus status, Modifier modifier, float alpha, boolean showText, int changed, int defaults, Composer composer, int recomposeChanged) {
        SyncStatusIcon(status, modifier, alpha, showText, composer, ChangedFlags.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
