package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture extends Future {

    /**
     * Takes a command together with the executor to run it on.
     */
    void execute(Runnable cmd, Executor executor);
}
