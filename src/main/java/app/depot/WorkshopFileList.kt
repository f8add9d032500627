package app.depot

/** One file of a depot manifest: its relative path, size, SHA-1 and chunks in offset order. */
@Suppress("ArrayInDataClass")
data class ParsedFile(
    val path: String,
    val size: Long,
    val sha: ByteArray,
    val chunks: List<WorkshopChunk>,
)

/** The files of a depot manifest, the download plan. */
class WorkshopFileList(val chunks: List<ParsedFile>) {
    val totalSize: Long = chunks.sumOf { it.size }
}
