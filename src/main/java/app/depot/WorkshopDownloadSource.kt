/*
 * Bundles a published workshop item with its manifest, file URL and file name.
 */
package app.depot

import steam.workshop.PublishedFile

data class WorkshopDownloadSource(
    val item: PublishedFile,
    val manifest: String,
    val fileUrl: String,
    val fileName: String,
)
