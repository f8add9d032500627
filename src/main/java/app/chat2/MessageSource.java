/*
 * Each method takes a trailing Continuation and returns Object, following Kotlin's
 * suspend-function calling convention, so results arrive through that continuation.
 */
package app.chat2;

import app.account.Account;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public interface MessageSource {
    Object fetch(String str, Continuation continuation);

    Object send(Account account, CatalogFilter catalogFilter, PendingAttachment pendingAttachment, boolean z, Function1 function1, Continuation continuation);
}
