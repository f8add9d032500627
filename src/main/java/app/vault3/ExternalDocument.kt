/*
 * Pairs a document's file URI with its tree URI and display name; toString prints all three.
 */
package app.vault3

import android.net.Uri

internal data class ExternalDocument(
  val fileUri: Uri,
  val treeUri: Uri,
  val displayName: String,
) {
  override fun toString(): String =
    "Mdbx2ExternalDocument(fileUri=$fileUri, treeUri=$treeUri, displayName=$displayName)"
}
