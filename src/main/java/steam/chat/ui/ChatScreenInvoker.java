/*
 * Packages the values a chat list needs into one object that can be called later with a list
 * scope. The constructor captures every value once in final fields. Each invoke call hands those
 * values, together with the scope it receives, to TextStyleColors.ChatScreen and returns that
 * call's result unchanged. Nothing is reassigned, so repeated calls on one instance always pass
 * the same values, and a change to any of them needs a new instance.
 */
package steam.chat.ui;

import chat.ChatSession;

import chatinfo.ChatInfo;

import androidx.activity.compose.ManagedActivityResultLauncher;

import friends.Friend;

import group.GroupInfo;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListScope;

/**
 * Implements the one-argument Function1 so the captured values travel as a single callable; it
 * keeps no state besides them.
 */
public final class ChatScreenInvoker implements Function1 {
    public final ChatSession session;
    /**
     * Kept as a raw List, so nothing here checks its element type; ChatScreen receives it as is.
     */
    public final List messages;
    public final boolean loading;
    public final boolean refreshing;
    public final ManagedActivityResultLauncher launcher;
    public final Friend friend;
    public final Function1 onMessageClick;
    public final Function0 onLoadMore;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final ChatInfo chatInfo;
    public final Function1 onMessageLongClick;
    public final boolean groupChat;
    public final GroupInfo groupInfo;
    public final Function2 headerContent;
    public final Function2 itemContent;
    public final Function1 onGroupAction;
    public final Function2 emptyContent;
    public final Function1 onSelect;
    public final Function0 onDismiss;

    /**
     * Stores each argument as given, with no checks, so a null friend, groupInfo or callback is
     * accepted here and only reaches ChatScreen when invoke runs.
     */
    public ChatScreenInvoker(ChatSession session, List messages, boolean loading, boolean refreshing, ManagedActivityResultLauncher launcher,
            Friend friend, Function1 onMessageClick, Function0 onLoadMore, Function0 onRefresh, Function0 onRetry, ChatInfo chatInfo,
            Function1 onMessageLongClick, boolean groupChat, GroupInfo groupInfo, Function2 headerContent, Function2 itemContent,
            Function1 onGroupAction, Function2 emptyContent, Function1 onSelect, Function0 onDismiss) {
        this.session = session;
        this.messages = messages;
        this.loading = loading;
        this.refreshing = refreshing;
        this.launcher = launcher;
        this.friend = friend;
        this.onMessageClick = onMessageClick;
        this.onLoadMore = onLoadMore;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.chatInfo = chatInfo;
        this.onMessageLongClick = onMessageLongClick;
        this.groupChat = groupChat;
        this.groupInfo = groupInfo;
        this.headerContent = headerContent;
        this.itemContent = itemContent;
        this.onGroupAction = onGroupAction;
        this.emptyContent = emptyContent;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object state) {
        // Argument order must match the order of ChatScreen's parameters. Four Function0 callbacks
        // share a type, as do several Function1 and Function2 values and three booleans, so a swap still
        // compiles. A state that is not a LazyListScope throws ClassCastException, while null passes the
        // cast.
        return TextStyleColors.ChatScreen(session, messages, loading, refreshing, launcher, friend, onMessageClick,
                onLoadMore, onRefresh, onRetry, chatInfo, onMessageLongClick, groupChat, groupInfo, headerContent,
                itemContent, onGroupAction, emptyContent, onSelect, onDismiss, (LazyListScope) state);
    }
}
