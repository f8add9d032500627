/*
 * Seven vault record kinds, the same names as the first seven ItemType constants except PASSKEY.
 * Unlike the other enums here, it exposes its entries through getEntries.
 */
package app.vault2;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VaultItemKind {
   PASSWORD,
   TOTP,
   BANK_CARD,
   DOCUMENT,
   BILLING_ADDRESS,
   PAYMENT_ACCOUNT,
   NOTE;

   @NonNull
   private static final EnumEntries<VaultItemKind> entries = EnumEntriesKt.enumEntries(values());

   @NonNull
   public static EnumEntries<VaultItemKind> getEntries() {
      return entries;
   }
}
