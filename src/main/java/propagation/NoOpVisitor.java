package propagation;

import io.opentelemetry.context.Context;

import java.util.Collection;
import java.util.Collections;

/**
 * A single shared visitor that writes nothing and has no targets.
 */
final class NoOpVisitor implements Visitor {
    private static final NoOpVisitor INSTANCE = new NoOpVisitor();

    static Visitor getInstance() {
        return INSTANCE;
    }

    @Override
    public void apply(Context value, Object buffer, Setter sink) {
    }

    @Override
    public Context resolve(Context current, Object buffer, Lookup provider) {
        // Never returns null: a null current becomes Value.empty().
        return current == null ? Context.root() : current;
    }

    @Override
    public Collection getTargets() {
        return Collections.emptyList();
    }
}
