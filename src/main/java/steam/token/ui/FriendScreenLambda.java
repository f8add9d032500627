package steam.token.ui;

import android.content.Context;

import androidx.compose.ui.platform.ClipboardManager;

import app.vault2.DecryptedEntry;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;

import flags.FeatureFlags;

import java.util.Set;

import androidx.compose.runtime.MutableState;

import sorting.SortOrder;

/**
 * Keeps the values the friend screen content needs until an Event arrives.
 */
public final class FriendScreenLambda implements Function1 {
    public final MutableState $buttonState;
    /**
     * Holds the sortOrder constructor argument.
     */
    public final SortOrder $item;
    public final boolean $securing;
    public final FeatureFlags $featureFlags;
    public final DecryptedEntry $friendEntry;
    public final Set $selection;
    public final Function1 $select;
    public final ClipboardManager $clipboard;
    public final Context $context;
    public final boolean $enabled;
    public final Function1 $platform;
    public final long $timeoutMs;
    public final long $delayMs;

    public FriendScreenLambda(MutableState buttonState, SortOrder sortOrder, boolean securing, FeatureFlags featureFlags, DecryptedEntry friendEntry, Set selection, Function1 select, ClipboardManager clipboard, Context context, boolean enabled, Function1 platform, long timeoutMs, long delayMs) {
        this.$buttonState = buttonState;
        this.$item = sortOrder;
        this.$securing = securing;
        this.$featureFlags = featureFlags;
        this.$friendEntry = friendEntry;
        this.$selection = selection;
        this.$select = select;
        this.$clipboard = clipboard;
        this.$context = context;
        this.$enabled = enabled;
        this.$platform = platform;
        this.$timeoutMs = timeoutMs;
        this.$delayMs = delayMs;
    }

    @Override
    public final Object invoke(Object obj) {
        return SteamScreenHelpers.friendScreenContent(this.$buttonState, this.$item, this.$securing, this.$featureFlags, this.$friendEntry, this.$selection, this.$select, this.$clipboard, this.$context, this.$enabled, this.$platform, this.$timeoutMs, this.$delayMs, (LazyListScope) obj);
    }
}
