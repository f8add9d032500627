/*
 * Three remote backends; KeePassRemoteSourceDao stores each one under its exact constant name in
 * provider_type.
 */
package app.vault2;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RemoteProvider {
   WEBDAV,
   ONEDRIVE,
   GOOGLE_DRIVE;

   @NonNull
   private static final EnumEntries<RemoteProvider> entries = EnumEntriesKt.enumEntries(values());
}
