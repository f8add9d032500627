package app.chat2

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/** Percent-encodes this text for a URL path segment ("a b" becomes "a%20b"). */
fun String.encodeUrl(): String =
    URLEncoder.encode(this, StandardCharsets.UTF_8.name()).replace("+", "%20")
