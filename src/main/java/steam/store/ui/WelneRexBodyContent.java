/*
 * Defers a call to welneRexBody. The constructor stores the screen's detail state, lists, flags,
 * purchase data, texts, callbacks, modifier, lookup repository and layout ints in final fields.
 * invoke later forwards them in constructor order, followed by the Composer and flags it receives.
 * As a plain Function2 of those two values, whatever holds the instance only needs to supply them.
 * Nothing is computed or checked here, so nulls and empty collections reach welneRexBody
 * unchanged.
 */
package steam.store.ui;

import androidx.compose.ui.Modifier;

import steam.library.RalleDexFailureReason;

import app.lookup.LookupRepository;

import app.model.filter.WelneRexDetailUiState;
import app.model.filter.ReviewFilterSelection;
import app.model.filter.SteamCartItem;

import app.steam.purchase.PurchaseContext;
import purchase.PurchaseSelection;
import app.steam.purchase.SteamPurchaseFailure;

import freebie.FreebieState;

import androidx.compose.runtime.Composer;

import interest.SyncState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

/**
 * Captures the arguments of welneRexBody. The Composer and flags value arrive later through
 * invoke.
 */
public final class WelneRexBodyContent implements Function2 {
    /**
     * Fields are grouped differently from the constructor and invoke order; only those two
     * sequences must match welneRexBody.
     */
    public final List items;
    public final List tags;
    public final boolean isLoading;
    public final boolean isRefreshing;
    /**
     * Lists and sets are assigned directly without copying, so if the caller mutates them before
     * invoke runs, welneRexBody sees the changes.
     */
    public final Set selectedIds;
    /**
     * uiState is the first constructor argument even though it is declared after the list, set and
     * boolean fields.
     */
    public final WelneRexDetailUiState uiState;
    public final PurchaseSelection purchaseSelection;
    public final String reviewSummary;
    public final SteamCartItem cartItem;
    public final LookupRepository lookupRepository;
    public final String emptyMessage;
    public final SyncState syncState;
    public final String syncMessage;
    public final RalleDexFailureReason libraryFailure;
    public final boolean isFavorite;
    public final boolean isCompact;
    public final boolean isFilterOpen;
    public final boolean isEmpty;
    public final boolean hasTags;
    public final boolean isLibraryBusy;
    public final boolean showHeader;
    public final PurchaseContext purchaseContext;
    public final ReviewFilterSelection reviewFilter;
    public final boolean hasReviews;
    public final boolean showReviews;
    public final boolean showTags;
    public final boolean showDetails;
    public final boolean showPrice;
    public final boolean canPurchase;
    public final boolean isOwned;
    public final SteamPurchaseFailure purchaseFailure;
    public final boolean showBanner;
    /**
     * The Function0 callbacks take no arguments and are held uncalled; building this object
     * triggers none of them, and they reach welneRexBody only when invoke runs.
     */
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function0 onAddToCart;
    public final Function0 onRemoveFromCart;
    public final Function0 onShare;
    public final Function0 onOpenLink;
    public final Function0 onDismiss;
    public final Function0 onSyncClick;
    public final Function0 onRefresh;
    public final Function0 onWishlistToggle;
    public final Function0 onOpenStore;
    public final Function0 onReviewHelpful;
    public final Function0 onReport;
    public final Function0 onShowAll;
    /**
     * The Function1 callbacks are likewise stored by reference and never called by this class.
     */
    public final Function1 onDetailClick;
    public final Function1 onFilterChange;
    public final Function1 onTagSelect;
    public final Function1 onReviewSort;
    public final Function1 onErrorClick;
    public final Function1 onSearchChange;
    public final Function1 onPageChange;
    /**
     * modifier is passed through as given, so any chain the caller built is applied inside
     * welneRexBody, not here.
     */
    public final Modifier modifier;
    /**
     * The trailing int run is columns, padding, spacing, cardWidth, cardHeight, maxLines,
     * elevation and retryCount, in both constructor and invoke; none is range-checked, so zero or
     * negative values reach welneRexBody unchanged.
     */
    public final int columns;
    public final int padding;
    public final int spacing;
    public final int cardWidth;
    public final int cardHeight;
    public final int maxLines;
    public final int elevation;
    /**
     * retryCount is the last captured value; the Composer and flags follow it in invoke.
     */
    public final int retryCount;

    /**
     * freebieState is accepted but not kept. Order mirrors welneRexBody one to one. Several runs
     * share a type: the Function0 callbacks, the booleans, and the seven trailing ints. A swap
     * within a run type-checks, so match names when editing.
     */
    public WelneRexBodyContent(WelneRexDetailUiState uiState, List items, boolean isLoading, Set selectedIds, boolean isRefreshing, boolean isCompact, PurchaseContext purchaseContext, boolean canPurchase, boolean isOwned, SteamPurchaseFailure purchaseFailure, boolean showBanner, PurchaseSelection purchaseSelection, boolean isFavorite, FreebieState freebieState, Function0 onBack, Function0 onRetry, Function0 onAddToCart, Function0 onRemoveFromCart, Function0 onShare, Function1 onDetailClick, ReviewFilterSelection reviewFilter, boolean isFilterOpen, String emptyMessage, Function1 onFilterChange, Function0 onOpenLink, SteamCartItem cartItem, boolean hasReviews, boolean showReviews, boolean showTags, String syncMessage, boolean showDetails, boolean isEmpty, boolean showPrice, SyncState syncState, String reviewSummary, List tags, boolean hasTags, boolean showHeader, RalleDexFailureReason libraryFailure, boolean isLibraryBusy, Function1 onTagSelect, Function1 onReviewSort, Function0 onDismiss, Function0 onSyncClick, Function0 onRefresh, Function0 onWishlistToggle, Function0 onOpenStore, Function0 onReviewHelpful, Function0 onReport, Function0 onShowAll, Function1 onErrorClick, Function1 onSearchChange, Function1 onPageChange, Modifier modifier, LookupRepository lookupRepository, int columns, int padding, int spacing, int cardWidth, int cardHeight, int maxLines, int elevation, int retryCount) {
        // Assignments run in parameter order, and each field takes the parameter of the same name.
        this.uiState = uiState;
        this.items = items;
        this.isLoading = isLoading;
        this.selectedIds = selectedIds;
        this.isRefreshing = isRefreshing;
        this.isCompact = isCompact;
        this.purchaseContext = purchaseContext;
        this.canPurchase = canPurchase;
        this.isOwned = isOwned;
        this.purchaseFailure = purchaseFailure;
        this.showBanner = showBanner;
        this.purchaseSelection = purchaseSelection;
        this.isFavorite = isFavorite;
        // The slot after isFavorite is filled with null in invoke, so every later argument stays
        // at the same position as in this constructor.
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onAddToCart = onAddToCart;
        this.onRemoveFromCart = onRemoveFromCart;
        this.onShare = onShare;
        this.onDetailClick = onDetailClick;
        this.reviewFilter = reviewFilter;
        // isFilterOpen and emptyMessage sit between reviewFilter and onFilterChange, matching
        // their slots in the welneRexBody call.
        this.isFilterOpen = isFilterOpen;
        this.emptyMessage = emptyMessage;
        this.onFilterChange = onFilterChange;
        this.onOpenLink = onOpenLink;
        this.cartItem = cartItem;
        this.hasReviews = hasReviews;
        this.showReviews = showReviews;
        this.showTags = showTags;
        this.syncMessage = syncMessage;
        this.showDetails = showDetails;
        this.isEmpty = isEmpty;
        this.showPrice = showPrice;
        this.syncState = syncState;
        this.reviewSummary = reviewSummary;
        this.tags = tags;
        this.hasTags = hasTags;
        this.showHeader = showHeader;
        this.libraryFailure = libraryFailure;
        this.isLibraryBusy = isLibraryBusy;
        // onTagSelect and onReviewSort are the Function1 pair after the boolean block; invoke
        // passes them in these same positions.
        this.onTagSelect = onTagSelect;
        this.onReviewSort = onReviewSort;
        this.onDismiss = onDismiss;
        this.onSyncClick = onSyncClick;
        this.onRefresh = onRefresh;
        this.onWishlistToggle = onWishlistToggle;
        this.onOpenStore = onOpenStore;
        this.onReviewHelpful = onReviewHelpful;
        this.onReport = onReport;
        this.onShowAll = onShowAll;
        this.onErrorClick = onErrorClick;
        this.onSearchChange = onSearchChange;
        this.onPageChange = onPageChange;
        // modifier and lookupRepository sit between the callbacks and the int run, as in the
        // welneRexBody call.
        this.modifier = modifier;
        this.lookupRepository = lookupRepository;
        this.columns = columns;
        this.padding = padding;
        this.spacing = spacing;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.maxLines = maxLines;
        this.elevation = elevation;
        this.retryCount = retryCount;
    }

    // The freebie state is not passed on; null goes in its place.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer; any other type, including a Long flags
        // value, throws ClassCastException. The Composer and flags go after retryCount, and
        // welneRexBody's result is returned unchanged. Because every field is final, repeated
        // calls pass the same references each time.
        return WelneRexScreenKt.welneRexBody(this.uiState, this.items, this.isLoading, this.selectedIds, this.isRefreshing, this.isCompact, this.purchaseContext, this.canPurchase, this.isOwned, this.purchaseFailure, this.showBanner, this.purchaseSelection, this.isFavorite, null, this.onBack, this.onRetry, this.onAddToCart, this.onRemoveFromCart, this.onShare, this.onDetailClick, this.reviewFilter, this.isFilterOpen, this.emptyMessage, this.onFilterChange, this.onOpenLink, this.cartItem, this.hasReviews, this.showReviews, this.showTags, this.syncMessage, this.showDetails, this.isEmpty, this.showPrice, this.syncState, this.reviewSummary, this.tags, this.hasTags, this.showHeader, this.libraryFailure, this.isLibraryBusy, this.onTagSelect, this.onReviewSort, this.onDismiss, this.onSyncClick, this.onRefresh, this.onWishlistToggle, this.onOpenStore, this.onReviewHelpful, this.onReport, this.onShowAll, this.onErrorClick, this.onSearchChange, this.onPageChange, this.modifier, this.lookupRepository, this.columns, this.padding, this.spacing, this.cardWidth, this.cardHeight, this.maxLines, this.elevation, this.retryCount, (Composer) obj, (Integer) obj2);
    }
}
