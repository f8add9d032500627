/*
 * A stateless singleton that calls O4_2.e with E1_2.a(c_2.a.a()), no text, and 48 and 12 as its
 * trailing values. It is registered as lambda3 under key -465695750.
 */
package app.mdbx.ui;

import T0.c_2;

import W0.E1_2;

import a1.O4_2;

import h1.r_2;
import h1.t_2;

import t8.p_2;

final class SettingsSearchSupportLambda3 implements p_2 {
   public static final SettingsSearchSupportLambda3 INSTANCE = new SettingsSearchSupportLambda3();

   public final void render(r_2 $composer, int $changed) {
      // Skips to the group end when nothing changed and skipping is allowed
      if (($changed & 3) != 2 || !$composer.u()) {
         if (t_2.k()) {
            t_2.o(-465695750, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$SettingsSearchSupportKt.lambda-3.<anonymous> (SettingsSearchSupport.kt:45)");
         }

         // Because the second argument is null, this call passes no text, unlike
         // SettingsSearchSupportLambda1.
         O4_2.e(
            E1_2.a(c_2.a.a()),
            null,
            null,
            0L,
            $composer,
            48,
            12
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
