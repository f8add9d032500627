/*
 * Defers welneRexScreen until a LazyListScope is available. The constructor stores item data,
 * detail and purchase state, texts, flags, three MutableState holders and many callbacks in final
 * fields. invoke passes them back in constructor order with the scope last. Unlike the Function2
 * holders in this package, this class is a Function1, so it receives no Composer or flags. Nothing
 * is checked or computed, so nulls and empty collections reach welneRexScreen unchanged.
 */
package steam.store.ui;

import app.lookup.LookupRepository;

import app.model.filter.WelneRexDetailUiState;
import app.model.filter.ReviewFilterSelection;
import app.model.filter.SteamCartItem;

import app.steam.purchase.PurchaseContext;
import purchase.PurchaseSelection;
import app.steam.purchase.SteamPurchaseFailure;

import freebie.FreebieState;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import interest.SyncState;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;
import java.util.Set;

/**
 * Captures every argument of welneRexScreen so the call can wait until a LazyListScope arrives
 * through invoke.
 */
public final class WelneRexScreenContent implements Function1 {
    /**
     * Field declaration order does not match the constructor; the constructor and invoke sequences
     * are the ones that must agree with welneRexScreen.
     */
    public final String headerTitle;
    public final boolean isFavorite;
    /**
     * These fields hold the MutableState objects, not their values. welneRexScreen therefore sees
     * whatever each holder contains when it reads it, not a value fixed at construction.
     */
    public final MutableState primaryButton;
    public final MutableState secondaryButton;
    public final MutableState tertiaryButton;
    public final String footerText;
    /**
     * items and selectedIds are assigned without copying, so any change a caller makes to them
     * before invoke is visible to welneRexScreen.
     */
    public final List items;
    public final Set selectedIds;
    public final WelneRexDetailUiState uiState;
    public final boolean isRefreshing;
    /**
     * purchaseSelection and purchaseTarget share the PurchaseSelection type; the first is the
     * fourth constructor argument and the second follows isWishlisted, so keep them apart by name.
     */
    public final PurchaseSelection purchaseSelection;
    public final SteamCartItem cartItem;
    public final String reviewSummary;
    public final boolean isEmpty;
    public final boolean showDetails;
    public final String emptyMessage;
    public final boolean hasReviews;
    public final boolean isSubscribed;
    public final boolean isWishlisted;
    public final boolean showReviews;
    public final boolean showTags;
    public final boolean isFilterOpen;
    public final SyncState syncState;
    public final String syncMessage;
    public final boolean canPurchase;
    public final boolean showBanner;
    public final SteamPurchaseFailure purchaseFailure;
    public final PurchaseContext purchaseContext;
    public final ReviewFilterSelection reviewFilter;
    public final PurchaseSelection purchaseTarget;
    /**
     * isCompact and isTablet are adjacent boolean constructor arguments, directly before the
     * freebieState slot.
     */
    public final boolean isCompact;
    public final boolean isTablet;
    public final LookupRepository lookupRepository;
    public final Function1 onFilterChange;
    public final Function1 onDetailClick;
    public final Function1 onSelect;
    public final Function1 onReviewFilter;
    /**
     * onSyncClick and onRefresh take one argument here, while WelneRexBodyContent has Function0
     * fields with the same names, so one cannot be passed for the other.
     */
    public final Function1 onSyncClick;
    public final Function1 onTagSelect;
    public final Function1 onRefresh;
    /**
     * The Function0 callbacks are only stored; this class calls none of them.
     */
    public final Function0 onBack;
    public final Function0 onAddToCart;
    public final Function0 onRemoveFromCart;
    public final Function0 onShare;
    public final Function0 onOpenLink;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    public final Function0 onError;

    /**
     * freebieState is accepted but never stored. Argument order matches welneRexScreen position
     * for position. Many neighbours share a type (boolean, Function0, Function1, MutableState), so a
     * swapped pair still compiles and goes unnoticed.
     */
    public WelneRexScreenContent(List items, WelneRexDetailUiState uiState, boolean isRefreshing, PurchaseSelection purchaseSelection, String headerTitle, boolean isFavorite, Function0 onBack, MutableState primaryButton, String footerText, LookupRepository lookupRepository, boolean isSubscribed, Set selectedIds, Function1 onSelect, boolean isCompact, boolean isTablet, FreebieState freebieState, Function0 onRetry, PurchaseContext purchaseContext, boolean canPurchase, boolean showBanner, SteamPurchaseFailure purchaseFailure, MutableState secondaryButton, SteamCartItem cartItem, boolean isWishlisted, PurchaseSelection purchaseTarget, boolean hasReviews, boolean isEmpty, String reviewSummary, boolean showReviews, boolean showTags, boolean showDetails, SyncState syncState, String syncMessage, Function1 onSyncClick, Function1 onRefresh, Function0 onAddToCart, Function0 onRemoveFromCart, Function0 onShare, Function0 onOpenLink, Function1 onReviewFilter, Function1 onFilterChange, MutableState tertiaryButton, Function0 onDismiss, Function1 onTagSelect, ReviewFilterSelection reviewFilter, boolean isFilterOpen, String emptyMessage, Function1 onDetailClick, Function0 onError) {
        // Assignments follow parameter order, so they can be checked line by line against the
        // signature.
        this.items = items;
        this.uiState = uiState;
        this.isRefreshing = isRefreshing;
        this.purchaseSelection = purchaseSelection;
        this.headerTitle = headerTitle;
        this.isFavorite = isFavorite;
        this.onBack = onBack;
        this.primaryButton = primaryButton;
        this.footerText = footerText;
        this.lookupRepository = lookupRepository;
        this.isSubscribed = isSubscribed;
        this.selectedIds = selectedIds;
        this.onSelect = onSelect;
        this.isCompact = isCompact;
        this.isTablet = isTablet;
        // freebieState, the parameter between isTablet and onRetry, gets no field; invoke keeps a
        // null in that slot, so onRetry and every later argument stay in position.
        this.onRetry = onRetry;
        this.purchaseContext = purchaseContext;
        this.canPurchase = canPurchase;
        this.showBanner = showBanner;
        this.purchaseFailure = purchaseFailure;
        // secondaryButton comes well after primaryButton in the parameter list, and tertiaryButton
        // later still, after onFilterChange.
        this.secondaryButton = secondaryButton;
        this.cartItem = cartItem;
        this.isWishlisted = isWishlisted;
        this.purchaseTarget = purchaseTarget;
        this.hasReviews = hasReviews;
        this.isEmpty = isEmpty;
        this.reviewSummary = reviewSummary;
        this.showReviews = showReviews;
        this.showTags = showTags;
        this.showDetails = showDetails;
        this.syncState = syncState;
        this.syncMessage = syncMessage;
        this.onSyncClick = onSyncClick;
        this.onRefresh = onRefresh;
        this.onAddToCart = onAddToCart;
        this.onRemoveFromCart = onRemoveFromCart;
        this.onShare = onShare;
        this.onOpenLink = onOpenLink;
        this.onReviewFilter = onReviewFilter;
        this.onFilterChange = onFilterChange;
        this.tertiaryButton = tertiaryButton;
        // onDismiss and onTagSelect differ in arity, so swapping these two would not compile,
        // unlike the Function0 runs above.
        this.onDismiss = onDismiss;
        this.onTagSelect = onTagSelect;
        this.reviewFilter = reviewFilter;
        this.isFilterOpen = isFilterOpen;
        this.emptyMessage = emptyMessage;
        this.onDetailClick = onDetailClick;
        // onError is the last captured argument; the scope passed to invoke follows it.
        this.onError = onError;
    }

    // The freebie state is not passed on; null goes in its place.
    @Override
    public final Object invoke(Object obj) {
        // obj must be a LazyListScope, or a ClassCastException is thrown. All fields are final, so repeated
        // calls on one instance always pass the same captured values.
        return WelneRexScreenKt.welneRexScreen(this.items, this.uiState, this.isRefreshing, this.purchaseSelection, this.headerTitle, this.isFavorite, this.onBack, this.primaryButton, this.footerText, this.lookupRepository, this.isSubscribed, this.selectedIds, this.onSelect, this.isCompact, this.isTablet, null, this.onRetry, this.purchaseContext, this.canPurchase, this.showBanner, this.purchaseFailure, this.secondaryButton, this.cartItem, this.isWishlisted, this.purchaseTarget, this.hasReviews, this.isEmpty, this.reviewSummary, this.showReviews, this.showTags, this.showDetails, this.syncState, this.syncMessage, this.onSyncClick, this.onRefresh, this.onAddToCart, this.onRemoveFromCart, this.onShare, this.onOpenLink, this.onReviewFilter, this.onFilterChange, this.tertiaryButton, this.onDismiss, this.onTagSelect, this.reviewFilter, this.isFilterOpen, this.emptyMessage, this.onDetailClick, this.onError, (LazyListScope) obj);
    }
}
