/*
 * Lists the settings sections in a fixed order. options is built once from values(), so it keeps
 * declaration order, and inserting a constant shifts the ordinals of those after it.
 */
package app.mdbx.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum SettingsSection {
   DATA_MANAGEMENT,
   APPEARANCE,
   STEAM_FEATURES,
   NAVIGATION,
   DOCK,
   COLORS,
   CUSTOM_COLORS,
   MASTER_PASSWORD_SETUP,
   MASTER_PASSWORD_LOCKING,
   RESET_PASSWORD,
   SECURITY_QUESTIONS,
   PLUS,
   PAYMENT,
   DEVELOPER,
   EXTENSIONS,
   NOTIFICATIONS,
   NETWORK_OPTIMIZATION,
   NETWORK_OPTIMIZATION_RESOLVERS,
   NETWORK_OPTIMIZATION_ADVANCED,
   STORE_HINTS,
   PRICE_DATA,
   PASSWORD_LIST;

   private static final EnumEntries options = EnumEntriesKt.enumEntries(values());
}
