/*
 * Bundles every argument of one PasswordPickerKt.PasswordPicker call so the call can be replayed
 * as a two-argument function. The constructor only stores references, sharing the callbacks and
 * objects with the caller rather than copying them. invoke later receives a composer and an int,
 * appends them after the stored values and returns whatever PasswordPicker returns. No value is
 * checked or defaulted here, so a null passes straight through.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.vault2.DecryptedEntry;
import app.vault2.SecureItem;

import document.SortOrder;

import androidx.compose.runtime.Composer;

public final class PasswordPickerContent implements Function2 {
    /**
     * Forwarded as the fourth PasswordPicker argument, between onDismiss and onConfirm.
     */
    public final Modifier resources;
    public final Function0 onConfirm;
    public final Function2 leadingContent;
    public final Function0 onCancel;
    public final Function0 onEdit;
    public final Function1 onQueryChange;
    public final Function1 onFilterChange;
    public final Function0 onAction;
    public final Function0 onExtra;
    public final Function0 onToggle;
    public final Function2 trailingContent;
    public final DecryptedEntry entryFilter;
    public final SortOrder sortOrder;
    public final Function1 onLongPress;
    public final Function3 sheetState;
    /**
     * isEnabled and flagsA through flagsD are forwarded unchanged as the last stored arguments.
     * Nothing in this class reads or combines them.
     */
    public final boolean isEnabled;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final int flagsD;
    public final boolean showHeader;
    public final boolean showSearch;
    public final boolean allowMultiple;
    public final String title;
    /**
     * minId and maxId are boxed, so they may be null. They are forwarded as Long without unboxing,
     * so a null cannot throw here.
     */
    public final Long minId;
    public final Long maxId;
    public final Function0 onDismiss;
    public final SecureItem item;
    public final Function1 onSelect;

    /**
     * The parameters arrive in a different order from the field declarations, and invoke follows
     * the parameter order. Many slots share a type, such as the several Function0 callbacks, so a
     * swapped argument still compiles and silently wires the wrong action.
     */
    public PasswordPickerContent(
            SecureItem item,
            Function1 onSelect,
            Function0 onDismiss,
            Modifier resources,
            Function0 onConfirm,
            Function2 leadingContent,
            Function0 onCancel,
            Function0 onEdit,
            Function1 onQueryChange,
            Function1 onFilterChange,
            Function0 onAction,
            Function0 onExtra,
            Function0 onToggle,
            Function2 trailingContent,
            boolean showHeader,
            boolean showSearch,
            boolean allowMultiple,
            String title,
            Long minId,
            Long maxId,
            DecryptedEntry entryFilter,
            SortOrder sortOrder,
            Function1 onLongPress,
            Function3 sheetState,
            boolean isEnabled,
            int flagsA,
            int flagsB,
            int flagsC,
            int flagsD
    ) {
        this.item = item;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.resources = resources;
        this.onConfirm = onConfirm;
        this.leadingContent = leadingContent;
        this.onCancel = onCancel;
        this.onEdit = onEdit;
        this.onQueryChange = onQueryChange;
        this.onFilterChange = onFilterChange;
        this.onAction = onAction;
        this.onExtra = onExtra;
        this.onToggle = onToggle;
        this.trailingContent = trailingContent;
        this.showHeader = showHeader;
        this.showSearch = showSearch;
        this.allowMultiple = allowMultiple;
        this.title = title;
        this.minId = minId;
        this.maxId = maxId;
        this.entryFilter = entryFilter;
        this.sortOrder = sortOrder;
        this.onLongPress = onLongPress;
        this.sheetState = sheetState;
        this.isEnabled = isEnabled;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    @Override
    public final Object invoke(Object Composer, Object flags1) {
        // flags1 is cast to Integer rather than Number, so a boxed Long or other numeric type
        // throws ClassCastException. A first argument of another Composer type fails the same way.
        return PasswordPickerKt.PasswordPicker(
                this.item,
                this.onSelect,
                this.onDismiss,
                this.resources,
                this.onConfirm,
                this.leadingContent,
                this.onCancel,
                this.onEdit,
                this.onQueryChange,
                this.onFilterChange,
                this.onAction,
                this.onExtra,
                this.onToggle,
                this.trailingContent,
                this.showHeader,
                this.showSearch,
                this.allowMultiple,
                this.title,
                this.minId,
                this.maxId,
                this.entryFilter,
                this.sortOrder,
                this.onLongPress,
                this.sheetState,
                this.isEnabled,
                this.flagsA,
                this.flagsB,
                this.flagsC,
                this.flagsD,
                (Composer) Composer,
                (Integer) flags1
        );
    }
}
