/*
 * Captures fifteen values and, when invoked with a composer and an int flag word, passes them with
 * those two to SelectiveBackupCardKt.selectiveBackupCard, returning its result.
 */
package app.ui.components;

import app.vault2.BackupPreferences;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Fields are final and assigned only in the constructor, so every invocation renders the same
 * captured inputs.
 */
public final class ToggleLambda implements Function2 {
    public final BackupPreferences callback;
    public final Function1 icon;
    public final int width;
    public final int height;
    public final int paddingStart;
    public final int paddingEnd;
    public final int paddingTop;
    public final int paddingBottom;
    public final int minWidth;
    public final int minHeight;
    public final boolean enabled;
    public final Modifier modifier;
    public final int index;
    public final int count;
    public final int flags;

    /**
     * No values are checked; negative or zero ints are stored as given.
     */
    public ToggleLambda(BackupPreferences callback, Function1 icon, int width, int height, int paddingStart, int paddingEnd, int paddingTop, int paddingBottom, int minWidth, int minHeight, boolean enabled, Modifier modifier, int index, int count, int flags) {
        this.callback = callback;
        this.icon = icon;
        this.width = width;
        this.height = height;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.enabled = enabled;
        this.modifier = modifier;
        this.index = index;
        this.count = count;
        this.flags = flags;
    }

    @Override // base.Function2
    public final Object invoke(Object p1, Object p2) {
        // Forwarding is positional in declaration order, so the many int fields must stay in
        // exactly this sequence; p2 has to be a boxed Integer or the cast fails with
        // ClassCastException.
        return SelectiveBackupCardKt.selectiveBackupCard(this.callback, this.icon, this.width, this.height, this.paddingStart, this.paddingEnd, this.paddingTop, this.paddingBottom, this.minWidth, this.minHeight, this.enabled, this.modifier, this.index, this.count, this.flags, (Composer) p1, ((Integer) p2).intValue());
    }
}
