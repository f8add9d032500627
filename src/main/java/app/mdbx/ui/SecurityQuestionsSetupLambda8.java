/*
 * A stateless singleton that shows R.string.secondOptionDescription, resolved by f_2.a, through
 * wd_2.l. It is registered as lambda8 under key 2134956292. It is the second option's counterpart
 * to SecurityQuestionsSetupLambda5.
 */
package app.mdbx.ui;

import a1.wd_2;

import g2.f_2;

import h1.r_2;
import h1.t_2;

import app.R;

import t8.p_2;

final class SecurityQuestionsSetupLambda8 implements p_2 {
   public static final SecurityQuestionsSetupLambda8 INSTANCE = new SecurityQuestionsSetupLambda8();

   public final void render(r_2 $composer, int $changed) {
      // Skips to the group end when nothing changed and skipping is allowed
      if (($changed & 3) != 2 || !$composer.u()) {
         // If this key is changed, the matching m_2.b call in SecurityQuestionsSetupSingletons
         // must use the same value, 2134956292.
         if (t_2.k()) {
            t_2.o(2134956292, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$SecurityQuestionsSetupScreenKt.lambda-8.<anonymous> (SecurityQuestionsSetupScreen.kt:481)");
         }

         // The resolved text is the only argument besides the composer that is not null, zero or
         // false.
         wd_2.l(
            f_2.a(R.string.secondOptionDescription, $composer, 0),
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
