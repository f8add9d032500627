/*
 * Five location kinds, two LOCAL_ and three REMOTE_; the remote three match the RemoteProvider
 * constants by name.
 */
package app.vault2;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StorageLocationType {
   LOCAL_INTERNAL,
   LOCAL_DOCUMENT_URI,
   REMOTE_WEBDAV,
   REMOTE_ONEDRIVE,
   REMOTE_GOOGLE_DRIVE;

   @NonNull
   private static final EnumEntries<StorageLocationType> entries = EnumEntriesKt.enumEntries(values());
}
