/*
 * Sends byte payloads for an account, one-way or with a reply, and exchanges typed client
 * messages; a nested helper fills in an empty payload.
 */
package app.error;

import app.account.Account;

public interface MessageExchanger {
    void deliver(Account account, String name, byte[] payload);

    byte[] process(Account account, String name, byte[] payload);

    // Kotlin default-argument bridge; mask flag 8 means the payload argument was left out.
    abstract class ExchangeDefaults {
        /**
         * Only bit 8 of mask is read: a mask of 8 replaces whatever content was passed with an
         * empty array, while a mask of 0 forwards content unchanged.
         */
        public static byte[] exchangeClientMessage(MessageExchanger thiz, Account account, int kind, int id, byte[] content, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exchangeClientMessage");
            } else if ((mask & 8) != 0) {
                content = new byte[0];
            }

            return thiz.exchangeClientMessage(account, kind, id, content);
        }
    }

    byte[] exchangeClientMessage(Account account, int kind, int id, byte[] content);
}
