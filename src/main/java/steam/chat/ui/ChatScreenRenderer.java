/*
 * Captures a full set of chat-screen arguments so the screen can be drawn again later from a
 * single (Composer, Integer) call. The constructor stores each value once. invoke forwards all of
 * them, followed by the composer and the integer it is given, to
 * TextStyleColors.recomposeChatScreen and returns that result. Unlike ChatScreenInvoker, it also
 * carries a title, an edit flag, back, search and action callbacks, a Modifier, and the integer
 * masks that go with them.
 */
package steam.chat.ui;

import androidx.compose.ui.Modifier;

import chat.ChatSession;

import chatinfo.ChatInfo;

import friends.Friend;

import group.GroupInfo;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatScreenRenderer implements Function2 {
    public final String title;
    public final Friend friend;
    public final ChatSession session;
    public final List messages;
    public final ChatInfo chatInfo;
    public final boolean loading;
    public final boolean refreshing;
    public final boolean editing;
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final Function1 onMessageClick;
    public final Function0 onLoadMore;
    public final Function0 onRetry;
    public final Function1 onMessageLongClick;
    public final Function2 actions;
    public final Function1 onSearch;
    public final boolean groupChat;
    public final GroupInfo groupInfo;
    public final Function2 headerContent;
    public final Function2 itemContent;
    public final Function1 onGroupAction;
    public final Function2 emptyContent;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * changed, changed1 and changed2 are passed back unchanged on every call, so each rerun sees
     * the masks recorded when this object was built. Compose packs change state in three bits per
     * parameter beside one force bit, so one int covers ten parameters, and the twenty-five value
     * parameters here need three ints.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * Bit mask of which parameters fall back to defaults; like the changed masks, it is fixed at
     * construction and reused on each invoke.
     */
    public final int defaults;

    /**
     * Stores every argument as given; nothing is validated or combined, so any mismatch in the
     * masks reaches recomposeChatScreen untouched.
     */
    public ChatScreenRenderer(String title, Friend friend, ChatSession session, List messages, ChatInfo chatInfo,
            boolean loading, boolean refreshing, boolean editing, Function0 onBack, Function0 onRefresh,
            Function1 onMessageClick, Function0 onLoadMore, Function0 onRetry, Function1 onMessageLongClick, Function2 actions,
            Function1 onSearch, boolean groupChat, GroupInfo groupInfo, Function2 headerContent, Function2 itemContent,
            Function1 onGroupAction, Function2 emptyContent, Function1 onSelect, Function0 onDismiss, Modifier modifier, int changed,
            int changed1, int changed2, int defaults) {
        this.title = title;
        this.friend = friend;
        this.session = session;
        this.messages = messages;
        this.chatInfo = chatInfo;
        this.loading = loading;
        this.refreshing = refreshing;
        this.editing = editing;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.onMessageClick = onMessageClick;
        this.onLoadMore = onLoadMore;
        this.onRetry = onRetry;
        this.onMessageLongClick = onMessageLongClick;
        this.actions = actions;
        this.onSearch = onSearch;
        this.groupChat = groupChat;
        this.groupInfo = groupInfo;
        this.headerContent = headerContent;
        this.itemContent = itemContent;
        this.onGroupAction = onGroupAction;
        this.emptyContent = emptyContent;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object $composer, Object num) {
        // num is cast to Integer rather than Number, so a Long or other Number throws
        // ClassCastException, while null passes through. Keep the argument order: onBack,
        // onRefresh, onLoadMore, onRetry and onDismiss share type Function0, and loading, refreshing,
        // editing and groupChat are all booleans, so a swap compiles silently.
        return TextStyleColors.recomposeChatScreen(title, friend, session, messages, chatInfo, loading, refreshing,
                editing, onBack, onRefresh, onMessageClick, onLoadMore, onRetry, onMessageLongClick, actions,
                onSearch, groupChat, groupInfo, headerContent, itemContent, onGroupAction, emptyContent, onSelect,
                onDismiss, modifier, changed, changed1, changed2, defaults, (Composer) $composer, (Integer) num);
    }
}
