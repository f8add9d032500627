/*
 * Creates nine p_2 holders when the class is first loaded. Each is made by passing a key, false
 * and one SecurityQuestionsSetupLambda INSTANCE to m_2.b, and each is returned by a getter on
 * INSTANCE. Each key equals the key that the matching class passes to t_2.o. For example, lambda4
 * uses 1610946376 in both places, so the two must be changed together.
 */
package app.mdbx.ui;

import t1.m_2;

import t8.p_2;

public final class SecurityQuestionsSetupSingletons {
   public static final SecurityQuestionsSetupSingletons INSTANCE = new SecurityQuestionsSetupSingletons();
   /**
    * These fields are static but not final, so they can be reassigned, and the getters read
    * whatever value they hold at the time of the call.
    */
   public static p_2 lambda1 = m_2.b(1559734968, false, SecurityQuestionsSetupLambda1.INSTANCE);
   public static p_2 lambda2 = m_2.b(2081283244, false, SecurityQuestionsSetupLambda2.INSTANCE);
   public static p_2 lambda3 = m_2.b(-315378771, false, SecurityQuestionsSetupLambda3.INSTANCE);
   public static p_2 lambda4 = m_2.b(1610946376, false, SecurityQuestionsSetupLambda4.INSTANCE);
   public static p_2 lambda5 = m_2.b(-1897670263, false, SecurityQuestionsSetupLambda5.INSTANCE);
   public static p_2 lambda6 = m_2.b(-1111319606, false, SecurityQuestionsSetupLambda6.INSTANCE);
   public static p_2 lambda7 = m_2.b(912353667, false, SecurityQuestionsSetupLambda7.INSTANCE);
   public static p_2 lambda8 = m_2.b(2134956292, false, SecurityQuestionsSetupLambda8.INSTANCE);
   public static p_2 lambda9 = m_2.b(-937408379, false, SecurityQuestionsSetupLambda9.INSTANCE);

   /**
    * The getters are instance methods but read static fields, so any instance returns the same
    * holders.
    */
   public final p_2 getLambda1() {
      return lambda1;
   }

   public final p_2 getLambda2() {
      return lambda2;
   }

   public final p_2 getLambda3() {
      return lambda3;
   }

   public final p_2 getLambda4() {
      return lambda4;
   }

   public final p_2 getLambda5() {
      return lambda5;
   }

   public final p_2 getLambda6() {
      return lambda6;
   }

   public final p_2 getLambda7() {
      return lambda7;
   }

   public final p_2 getLambda8() {
      return lambda8;
   }

   public final p_2 getLambda9() {
      return lambda9;
   }
}
