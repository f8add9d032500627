package steam.chat.ui;

import chat.ChatSession;

import chatinfo.ChatInfo;

import e.h_2;

import friends.Friend;

import group.GroupInfo;

import java.util.List;

import t8.l_2;
import t8.p_2;

import y0.P_2;

/**
 * Captures the chat screen arguments and forwards them to TextStyleColors.ChatScreen, together
 * with the state given to invoke. The fields hold the references passed to the constructor.
 */
public final class ChatScreenInvoker implements l_2 {
    public final ChatSession session;
    public final List messages;
    public final boolean loading;
    public final boolean refreshing;
    public final h_2 launcher;
    public final Friend friend;
    public final l_2 onMessageClick;
    public final t8.a_2 onLoadMore;
    public final t8.a_2 onRefresh;
    public final t8.a_2 onRetry;
    public final ChatInfo chatInfo;
    public final l_2 onMessageLongClick;
    public final boolean groupChat;
    public final GroupInfo groupInfo;
    public final p_2 headerContent;
    public final p_2 itemContent;
    public final l_2 onGroupAction;
    public final p_2 emptyContent;
    public final l_2 onSelect;
    public final t8.a_2 onDismiss;

    public ChatScreenInvoker(ChatSession session, List messages, boolean loading, boolean refreshing, h_2 launcher,
            Friend friend, l_2 onMessageClick, t8.a_2 onLoadMore, t8.a_2 onRefresh, t8.a_2 onRetry, ChatInfo chatInfo,
            l_2 onMessageLongClick, boolean groupChat, GroupInfo groupInfo, p_2 headerContent, p_2 itemContent,
            l_2 onGroupAction, p_2 emptyContent, l_2 onSelect, t8.a_2 onDismiss) {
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
        // Argument order must match the order of ChatScreen's parameters. Four t8.a_2 callbacks
        // share a type, as do several l_2 and p_2 values and three booleans, so a swap still
        // compiles. A state that is not a y0.P_2 throws ClassCastException, while null passes the
        // cast.
        return TextStyleColors.ChatScreen(session, messages, loading, refreshing, launcher, friend, onMessageClick,
                onLoadMore, onRefresh, onRetry, chatInfo, onMessageLongClick, groupChat, groupInfo, headerContent,
                itemContent, onGroupAction, emptyContent, onSelect, onDismiss, (P_2) state);
    }
}
