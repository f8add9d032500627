package steam.token.ui;

import android.content.Context;

import androidx.compose.ui.platform.ClipboardManager;

import app.account.Account;
import app.vault2.DecryptedEntry;
import app.vault2.SecureItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import document.model.Document;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import androidx.compose.runtime.MutableState;

/**
 * Keeps the values the account screen content needs until an Event arrives.
 */
public final class AccountScreenLambda implements Function1 {
    public final Account $account;
    public final boolean $enabled;
    public final SecureItem $secureItem;
    public final Context $context;
    public final ClipboardManager $clipboard;
    public final DecryptedEntry $tokenEntry;
    public final Document $document;
    /**
     * Holds the buttonState constructor argument.
     */
    public final MutableState $button;
    public final Function0 $verify;
    public final Function0 $trash;
    public final List $tokens;
    public final Function0 $share;
    public final Function2 $tokenContent;
    public final Function2 $withLock;
    public final List $items;
    public final Function0 $export;
    public final Function3 $viewModel;

    public AccountScreenLambda(Account account, boolean enabled, SecureItem secureItem, Context context, ClipboardManager clipboard, DecryptedEntry tokenEntry, Document document, MutableState buttonState, Function0 verify, Function0 trash, List tokens, Function0 share, Function2 tokenContent, Function2 withLock, List items, Function0 export, Function3 viewModel) {
        this.$account = account;
        this.$enabled = enabled;
        this.$secureItem = secureItem;
        this.$context = context;
        this.$clipboard = clipboard;
        this.$tokenEntry = tokenEntry;
        this.$document = document;
        this.$button = buttonState;
        this.$verify = verify;
        this.$trash = trash;
        this.$tokens = tokens;
        this.$share = share;
        this.$tokenContent = tokenContent;
        this.$withLock = withLock;
        this.$items = items;
        this.$export = export;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        return SteamScreenHelpers.accountScreenContent(this.$account, this.$enabled, this.$secureItem, this.$context, this.$clipboard, this.$tokenEntry, this.$document, this.$button, this.$verify, this.$trash, this.$tokens, this.$share, this.$tokenContent, this.$withLock, this.$items, this.$export, this.$viewModel, (LazyListScope) obj);
    }
}
