/*
 * Adapts a SecurityManager into a String-to-String function that forwards each call to its
 * decryptDataIfMonicaCiphertext method, with name and signature recorded for reflection.
 */
package app.backup

import kotlin.jvm.internal.FunctionReferenceImpl
import state.SecurityManager

/**
 * Bound function reference to [SecurityManager.decryptDataIfMonicaCiphertext] on the given instance.
 */
private class DecryptIfMonicaCiphertextRef(
    receiver: SecurityManager,
) : FunctionReferenceImpl(
    1,
    receiver,
    SecurityManager::class.java,
    "decryptDataIfMonicaCiphertext",
    "decryptDataIfMonicaCiphertext(Ljava/lang/String;)Ljava/lang/String;",
    0,
), Function1<String, Any?> {

    /**
     * Casts the stored receiver, the constructor's SecurityManager, back before making the call.
     */
    override fun invoke(p0: String): String =
        (receiver as SecurityManager).decryptDataIfMonicaCiphertext(p0)
}
