package steam.chat.ui;

import A1.m_2;

import chat.ChatSession;

import chatinfo.ChatInfo;

import friends.Friend;

import group.GroupInfo;

import h1.r_2;

import java.util.List;

import t8.l_2;
import t8.p_2;

/**
 * Holds every argument of one chat screen call, and passes them all again to
 * TextStyleColors.recomposeChatScreen on each invoke.
 */
public final class ChatScreenRenderer implements p_2 {
    public final String title;
    public final Friend friend;
    public final ChatSession session;
    public final List messages;
    public final ChatInfo chatInfo;
    public final boolean loading;
    public final boolean refreshing;
    public final boolean editing;
    public final t8.a_2 onBack;
    public final t8.a_2 onRefresh;
    public final l_2 onMessageClick;
    public final t8.a_2 onLoadMore;
    public final t8.a_2 onRetry;
    public final l_2 onMessageLongClick;
    public final p_2 actions;
    public final l_2 onSearch;
    public final boolean groupChat;
    public final GroupInfo groupInfo;
    public final p_2 headerContent;
    public final p_2 itemContent;
    public final l_2 onGroupAction;
    public final p_2 emptyContent;
    public final l_2 onSelect;
    public final t8.a_2 onDismiss;
    public final m_2 modifier;
    /**
     * changed, changed1, changed2 and defaults are set only in the constructor and reach every
     * invoke unchanged.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int defaults;

    public ChatScreenRenderer(String title, Friend friend, ChatSession session, List messages, ChatInfo chatInfo,
            boolean loading, boolean refreshing, boolean editing, t8.a_2 onBack, t8.a_2 onRefresh,
            l_2 onMessageClick, t8.a_2 onLoadMore, t8.a_2 onRetry, l_2 onMessageLongClick, p_2 actions,
            l_2 onSearch, boolean groupChat, GroupInfo groupInfo, p_2 headerContent, p_2 itemContent,
            l_2 onGroupAction, p_2 emptyContent, l_2 onSelect, t8.a_2 onDismiss, m_2 modifier, int changed,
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
        // onRefresh, onLoadMore, onRetry and onDismiss share type t8.a_2, and loading, refreshing,
        // editing and groupChat are all booleans, so a swap compiles silently.
        return TextStyleColors.recomposeChatScreen(title, friend, session, messages, chatInfo, loading, refreshing,
                editing, onBack, onRefresh, onMessageClick, onLoadMore, onRetry, onMessageLongClick, actions,
                onSearch, groupChat, groupInfo, headerContent, itemContent, onGroupAction, emptyContent, onSelect,
                onDismiss, modifier, changed, changed1, changed2, defaults, (r_2) $composer, (Integer) num);
    }
}
