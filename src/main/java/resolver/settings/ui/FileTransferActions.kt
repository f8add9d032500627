/*
 * Bundles four caller-supplied no-argument callbacks for file and clipboard transfer.
 */
package resolver.settings.ui

class FileTransferActions(
    val importFromFile: () -> Unit,
    val exportToFile: () -> Unit,
    val copyToClipboard: () -> Unit,
    val pasteFromClipboard: () -> Unit
)
