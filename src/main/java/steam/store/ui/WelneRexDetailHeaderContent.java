/*
 * Defers welneRexDetailHeader. The constructor captures the cart item, state flags, title and
 * subtitle, sync state, six callbacks, a modifier and three ints. invoke forwards them in
 * constructor order, followed by the Composer and flags it receives. Nothing is validated or
 * derived, so nulls pass straight through.
 */
package steam.store.ui;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import app.model.filter.SteamCartItem;

import interest.SyncState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of welneRexDetailHeader until a Composer and flags value arrive through
 * invoke.
 */
public final class WelneRexDetailHeaderContent implements Function2 {
    /**
     * Fields are grouped by kind, which differs from both the constructor order and the
     * welneRexDetailHeader argument order.
     */
    public final String title;
    public final String subtitle;
    public final SteamCartItem item;
    public final boolean isInCart;
    public final boolean isWishlisted;
    public final boolean isLoading;
    public final boolean isCompact;
    public final SyncState syncState;
    public final Modifier modifier;
    /**
     * The callbacks are only stored; none runs until welneRexDetailHeader calls it.
     */
    public final Function0 onAddToCart;
    public final Function0 onRemoveFromCart;
    public final Function0 onWishlistToggle;
    public final Function0 onOpenStore;
    public final Function0 onShare;
    public final Function0 onBack;
    public final boolean isPurchased;
    public final boolean isFree;
    public final boolean isDiscounted;
    public final boolean hasReviews;
    public final boolean showPrice;
    /**
     * maxLines is declared before iconSize and spacing, yet it comes after them in the constructor
     * and in invoke.
     */
    public final int maxLines;
    public final int iconSize;
    public final int spacing;

    /**
     * Parameter order follows welneRexDetailHeader, not the field declarations. iconSize,
     * spacing and maxLines are all int, so swapping them compiles without notice.
     */
    public WelneRexDetailHeaderContent(SteamCartItem item, boolean isInCart, boolean isWishlisted, boolean isFree, boolean isPurchased, boolean isDiscounted, boolean isLoading, String title, boolean hasReviews, boolean showPrice, boolean isCompact, SyncState syncState, String subtitle, Function0 onAddToCart, Function0 onRemoveFromCart, Function0 onWishlistToggle, Function0 onOpenStore, Function0 onShare, Function0 onBack, Modifier modifier, int iconSize, int spacing, int maxLines) {
        // Each field takes the parameter of the same name, in parameter order.
        this.item = item;
        this.isInCart = isInCart;
        this.isWishlisted = isWishlisted;
        this.isFree = isFree;
        this.isPurchased = isPurchased;
        this.isDiscounted = isDiscounted;
        this.isLoading = isLoading;
        this.title = title;
        this.hasReviews = hasReviews;
        this.showPrice = showPrice;
        this.isCompact = isCompact;
        this.syncState = syncState;
        this.subtitle = subtitle;
        this.onAddToCart = onAddToCart;
        this.onRemoveFromCart = onRemoveFromCart;
        this.onWishlistToggle = onWishlistToggle;
        this.onOpenStore = onOpenStore;
        this.onShare = onShare;
        this.onBack = onBack;
        this.modifier = modifier;
        this.iconSize = iconSize;
        this.spacing = spacing;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer; another Number type for the flags throws
        // ClassCastException. The Composer and flags go after maxLines as the last two arguments,
        // and the header call's result is returned as is.
        return WelneRexScreenKt.welneRexDetailHeader(this.item, this.isInCart, this.isWishlisted, this.isFree, this.isPurchased, this.isDiscounted, this.isLoading, this.title, this.hasReviews, this.showPrice, this.isCompact, this.syncState, this.subtitle, this.onAddToCart, this.onRemoveFromCart, this.onWishlistToggle, this.onOpenStore, this.onShare, this.onBack, this.modifier, this.iconSize, this.spacing, this.maxLines, (Composer) obj, (Integer) obj2);
    }
}
