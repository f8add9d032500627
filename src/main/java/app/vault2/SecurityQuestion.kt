/*
 * Security question pairing a numeric id with its displayed text.
 */
package app.vault2

data class SecurityQuestion(val id: Int, val questionText: String)
