/*
 * An IOException that keeps the HTTP status code; a blank response body is replaced by fixed
 * fallback text in the message.
 */
package app.backup

import java.io.IOException

internal class OneDriveHttpException(
    val statusCode: Int,
    responseBody: String
) : IOException(
    "HTTP $statusCode: ${responseBody.ifBlank { "OneDrive 请求失败" }}"
)
