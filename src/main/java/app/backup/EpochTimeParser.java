/*
 * Converts ISO-8601 instant text to epoch milliseconds and returns null instead of throwing when
 * the text cannot be converted.
 */
package app.backup;

import kotlin.Result;
import kotlin.ResultKt;

import java.time.Instant;

public abstract class EpochTimeParser {

    public static final Long parseEpochTime(String str) {
        return parseEpochTimeSafe(str);
    }

    private static final Long parseEpochTimeSafe(String str) {
        Object value;
        Object boxCompanion;
        // Any Throwable, such as malformed text or an instant past the millisecond range of
        // toEpochMilli, becomes a Result failure, which the check below maps to null; text one
        // second after the epoch gives 1000.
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
