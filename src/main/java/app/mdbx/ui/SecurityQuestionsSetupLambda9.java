/*
 * A stateless singleton that calls O4_2.e with W0.G0_2.a(c_2.a.a()), no text, and 48 and 12 as its
 * trailing values. It is registered as lambda9 under key -937408379.
 */
package app.mdbx.ui;

import T0.c_2;

import a1.O4_2;

import h1.r_2;
import h1.t_2;

import t8.p_2;

final class SecurityQuestionsSetupLambda9 implements p_2 {
   public static final SecurityQuestionsSetupLambda9 INSTANCE = new SecurityQuestionsSetupLambda9();

   public final void render(r_2 $composer, int $changed) {
      // Skips to the group end when nothing changed and skipping is allowed
      if (($changed & 3) != 2 || !$composer.u()) {
         if (t_2.k()) {
            t_2.o(-937408379, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$SecurityQuestionsSetupScreenKt.lambda-9.<anonymous> (SecurityQuestionsSetupScreen.kt:483)");
         }

         // This uses W0.G0_2, not the lowercase W0.g0_2 used by SecurityQuestionsSetupLambda6, so
         // the two calls build their first argument from different classes.
         O4_2.e(
            W0.G0_2.a(c_2.a.a()),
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
