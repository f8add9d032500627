/*
 * IOException reporting denied content access, with an optional numeric code.
 */
package app.depot

import java.io.IOException

class SteamAccessDeniedException(private val code: Int? = null) : IOException("Steam content access denied ($code)")
