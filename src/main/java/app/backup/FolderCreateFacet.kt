/*
 * Serializable class with no properties, so it encodes as an empty object.
 */
package app.backup

import kotlinx.serialization.Serializable

@Serializable
internal class FolderCreateFacet
