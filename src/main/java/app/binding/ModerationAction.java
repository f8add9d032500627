package app.binding;

import m8.a_2;
import m8.b_2;

enum ModerationAction {
   MUTE, KICK, BAN;

   /**
    * Filled once from values(), which returns constants in declaration order.
    */
   private static final a_2 ENTRIES =
         b_2.a(values());
}
