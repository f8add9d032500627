/*
 * A stateless singleton that draws one piece of the security questions setup content. It calls
 * O4_2.e with a value built from a_2.a through U0.a_2.a, followed by text that f_2.a resolves from
 * R.string.setupIconDescription. Its INSTANCE is registered under key 1559734968 in
 * SecurityQuestionsSetupSingletons.
 */
package app.mdbx.ui;

import T0.a_2;

import a1.O4_2;

import g2.f_2;

import h1.r_2;
import h1.t_2;

import app.R;

import t8.p_2;

final class SecurityQuestionsSetupLambda1 implements p_2 {
   public static final SecurityQuestionsSetupLambda1 INSTANCE = new SecurityQuestionsSetupLambda1();

   public final void render(r_2 $composer, int $changed) {
      // Skips to the group end when nothing changed and skipping is allowed
      if (($changed & 3) != 2 || !$composer.u()) {
         if (t_2.k()) {
            t_2.o(1559734968, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$SecurityQuestionsSetupScreenKt.lambda-1.<anonymous> (SecurityQuestionsSetupScreen.kt:132)");
         }

         O4_2.e(
            U0.a_2.a(a_2.a),
            f_2.a(R.string.setupIconDescription, $composer, 0),
            null,
            0L,
            $composer,
            0,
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
      // changed must be a Number, or this line throws, and the fixed f8.J_2.a is returned whatever
      // was drawn.
      render((r_2) composer, ((Number) changed).intValue());
      return f8.J_2.a;
   }
}
