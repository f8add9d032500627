/*
 * A stateless singleton that passes text, resolved by f_2.a from R.string.searchPlaceholder, to
 * wd_2.l. It is registered as lambda2 under key -387705479. Its other arguments are positional
 * nulls, zeros and false, as in the security questions text singletons.
 */
package app.mdbx.ui;

import a1.wd_2;

import g2.f_2;

import h1.r_2;
import h1.t_2;

import app.R;

import t8.p_2;

final class SettingsSearchSupportLambda2 implements p_2 {
   public static final SettingsSearchSupportLambda2 INSTANCE = new SettingsSearchSupportLambda2();

   public final void render(r_2 $composer, int $changed) {
      // Skips to the group end when nothing changed and skipping is allowed
      if (($changed & 3) != 2 || !$composer.u()) {
         // The key -387705479 passed here must stay equal to the one used for lambda2 in
         // SettingsSearchSupportSingletons.
         if (t_2.k()) {
            t_2.o(-387705479, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$SettingsSearchSupportKt.lambda-2.<anonymous> (SettingsSearchSupport.kt:63)");
         }

         // Only the string resource and the composer carry data. The trailing 0, 0 and 262142 must
         // follow the composer in this order for wd_2.l.
         wd_2.l(
            f_2.a(R.string.searchPlaceholder, $composer, 0),
            null,
            0L,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            $composer,
            0,
            0,
            262142
         );
         if (t_2.k()) {
            t_2.n();
         }
      } else {
         $composer.D();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      render((r_2) composer, ((Number) changed).intValue());
      return f8.J_2.a;
   }
}
