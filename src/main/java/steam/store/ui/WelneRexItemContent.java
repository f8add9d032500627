/*
 * Defers welneRexItem. The constructor stores an item id, title, subtitle, tags, two flags, a
 * failure reason, two callbacks, a modifier, a lookup repository and three ints. invoke passes
 * them on in constructor order, together with the Composer and flags.
 */
package steam.store.ui;

import androidx.compose.ui.Modifier;

import steam.library.RalleDexFailureReason;

import app.lookup.LookupRepository;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Defers welneRexItem until invoke supplies the Composer and flags.
 */
public final class WelneRexItemContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final List tags;
    public final RalleDexFailureReason failureReason;
    public final Modifier modifier;
    public final LookupRepository lookupRepository;
    public final boolean isOwned;
    public final boolean isFree;
    /**
     * itemId is the first constructor argument but is declared here among the layout ints; follow
     * the constructor order, not this one.
     */
    public final int itemId;
    public final int width;
    public final int height;
    public final int position;
    /**
     * Neither callback is invoked here; both are passed by reference to welneRexItem.
     */
    public final Function0 onAddToLibrary;
    public final Function0 onRemove;

    /**
     * itemId, width, height and position are all int, and onAddToLibrary and onRemove are both
     * Function0, so keep their positions aligned with welneRexItem.
     */
    public WelneRexItemContent(int itemId, String title, String subtitle, List tags, boolean isOwned, boolean isFree, RalleDexFailureReason failureReason, Function0 onAddToLibrary, Function0 onRemove, Modifier modifier, LookupRepository lookupRepository, int width, int height, int position) {
        // Assignments follow parameter order.
        this.itemId = itemId;
        this.title = title;
        this.subtitle = subtitle;
        this.tags = tags;
        this.isOwned = isOwned;
        this.isFree = isFree;
        this.failureReason = failureReason;
        this.onAddToLibrary = onAddToLibrary;
        this.onRemove = onRemove;
        this.modifier = modifier;
        this.lookupRepository = lookupRepository;
        this.width = width;
        this.height = height;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer and flags are appended after position; obj2 must be an Integer, or the cast
        // throws ClassCastException.
        return WelneRexItemKt.welneRexItem(this.itemId, this.title, this.subtitle, this.tags, this.isOwned, this.isFree, this.failureReason, this.onAddToLibrary, this.onRemove, this.modifier, this.lookupRepository, this.width, this.height, this.position, (Composer) obj, (Integer) obj2);
    }
}
