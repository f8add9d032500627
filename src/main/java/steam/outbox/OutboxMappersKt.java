/*
 * Converts between stored outbox rows and the outbox model. Rows become `OutboxRecord` values with
 * operation and status parsed back into enums, and requests become new rows ready for insertion.
 */
package steam.outbox;

import outbox.OutboxRecord;
import outbox.OutboxState;
import outbox.SteamOperation;

import kotlin.jvm.functions.Function1;

public abstract class OutboxMappersKt {
   /**
    * Enum names are parsed with `valueOf`, so a stored operation or status string that matches no
    * constant throws `IllegalArgumentException`.
    */
   public static final OutboxRecord toModel(OutboxEntry entry, Function1 transform) {
      return buildModel(entry, transform);
   }

   /**
    * The operation is stored by its enum name, which toModel relies on when parsing it back.
    */
   public static final OutboxEntry fromRequest(OutboxRequest request, String accountSteamId, String payload) {
      return newEntry(request, accountSteamId, payload);
   }

   // The account's Steam id and the payload are passed through the given transform.
   private static final OutboxRecord buildModel(OutboxEntry entry, Function1 transform) {
      return new OutboxRecord(entry.getId(), entry.getAccountId(), (String)transform.invoke(entry.getAccountSteamId()), SteamOperation.valueOf(entry.getOperation()), entry.getDedupeKey(), (String)transform.invoke(entry.getPayload()), OutboxState.valueOf(entry.getStatus()), entry.getAttemptCount(), entry.getNextAttemptAt(), entry.getCreatedAt(), entry.getUpdatedAt(), entry.getLastError());
   }

   // New entries start queued with no attempts, all timestamps set to the request time.
   private static final OutboxEntry newEntry(OutboxRequest request, String accountSteamId, String payload) {
      return new OutboxEntry(request.getId(), request.getAccountId(), accountSteamId, request.getOperation().name(), request.getDedupeKey(), payload, "QUEUED", 0, request.getRequestedAt(), request.getRequestedAt(), request.getRequestedAt(), (String)null);
   }
}
