package app.backup;

import result.ResultBox;
import result.ResultKt;

import java.time.Instant;

public abstract class EpochTimeParser {

    public static final Long parseEpochTime(String str) {
        return parseEpochTimeSafe(str);
    }

    /**
     * Parses ISO-8601 instant text, not a numeric epoch value, into epoch milliseconds.
     */
    private static final Long parseEpochTimeSafe(String str) {
        Object value;
        Object boxCompanion;
        try {
            ResultBox.BatchOutcome batchOutcome = ResultBox.Companion;
            Instant parse = Instant.parse(str);
            boxCompanion = ResultBox.box(Long.valueOf(parse.toEpochMilli()));
        } catch (Throwable throwable) {
            ResultBox.BatchOutcome batchOutcome = ResultBox.Companion;
            boxCompanion = ResultBox.box(ResultKt.createFailure(throwable));
        }
        if (ResultBox.isFailure(boxCompanion)) {
            value = null;
        } else {
            value = boxCompanion;
        }
        return (Long) value;
    }
}
