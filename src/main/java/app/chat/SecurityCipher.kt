package app.chat

import state.SecurityManager

private class SecurityCipher(private val securityManager: SecurityManager) : StringCodec {
  override fun encrypt(value: String): String = securityManager.encrypt(value)
  /**
   * The nullable result from securityManager is passed through unchanged.
   */
  override fun decrypt(value: String): String? = securityManager.decrypt(value)
}

/** The chat cache's codec: [securityManager] encrypts what is stored. */
internal fun securityCipher(securityManager: SecurityManager): StringCodec = SecurityCipher(securityManager)
