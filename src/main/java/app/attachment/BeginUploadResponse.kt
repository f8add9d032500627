package app.attachment

internal data class BeginUploadResponse(
    val cloudUrl: String,
    val requestHeaders: List<Any?>,
    val ugcId: String,
    val timestamp: Long,
    val hmac: String,
) {
    /**
     * Overrides the data-class toString so the printed type name reads
     * DrabeRixBeginUploadResponse instead of the Kotlin class name.
     */
    override fun toString(): String {
        return "DrabeRixBeginUploadResponse(cloudUrl=$cloudUrl, requestHeaders=$requestHeaders, ugcId=$ugcId, timestamp=$timestamp, hmac=$hmac)"
    }
}
