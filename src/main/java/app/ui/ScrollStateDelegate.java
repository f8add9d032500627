/*
 * Adapts a ProtoReader to the VaultItem interface. Every getter except getFlags forwards to the
 * wrapped reader, and getFlags returns 0.
 */
package app.ui;

import vault.VaultItem;

import proto.ProtoReader;
import proto.VaultState;

import app.livedata.StringCodec;

public final class ScrollStateDelegate implements VaultItem {
    private final ProtoReader delegate;

    public ScrollStateDelegate(ProtoReader protoReader) {
        this.delegate = protoReader;
    }

    @Override
    public VaultState getState() {
        return this.delegate.state();
    }

    @Override
    public int getCount() {
        // The count is the size of the reader's meta() collection, read again on every call.
        return this.delegate.meta().size();
    }

    @Override
    public void update(StringCodec.ChatFailure chatFailure) {
        this.delegate.update(chatFailure);
    }

    @Override
    public long getTimestamp() {
        return this.delegate.timestamp();
    }

    @Override
    public int getFlags() {
        return 0;
    }

    /**
     * Gives callers direct access to the wrapped reader.
     */
    public ProtoReader getDelegate() {
        return this.delegate;
    }
}
