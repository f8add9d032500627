/*
 * Converts enums to and from their constant names, and Date to and from epoch milliseconds. Every
 * to-string method passes null through as null. Four of the five name-to-enum readers trim their
 * input and fall back to a fixed default, while stringToKind does neither.
 */
package app.vault2;

import java.util.Date;

import kotlin.text.StringsKt;

public final class Converters {
   public final String kindToString(VaultItemKind value) {
      return value != null ? value.name() : null;
   }

   /**
    * Unlike the other readers, this one neither trims nor defaults: valueOf throws
    * IllegalArgumentException for a name that matches no constant, and null input returns null.
    */
   public final VaultItemKind stringToKind(String value) {
      return value != null ? VaultItemKind.valueOf(value) : null;
   }

   public final String syncStatusToString(SyncStatus value) {
      return value != null ? value.name() : null;
   }

   public final SyncStatus stringToSyncStatus(String value) {
      // Null, blank or unmatched input yields LOCAL_ONLY; valueOf is case-sensitive, so "
      // local_only " trims to "local_only", fails to match, and still lands on the default.
      SyncStatus result = SyncStatus.LOCAL_ONLY;
      String normalized = value != null ? StringsKt.trim((CharSequence)value).toString() : "";
      if (!StringsKt.isBlank(normalized)) {
         // valueOf reports an unknown name by throwing, which is caught here so the default
         // survives.
         try {
            result = SyncStatus.valueOf(normalized);
         } catch (Throwable ignored) {
            // unknown names keep the default
         }
      }
      return result;
   }

   public final String storageLocationToString(StorageLocationType value) {
      return value != null ? value.name() : null;
   }

   public final StorageLocationType stringToStorageLocation(String value) {
      // Same trim-then-valueOf pattern as stringToSyncStatus, defaulting to LOCAL_INTERNAL.
      StorageLocationType result = StorageLocationType.LOCAL_INTERNAL;
      String normalized = value != null ? StringsKt.trim((CharSequence)value).toString() : "";
      if (!StringsKt.isBlank(normalized)) {
         try {
            result = StorageLocationType.valueOf(normalized);
         } catch (Throwable ignored) {
            // unknown names keep the default
         }
      }
      return result;
   }

   public final String connectionModeToString(SyncMode value) {
      return value != null ? value.name() : null;
   }

   public final SyncMode stringToConnectionMode(String value) {
      // Defaults to DIRECT when the stored name is missing, blank or unknown.
      SyncMode result = SyncMode.DIRECT;
      String normalized = value != null ? StringsKt.trim((CharSequence)value).toString() : "";
      if (!StringsKt.isBlank(normalized)) {
         try {
            result = SyncMode.valueOf(normalized);
         } catch (Throwable ignored) {
            // unknown names keep the default
         }
      }
      return result;
   }

   public final String storageModeToString(StorageScope value) {
      return value != null ? value.name() : null;
   }

   public final StorageScope stringToStorageMode(String value) {
      // Defaults to INTERNAL under the same rules.
      StorageScope result = StorageScope.INTERNAL;
      String normalized = value != null ? StringsKt.trim((CharSequence)value).toString() : "";
      if (!StringsKt.isBlank(normalized)) {
         try {
            result = StorageScope.valueOf(normalized);
         } catch (Throwable ignored) {
            // unknown names keep the default
         }
      }
      return result;
   }

   public final Long dateToTimestamp(Date date) {
      // Stored as milliseconds since the epoch, which timestampToDate turns back into an equal
      // Date.
      return date != null ? date.getTime() : null;
   }

   public final Date timestampToDate(Long timestamp) {
      return timestamp != null ? new Date(timestamp) : null;
   }
}
