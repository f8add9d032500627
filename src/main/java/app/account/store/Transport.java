/*
 * Sends numbered frames for an interest account and gathers key sets; either call can fail with
 * IOException.
 */
package app.account.store;

import java.io.IOException;
import java.util.Set;

import interest.InterestAccount;

public interface Transport {
    void sendFrame(int frame, boolean flag, InterestAccount account) throws IOException;

    Set collectKeys(InterestAccount account, boolean flag) throws IOException;
}
