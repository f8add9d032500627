package propagation;

import context.Value;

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
    public void apply(Value value, Object buffer, Setter sink) {
    }

    @Override
    public Value resolve(Value current, Object buffer, Lookup provider) {
        // Never returns null: a null current becomes Value.empty().
        return current == null ? Value.empty() : current;
    }

    @Override
    public Collection getTargets() {
        return Collections.emptyList();
    }
}
