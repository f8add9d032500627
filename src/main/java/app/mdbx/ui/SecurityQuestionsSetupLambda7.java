/*
 * A stateless singleton that shows R.string.secondOptionTitle, resolved by f_2.a, through wd_2.l.
 * It is registered as lambda7 under key 912353667. It mirrors SecurityQuestionsSetupLambda4, with
 * the second option's string and its own key.
 */
package app.mdbx.ui;

import a1.wd_2;

import g2.f_2;

import h1.r_2;
import h1.t_2;

import app.R;

import t8.p_2;

final class SecurityQuestionsSetupLambda7 implements p_2 {
   public static final SecurityQuestionsSetupLambda7 INSTANCE = new SecurityQuestionsSetupLambda7();

   public final void render(r_2 $composer, int $changed) {
      // Skips to the group end when nothing changed and skipping is allowed
      if (($changed & 3) != 2 || !$composer.u()) {
         if (t_2.k()) {
            t_2.o(912353667, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$SecurityQuestionsSetupScreenKt.lambda-7.<anonymous> (SecurityQuestionsSetupScreen.kt:480)");
         }

         // Only the string resource differs from the first option title call. The trailing 0, 0
         // and 262142 follow the composer, as in the other wd_2.l calls.
         wd_2.l(
            f_2.a(R.string.secondOptionTitle, $composer, 0),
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
