/*
 * Holds five references and, on the no-argument invoke, passes them in constructor order to
 * MasterPasswordLockingSettingsScreen.createSteamLockAction, returning its result. Nothing is
 * built until invoke runs.
 */
package app.mdbx.ui;

import app.vault.SettingsViewModel;

import android.content.Context;

import h1.a1_2;

import t8.a_2;

import app.backup.FingerprintHelper;

public final class DeferredScreenCall implements a_2 {
   public final androidx.fragment.app.j_2 host;
   public final FingerprintHelper state;
   public final Context context;
   public final SettingsViewModel callback;
   public final a1_2 settings;

   public DeferredScreenCall(androidx.fragment.app.j_2 host, FingerprintHelper state, Context context, SettingsViewModel callback, a1_2 settings) {
      this.host = host;
      this.state = state;
      this.context = context;
      this.callback = callback;
      this.settings = settings;
   }

   @Override
   public final Object invoke() {
      // No result is stored, so each invoke calls createSteamLockAction again with the same
      // references.
      return MasterPasswordLockingSettingsScreen.createSteamLockAction(
         this.host, this.state, this.context, this.callback, this.settings
      );
   }
}
