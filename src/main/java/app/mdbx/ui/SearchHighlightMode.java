package app.mdbx.ui;

import m8.a_2;
import m8.b_2;

/**
 * Reordering constants changes ordinal() values and the order options holds.
 */
public enum SearchHighlightMode {
   NONE,
   NAVIGATION,
   STEAM_EXPERIENCE;

   private static final a_2 options = b_2.a(values());
}
