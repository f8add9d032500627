/*
 * Holds a scope, an entry, two flags and three Function0 callbacks. When it is invoked with a list
 * scope, it hands all of them, followed by that scope, to MdbxManagerScreenKt.dialogContent and
 * returns the result. Because it implements Function1, it can be passed wherever a one-argument
 * block is expected.
 */
package app.mdbx.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.vault3.VaultDiagnostics;

import app.vault2.DatabaseEntry;

public final class DialogContentLambda implements Function1 {
   public final VaultDiagnostics scope;
   public final DatabaseEntry state;
   public final boolean isExpanded;
   public final boolean isEnabled;
   public final Function0 onConfirm;
   public final Function0 onDismiss;
   public final Function0 onSelect;

   public DialogContentLambda(
      VaultDiagnostics scope,
      DatabaseEntry state,
      boolean isExpanded,
      boolean isEnabled,
      Function0 onConfirm,
      Function0 onDismiss,
      Function0 onSelect
   ) {
      this.scope = scope;
      this.state = state;
      this.isExpanded = isExpanded;
      this.isEnabled = isEnabled;
      this.onConfirm = onConfirm;
      this.onDismiss = onDismiss;
      this.onSelect = onSelect;
   }

   @Override
   public final Object invoke(Object listScope) {
      // The argument is cast to LazyListScope, so any other object type throws ClassCastException,
      // while null passes the cast. The seven fields go first in declaration order, and the scope
      // goes last.
      return MdbxManagerScreenKt.dialogContent(
         this.scope,
         this.state,
         this.isExpanded,
         this.isEnabled,
         this.onConfirm,
         this.onDismiss,
         this.onSelect,
         (androidx.compose.foundation.lazy.LazyListScope)listScope
      );
   }
}
