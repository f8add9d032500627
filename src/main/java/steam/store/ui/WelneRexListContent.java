/*
 * Defers steamNativeCartScreen. The constructor stores the cart and wishlist lists, the selected
 * tab, two loading flags, a search query, callbacks, a modifier and three ints, and invoke
 * forwards them with the Composer and flags it receives. Its Function, Composer and Modifier types
 * come from the imported base, model and ui packages, not from the kotlin and androidx types its
 * neighbours use.
 */
package steam.store.ui;

import ui.Modifier;

import app.model.filter.ListTab;

import model.Composer;

import java.util.List;

import base.Function0;
import base.Function1;
import base.Function2;

public final class WelneRexListContent implements Function2 {
    public final List cartItems;
    public final List wishlistItems;
    public final ListTab tab;
    public final boolean isLoading;
    public final boolean isRefreshing;
    public final String searchQuery;
    public final Modifier modifier;
    public final Function1 onSearchChange;
    public final Function1 onItemClick;
    public final Function1 onTabSelect;
    public final Function1 onFilterChange;
    public final Function0 onBack;
    public final Function0 onAddToCart;
    public final Function0 onRemoveFromCart;
    public final Function0 onRetry;
    public final int columns;
    public final int padding;
    public final int spacing;

    /**
     * Some neighbouring parameters share a type and still compile if swapped: isLoading and
     * isRefreshing, onItemClick and onTabSelect, the three Function0 callbacks after them, and the
     * three ints. Match these by name against steamNativeCartScreen.
     */
    public WelneRexListContent(List cartItems, List wishlistItems, ListTab tab, boolean isLoading, boolean isRefreshing, String searchQuery, Function1 onSearchChange, Function0 onBack, Function1 onItemClick, Function1 onTabSelect, Function0 onAddToCart, Function0 onRemoveFromCart, Function0 onRetry, Function1 onFilterChange, Modifier modifier, int columns, int padding, int spacing) {
        this.cartItems = cartItems;
        this.wishlistItems = wishlistItems;
        this.tab = tab;
        this.isLoading = isLoading;
        this.isRefreshing = isRefreshing;
        this.searchQuery = searchQuery;
        this.onSearchChange = onSearchChange;
        this.onBack = onBack;
        this.onItemClick = onItemClick;
        this.onTabSelect = onTabSelect;
        this.onAddToCart = onAddToCart;
        this.onRemoveFromCart = onRemoveFromCart;
        this.onRetry = onRetry;
        this.onFilterChange = onFilterChange;
        this.modifier = modifier;
        this.columns = columns;
        this.padding = padding;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The captured values go first, then the Composer and Integer flags; any other argument
        // types throw ClassCastException.
        return WelneRexListScreenKt.steamNativeCartScreen(this.cartItems, this.wishlistItems, this.tab, this.isLoading, this.isRefreshing, this.searchQuery, this.onSearchChange, this.onBack, this.onItemClick, this.onTabSelect, this.onAddToCart, this.onRemoveFromCart, this.onRetry, this.onFilterChange, this.modifier, this.columns, this.padding, this.spacing, (Composer) obj, (Integer) obj2);
    }
}
