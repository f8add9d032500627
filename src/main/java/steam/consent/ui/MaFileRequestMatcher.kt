/*
 * Accepts a request only with the expected action, request code 1, and an id that equals its own
 * parsed-and-reprinted UUID.
 */
package steam.consent.ui

import java.util.UUID

object MaFileRequestMatcher {
    fun isValidMaFileRequest(action: String?, requestCode: Int, requestId: String?): Boolean {
        if (action != "example.monica.steamapp.action.REQUEST_MAFILE" || requestCode != 1) return false
        if (requestId?.length != 36) return false
        return runCatching { UUID.fromString(requestId).toString() == requestId }.getOrDefault(false)
    }
}
