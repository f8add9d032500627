/*
 * A stateless singleton that draws one piece of the security questions setup content by calling
 * O4_2.e with V0_2.a(c_2.a.a()). Unlike the other O4_2.e singletons here, it passes no text and
 * replaces 0L with a value read through A5_2.a.a($composer, A5_2.b).a0(). It is registered under
 * key 2081283244.
 */
package app.mdbx.ui;

import T0.c_2;

import W0.V0_2;

import a1.A5_2;
import a1.O4_2;

import h1.r_2;
import h1.t_2;

import t8.p_2;

final class SecurityQuestionsSetupLambda2 implements p_2 {
   public static final SecurityQuestionsSetupLambda2 INSTANCE = new SecurityQuestionsSetupLambda2();

   public final void render(r_2 $composer, int $changed) {
      // Skips to the group end when nothing changed and skipping is allowed
      if (($changed & 3) != 2 || !$composer.u()) {
         // t_2.o here and t_2.n below sit behind the same t_2.k() check, so both run or neither
         // does. The key 2081283244 is the same one passed to m_2.b for lambda2.
         if (t_2.k()) {
            t_2.o(2081283244, $changed, -1, "raltatix.ru.monica.ui.screens.ComposableSingletons$SecurityQuestionsSetupScreenKt.lambda-2.<anonymous> (SecurityQuestionsSetupScreen.kt:351)");
         }

         O4_2.e(
            V0_2.a(c_2.a.a()),
            null,
            null,
            A5_2.a.a($composer, A5_2.b).a0(),
            $composer,
            48,
            4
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
      // A changed value that is not a Number throws ClassCastException before anything is drawn.
      render((r_2) composer, ((Number) changed).intValue());
      return f8.J_2.a;
   }
}
