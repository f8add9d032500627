/*
 * Sixteen record and activity kinds: the seven VaultItemKind constants plus PASSKEY, then
 * container kinds and send, sync and upload or download activities.
 */
package app.vault2;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ItemType {
   PASSWORD,
   TOTP,
   PASSKEY,
   BANK_CARD,
   DOCUMENT,
   BILLING_ADDRESS,
   PAYMENT_ACCOUNT,
   NOTE,
   CATEGORY,
   KEEPASS_DATABASE,
   KEEPASS_GROUP,
   MIVERA_SEND,
   MIVERA_SYNC,
   MIVERA_CONFLICT,
   WEBDAV_UPLOAD,
   WEBDAV_DOWNLOAD;

   @NonNull
   private static final EnumEntries<ItemType> entries = EnumEntriesKt.enumEntries(values());
}
