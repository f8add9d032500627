/*
 * Parses ISO-8601 instant text into epoch milliseconds, yielding null rather than an exception
 * when parsing or conversion fails.
 */
package app.backup;

import kotlin.Result;
import kotlin.ResultKt;

import java.time.Instant;

public abstract class IsoInstantParser {

    public static final Long parseIsoInstant(String str) {
        return parseIsoInstantSafe(str);
    }

    private static final Long parseIsoInstantSafe(String str) {
        Object value;
        Object boxCompanion;
        // Everything thrown here is caught and wrapped as a failure, including bad syntax and
        // instants too large for toEpochMilli; a failure becomes null, and success returns the
        // boxed millisecond count, 0 for the epoch instant itself.
        try {
            Result.Companion batchOutcome = Result.Companion;
            Instant parse = Instant.parse(str);
            boxCompanion = Long.valueOf(parse.toEpochMilli());
        } catch (Throwable throwable) {
            Result.Companion batchOutcome = Result.Companion;
            boxCompanion = ResultKt.createFailure(throwable);
        }
        if (boxCompanion instanceof Result.Failure) {
            value = null;
        } else {
            value = boxCompanion;
        }
        return (Long) value;
    }
}
