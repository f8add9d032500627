/*
 * Three storage targets, the type of ListContentLambda's storage field.
 */
package app.mdbx.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum StorageLocation {
   LOCAL,
   WEBDAV,
   ONEDRIVE;

   private static final EnumEntries options = EnumEntriesKt.enumEntries(values());
}
