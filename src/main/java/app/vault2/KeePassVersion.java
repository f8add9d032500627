/*
 * Two KDBX format versions, each tagged with its major version number, 3 or 4, read through
 * getMajorVersion.
 */
package app.vault2;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeePassVersion {
   KDBX3(3),
   KDBX4(4);

   private final int majorVersion;
   @NonNull
   private static final EnumEntries<KeePassVersion> entries = EnumEntriesKt.enumEntries(values());

   private KeePassVersion(int majorVersion) {
      this.majorVersion = majorVersion;
   }

   public final int getMajorVersion() {
      return this.majorVersion;
   }
}
