package app.backup

/**
 * STAND-IN for the Google sign-in (Google's account and Drive authorisation, a sign-in service, not rebuilt): it
 * answers one signed-in test account, [TEST_ACCOUNT], whose token reference a KeePass remote source keeps
 * (`KeepassRemoteSource.tokenRef`); the Drive calls of that account ([DriveAccount]) go where the setting
 * `monica.drive.url` (System property) points (stubs/drive, a small Drive replacement). Any other reference has no token.
 */
object GoogleDriveSignIn {
    const val TEST_ACCOUNT = "google-drive-test-account"

    /** Signs in: the token reference of the signed-in account. */
    fun signIn(): String = TEST_ACCOUNT

    /** The access token of the account behind [tokenRef]; null when none signed in under it. */
    fun accessToken(tokenRef: String): String? = "token-$tokenRef".takeIf { tokenRef == TEST_ACCOUNT }
}
