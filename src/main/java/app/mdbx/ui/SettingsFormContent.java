/*
 * Captures all twenty-five arguments of the settings form and replays them when invoked, so the
 * form can be called again with the same inputs. The constructor copies each value into a final
 * field. invoke passes the fields to SettingsFormKt.SettingsForm in constructor order, followed by
 * the composer and change flags supplied by the caller. No field is read anywhere else in this
 * class.
 */
package app.mdbx.ui;

import app.backup.OneDriveAccountSession;

import base.Function0;
import base.Function1;
import base.Function3;
import base.Function2;

import model.Composer;

import java.util.List;

// Re-invokes the settings form with its captured arguments when the group restarts.
public final class SettingsFormContent implements Function2 {
    public final OneDriveAccountSession state;
    public final boolean enabled;
    public final String label;
    /**
     * Declared after label but before hint. The constructor and invoke both take hint ahead of
     * required, so their positional order differs from this field order; keep the two in step when
     * editing either one.
     */
    public final boolean required;
    public final String hint;
    public final String value;
    public final Function0 onValueChange;
    public final String placeholder;
    public final String supportingText;
    public final boolean readOnly;
    public final List options;
    public final String errorText;
    public final Function0 leadingIcon;
    public final Function0 trailingIcon;
    public final Function0 onClick;
    public final Function1 onLeadingClick;
    public final Function1 onTrailingClick;
    public final Function1 onSubmit;
    public final Function3 onFocus;
    public final Function1 onDismiss;
    public final Function3 onSelect;
    public final int widthDp;
    public final int heightDp;
    public final int minLines;
    public final int maxLines;

    /**
     * Arguments are stored as given, with no null or range checks. widthDp, heightDp, minLines and
     * maxLines reach the form unchanged, and a minLines above maxLines is not caught here.
     */
    public SettingsFormContent(OneDriveAccountSession state, boolean enabled, String label, String hint, boolean required, String value, Function0 onValueChange, String placeholder, String supportingText, boolean readOnly, List options, String errorText, Function0 leadingIcon, Function0 trailingIcon, Function0 onClick,
                        Function1 onLeadingClick, Function1 onTrailingClick, Function1 onSubmit, Function3 onFocus, Function1 onDismiss, Function3 onSelect, int widthDp, int heightDp, int minLines, int maxLines) {
        this.state = state;
        this.enabled = enabled;
        this.label = label;
        this.hint = hint;
        this.required = required;
        this.value = value;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.readOnly = readOnly;
        this.options = options;
        this.errorText = errorText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.onClick = onClick;
        this.onLeadingClick = onLeadingClick;
        this.onTrailingClick = onTrailingClick;
        this.onSubmit = onSubmit;
        this.onFocus = onFocus;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.minLines = minLines;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object obj, Object $changed) {
        // obj is cast to Composer and $changed to Integer. A null $changed passes the cast, while
        // a value of another type throws ClassCastException. Whatever the form returns becomes
        // invoke's result.
        return SettingsFormKt.SettingsForm(this.state, this.enabled, this.label, this.hint, this.required, this.value, this.onValueChange, this.placeholder, this.supportingText, this.readOnly, this.options, this.errorText, this.leadingIcon, this.trailingIcon, this.onClick, this.onLeadingClick, this.onTrailingClick, this.onSubmit, this.onFocus, this.onDismiss, this.onSelect, this.widthDp, this.heightDp, this.minLines, this.maxLines, (Composer) obj, (Integer) $changed);
    }
}
