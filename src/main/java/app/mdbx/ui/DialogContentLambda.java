package app.mdbx.ui;

import t8.a_2;
import t8.l_2;

import app.vault3.VaultDiagnostics;

import app.vault2.DatabaseEntry;

/**
 * One-argument callback that binds seven values at construction and forwards them to
 * MdbxManagerScreenKt.dialogContent.
 */
public final class DialogContentLambda implements l_2 {
   public final VaultDiagnostics scope;
   public final DatabaseEntry state;
   public final boolean isExpanded;
   public final boolean isEnabled;
   public final a_2 onConfirm;
   public final a_2 onDismiss;
   public final a_2 onSelect;

   public DialogContentLambda(
      VaultDiagnostics scope,
      DatabaseEntry state,
      boolean isExpanded,
      boolean isEnabled,
      a_2 onConfirm,
      a_2 onDismiss,
      a_2 onSelect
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
      return MdbxManagerScreenKt.dialogContent(
         this.scope,
         this.state,
         this.isExpanded,
         this.isEnabled,
         this.onConfirm,
         this.onDismiss,
         this.onSelect,
         (y0.P_2)listScope
      );
   }
}
