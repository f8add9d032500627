/*
 * Wraps the three SettingsSearchSupportLambda singletons through m_2.b when the class loads, and
 * each key matches the one its class passes to t_2.o. The static fields can be reassigned, and the
 * getters return their current values.
 */
package app.mdbx.ui;

import t1.m_2;

import t8.p_2;

public final class SettingsSearchSupportSingletons {
   public static final SettingsSearchSupportSingletons INSTANCE = new SettingsSearchSupportSingletons();
   public static p_2 lambda1 = m_2.b(-937276259, false, SettingsSearchSupportLambda1.INSTANCE);
   public static p_2 lambda2 = m_2.b(-387705479, false, SettingsSearchSupportLambda2.INSTANCE);
   public static p_2 lambda3 = m_2.b(-465695750, false, SettingsSearchSupportLambda3.INSTANCE);

   public final p_2 getLambda1() {
      return lambda1;
   }

   public final p_2 getLambda2() {
      return lambda2;
   }

   public final p_2 getLambda3() {
      return lambda3;
   }
}
