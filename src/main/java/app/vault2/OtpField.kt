/*
 * Names the fields shown for an OTP entry; the default shows only ACCOUNT_NAME.
 */
package app.vault2

enum class OtpField {
    ISSUER,
    ACCOUNT_NAME;

    companion object {
        fun getDefaultFields(): List<OtpField> = listOf(ACCOUNT_NAME)
    }
}
