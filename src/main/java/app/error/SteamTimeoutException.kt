/*
 * Timeout error that callers can still catch as a SocketTimeoutException.
 */
package app.error

import java.net.SocketTimeoutException

class SteamTimeoutException(message: String) : SocketTimeoutException(message)
