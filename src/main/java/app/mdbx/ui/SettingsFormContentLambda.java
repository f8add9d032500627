/*
 * Holds sixty-three values for one SettingsScreenKt.settingsFormContent call. When invoked with a
 * composer and change flags, it forwards them in the exact order they are declared, with the
 * composer and flags last, and returns that call's result. The constructor only assigns
 * references, so lists and other objects are shared with the caller rather than copied. Any new
 * field must be added to the constructor, the assignments and the forwarding call at the same
 * position in each.
 */
package app.mdbx.ui;

import A1.m_2;

import app.vault.SettingsViewModel;

import h1.r_2;

import java.util.List;

import p0.o1_2;

import t8.a_2;
import t8.p_2;
import t8.s_2;
import t8.t_2;

public final class SettingsFormContentLambda implements p_2 {
   /**
    * header is a SettingsViewModel, and it is the first value passed to settingsFormContent.
    */
   public final SettingsViewModel header;
   /**
    * From title to placeholder, these fields are typed a_2, not String, so they are forwarded as
    * a_2 objects even where the name hints at text.
    */
   public final a_2 title;
   public final a_2 subtitle;
   public final a_2 leadingIcon;
   public final a_2 trailingIcon;
   public final a_2 label;
   public final a_2 hint;
   public final a_2 prefix;
   public final a_2 suffix;
   public final a_2 supportingText;
   public final a_2 error;
   public final a_2 placeholder;
   /**
    * isVisible sits between placeholder and colors in the argument order, and it must stay there
    * because settingsFormContent takes positional parameters.
    */
   public final boolean isVisible;
   public final a_2 colors;
   public final a_2 shape;
   public final a_2 elevation;
   public final a_2 padding;
   public final a_2 border;
   /**
    * In this file, t_2 is the one imported from t8, not the h1.t_2 used by the singleton draw
    * classes.
    */
   public final t_2 textStyle;
   public final boolean isEnabledState;
   public final boolean isReadOnly;
   public final a_2 action;
   public final boolean isSingleLine;
   public final boolean isFocused;
   public final boolean isRequired;
   /**
    * These five String fields, tag, testTag, contentDescription, errorDescription and inputType,
    * are passed as stored, and no null or empty check is made here.
    */
   public final String tag;
   public final String testTag;
   public final a_2 trailingAction;
   public final String contentDescription;
   public final String errorDescription;
   public final a_2 clearAction;
   /**
    * The two keyboard fields use SettingsFormOptions and SettingsFormActions, from this package,
    * rather than a_2.
    */
   public final SettingsFormOptions keyboardOptions;
   public final SettingsFormActions keyboardActions;
   public final String inputType;
   public final s_2 visualTransformation;
   /**
    * items, options, rows and chips are raw Lists, so their element types are not checked by this
    * class.
    */
   public final List items;
   /**
    * minWidth, minHeight and spacing are floats and are passed without range checks, so negative
    * or NaN values reach settingsFormContent unchanged.
    */
   public final float minWidth;
   public final float minHeight;
   public final a_2 dropdownContent;
   public final List options;
   public final int maxLines;
   public final String selectedValue;
   public final String hintText;
   public final a_2 startContent;
   public final a_2 endContent;
   public final String helperText;
   public final String counterText;
   public final a_2 interactionSource;
   public final List rows;
   /**
    * leadingContent and trailingContent are p_2 values, the same interface this class implements,
    * so another two-argument content holder can be placed here.
    */
   public final p_2 leadingContent;
   public final p_2 trailingContent;
   public final List chips;
   public final float spacing;
   public final o1_2 textOverflow;
   /**
    * This m_2 is imported from A1, not the t1.m_2 that the singleton holders use to wrap their
    * draw classes.
    */
   public final m_2 density;
   /**
    * The seven int fields from widthPx to maxChars are forwarded as given, with no clamping, just
    * before flags.
    */
   public final int widthPx;
   public final int heightPx;
   public final int startPadding;
   public final int endPadding;
   public final int topPadding;
   public final int bottomPadding;
   public final int maxChars;
   /**
    * flags is the last held value, and it goes just before the composer and change flags in the
    * forwarding call.
    */
   public final int flags;

   /**
    * The constructor takes its parameters in field declaration order, and each assignment stores
    * one reference with no checks, so null is accepted for any object parameter.
    */
   public SettingsFormContentLambda(
      SettingsViewModel header,
      a_2 title,
      a_2 subtitle,
      a_2 leadingIcon,
      a_2 trailingIcon,
      a_2 label,
      a_2 hint,
      a_2 prefix,
      a_2 suffix,
      a_2 supportingText,
      a_2 error,
      a_2 placeholder,
      boolean isVisible,
      a_2 colors,
      a_2 shape,
      a_2 elevation,
      a_2 padding,
      a_2 border,
      t_2 textStyle,
      boolean isEnabledState,
      boolean isReadOnly,
      a_2 action,
      boolean isSingleLine,
      boolean isFocused,
      boolean isRequired,
      String tag,
      String testTag,
      a_2 trailingAction,
      String contentDescription,
      String errorDescription,
      a_2 clearAction,
      SettingsFormOptions keyboardOptions,
      SettingsFormActions keyboardActions,
      String inputType,
      s_2 visualTransformation,
      List items,
      float minWidth,
      float minHeight,
      a_2 dropdownContent,
      List options,
      int maxLines,
      String selectedValue,
      String hintText,
      a_2 startContent,
      a_2 endContent,
      String helperText,
      String counterText,
      a_2 interactionSource,
      List rows,
      p_2 leadingContent,
      p_2 trailingContent,
      List chips,
      float spacing,
      o1_2 textOverflow,
      m_2 density,
      int widthPx,
      int heightPx,
      int startPadding,
      int endPadding,
      int topPadding,
      int bottomPadding,
      int maxChars,
      int flags
   ) {
      this.header = header;
      this.title = title;
      this.subtitle = subtitle;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.label = label;
      this.hint = hint;
      this.prefix = prefix;
      this.suffix = suffix;
      this.supportingText = supportingText;
      this.error = error;
      this.placeholder = placeholder;
      this.isVisible = isVisible;
      this.colors = colors;
      this.shape = shape;
      this.elevation = elevation;
      this.padding = padding;
      this.border = border;
      this.textStyle = textStyle;
      this.isEnabledState = isEnabledState;
      this.isReadOnly = isReadOnly;
      this.action = action;
      this.isSingleLine = isSingleLine;
      this.isFocused = isFocused;
      this.isRequired = isRequired;
      this.tag = tag;
      this.testTag = testTag;
      this.trailingAction = trailingAction;
      this.contentDescription = contentDescription;
      this.errorDescription = errorDescription;
      this.clearAction = clearAction;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActions = keyboardActions;
      this.inputType = inputType;
      this.visualTransformation = visualTransformation;
      this.items = items;
      this.minWidth = minWidth;
      this.minHeight = minHeight;
      this.dropdownContent = dropdownContent;
      this.options = options;
      this.maxLines = maxLines;
      this.selectedValue = selectedValue;
      this.hintText = hintText;
      this.startContent = startContent;
      this.endContent = endContent;
      this.helperText = helperText;
      this.counterText = counterText;
      this.interactionSource = interactionSource;
      this.rows = rows;
      this.leadingContent = leadingContent;
      this.trailingContent = trailingContent;
      this.chips = chips;
      this.spacing = spacing;
      this.textOverflow = textOverflow;
      this.density = density;
      this.widthPx = widthPx;
      this.heightPx = heightPx;
      this.startPadding = startPadding;
      this.endPadding = endPadding;
      this.topPadding = topPadding;
      this.bottomPadding = bottomPadding;
      this.maxChars = maxChars;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The composer is cast to r_2 and changed to Integer, so any other boxed type for changed
      // throws ClassCastException before settingsFormContent runs.
      return SettingsScreenKt.settingsFormContent(
         this.header,
         this.title,
         this.subtitle,
         this.leadingIcon,
         this.trailingIcon,
         this.label,
         this.hint,
         this.prefix,
         this.suffix,
         this.supportingText,
         this.error,
         this.placeholder,
         this.isVisible,
         this.colors,
         this.shape,
         this.elevation,
         this.padding,
         this.border,
         this.textStyle,
         this.isEnabledState,
         this.isReadOnly,
         this.action,
         this.isSingleLine,
         this.isFocused,
         this.isRequired,
         this.tag,
         this.testTag,
         this.trailingAction,
         this.contentDescription,
         this.errorDescription,
         this.clearAction,
         this.keyboardOptions,
         this.keyboardActions,
         this.inputType,
         this.visualTransformation,
         this.items,
         this.minWidth,
         this.minHeight,
         this.dropdownContent,
         this.options,
         this.maxLines,
         this.selectedValue,
         this.hintText,
         this.startContent,
         this.endContent,
         this.helperText,
         this.counterText,
         this.interactionSource,
         this.rows,
         this.leadingContent,
         this.trailingContent,
         this.chips,
         this.spacing,
         this.textOverflow,
         this.density,
         this.widthPx,
         this.heightPx,
         this.startPadding,
         this.endPadding,
         this.topPadding,
         this.bottomPadding,
         this.maxChars,
         this.flags,
         (r_2)composer,
         (Integer)changed
      );
   }
}
