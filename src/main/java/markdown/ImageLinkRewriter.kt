package markdown

object ImageLinkRewriter {
    private val imageLinkPattern = Regex("!\\[[^\\]]*\\]\\(monica-image://([^\\)\\s]+)\\)")
    private val labeledImagePattern = Regex("!\\[([^\\]]*)\\]\\(monica-image://([^\\)\\s]+)\\)")

    fun rewriteImages(content: String): String {
        if (content.isBlank()) return content
        return labeledImagePattern.replace(content) { match ->
            val label = match.groupValues
                .getOrNull(1)
                .orEmpty()
                .trim()
                .ifBlank { "Image" }
            val uri = match.groupValues
                .getOrNull(2)
                .orEmpty()
                .trim()
            if (uri.isBlank()) {
                "[$label]"
            } else {
                "[$label:$uri]"
            }
        }
    }
}
