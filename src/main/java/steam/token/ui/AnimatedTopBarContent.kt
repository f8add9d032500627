/*
 * Builds the top bar for the current AccountRoute inside an animated content transition. Each
 * non-root route gets a title and back action from renderAppBar. The root route goes to
 * renderTokenSection with a search field, a search switch, a section heading, the main list and a
 * tab row. All state lives in the MutableState fields passed to the constructor. The remembered
 * click and change lambdas only write those states or call the view model through small companion
 * helpers, and the same states are handed to SteamTokenScreenContent and SteamTokenSectionContent
 * drawn inside.
 */
package steam.token.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.account.Account
import app.R.string as AppStrings
import steam.viewmodel.SteamSessionViewModel

/**
 * Holds no state of its own; each field is a state holder or value owned by the caller and read
 * during composition or written in callbacks.
 */
internal class AnimatedTopBarContent(
    private val searchState: MutableState<Account?>,
    private val detailState: MutableState<Boolean?>,
    private val addFriendState: MutableState<Boolean>,
    private val visibilityState: MutableState<Boolean>,
    private val queryState: MutableState<String>,
    private val sectionState: MutableState<List<ConfirmationState>>,
    private val viewModel: SteamSessionViewModel,
    private val toggleState: MutableState<Boolean>,
    private val mode: Int,
    private val screenState: State<SteamUiState>,
    private val resetState: MutableState<Account?>,
    private val accountState: MutableState<Account?>,
    private val labelState: MutableState<Long>,
    private val headerState: MutableState<FriendSection>,
    private val flagState: MutableState<Boolean>,
    private val sortOrders: List<SteamTokenWorkspaceEntry>,
    private val visibleState: MutableState<Boolean>,
    private val tabIndex: Int,
    private val tabCount: Int,
    private val onSelect: (Any?) -> Unit,
    private val bannerState: MutableState<Long>,
    private val dialogState: MutableState<Long>,
    private val title: String,
    private val onBack: () -> Unit,
    private val onPick: (Any?) -> Unit,
    private val account: Account?,
    private val isVisible: Boolean,
    private val onDone: () -> Unit,
    private val settingsState: MutableState<Boolean>,
) {
    @Composable
    fun renderTopBar(scope: AnimatedContentScope, topBarMode: AccountRoute) {
        if (topBarMode is AccountRoute.AccountDetailRoute) {
            // The route carries only an account id, so the account is looked up in the current
            // list; if none matches, selected is null.
            val selected = accountsOf(screenState)
                .items
                .firstOrNull { it.id == topBarMode.accountId }
            renderAppBar(
                titleText = selected?.name ?: stringResource(AppStrings.steam_home_title),
                onBack = remember(searchState) { { resetBoth(searchState, resetState) } },
                onReset = if (selected == null) null
                else remember(selected) { { applyAccountSelection(accountState, selected) } },
                onExport = if (selected == null) null
                else remember(labelState, selected) { { applyAccountLabel(labelState, selected) } },
            )
            return
        }
        if (topBarMode == AccountRoute.FriendDetailRoute.INSTANCE) {
            renderAppBar(
                titleText = stringResource(AppStrings.friendDetailTitle),
                onBack = remember(detailState) { { clearFlag(detailState) } },
            )
            return
        }
        if (topBarMode == AccountRoute.AddFriendRoute.INSTANCE) {
            renderAppBar(
                titleText = stringResource(AppStrings.addFriendTitle),
                onBack = remember(addFriendState) { { disableFlag(addFriendState) } },
                showAction = true,
                onAction = remember(visibilityState) { { enableFlagAlt(visibilityState) } },
            )
            return
        }
        // Any route other than the four handled here throws NoWhenBranchMatchedException instead
        // of drawing a bar.
        val action = topBarMode
        if (action != AccountRoute.RootRoute.INSTANCE) {
            throw NoWhenBranchMatchedException()
        }
        // On the root route the search text comes from queryState, the search switch from
        // toggleState, and the heading from the title resource of the section in headerState.
        renderTokenSection(
            titleText = stringResource(AppStrings.screenTitle),
            query = currentQuery(queryState),
            onQueryChanged = remember(queryState, sectionState, viewModel) {
                { query: String -> submitSearch(viewModel, queryState, sectionState, query) }
            },
            isSearchEnabled = isToggled(toggleState),
            onSearchEnabledChange = remember(toggleState, queryState) {
                { enabled: Boolean -> applyToggleWithReset(toggleState, queryState, enabled) }
            },
            dialogContext = headerFor(headerState).titleRes.let { stringResource(it) },
            mode = mode,
            content = {
                SteamTokenScreenContent(
                    sortOrders,
                    toggleState,
                    queryState,
                    sectionState,
                    searchState,
                    viewModel,
                    flagState,
                    screenState,
                    resetState,
                ).render()
            },
            manageSourceContext = remember(toggleState) { { enableFlagOnly(toggleState) } },
            showRootContent = remember { { enableFlag(flagState) } },
            showVisible = remember { { enableVisible(visibleState) } },
            tabsRow = {
                SteamTokenSectionContent(
                    tabIndex,
                    tabCount,
                    toggleState,
                    queryState,
                    detailState,
                    addFriendState,
                    sectionState,
                    viewModel,
                    onSelect,
                    headerState,
                    bannerState,
                    dialogState,
                    title,
                    onBack,
                    onPick,
                    account,
                    isVisible,
                    onDone,
                    visibleState,
                    settingsState,
                ).render()
            },
        )
    }

    /**
     * Each one-line helper below writes a fixed value into one state through a shared setter; for
     * example enableFlag writes true and clearFlag writes null.
     */
    companion object {
        private fun enableFlag(state: MutableState<Boolean>) {
            setFlag(state, true)
        }

        private fun enableVisible(state: MutableState<Boolean>) {
            setVisible(state, true)
        }

        private fun applyAccountSelection(state: MutableState<Account?>, account: Account) {
            setAccount(state, account)
        }

        private fun applyAccountLabel(state: MutableState<Long>, account: Account) {
            setAccountLabel(state, account.id)
        }

        private fun clearFlag(state: MutableState<Boolean?>) {
            setPendingFlag(state, null)
        }

        private fun disableFlag(state: MutableState<Boolean>) {
            setFlagState(state, false)
        }

        private fun enableFlagAlt(state: MutableState<Boolean>) {
            setAltFlag(state, true)
        }

        /**
         * A new query replaces the text, empties the result list and drops the view model's
         * selected confirmations, so results and selections from the old query are not kept with
         * the new one.
         */
        private fun submitSearch(
            viewModel: SteamSessionViewModel,
            queryState: MutableState<String>,
            resultsState: MutableState<List<ConfirmationState>>,
            query: String,
        ) {
            setQuery(queryState, query)
            setResults(resultsState, emptyList())
            viewModel.clearSelectedConfirmations()
        }

        /**
         * Turning search off also empties the query: value false with query "abc" leaves the
         * switch off and the query "". Turning it on keeps the current text.
         */
        private fun applyToggleWithReset(toggleState: MutableState<Boolean>, queryState: MutableState<String>, value: Boolean) {
            setFlagValue(toggleState, value)
            if (!value) {
                setQuery(queryState, "")
            }
        }

        /**
         * Both account states end up null, the first through setSelection and the second through
         * clearAccount.
         */
        private fun resetBoth(state: MutableState<Account?>, otherState: MutableState<Account?>) {
            setSelection(state, null)
            clearAccount(otherState, null)
        }

        private fun enableFlagOnly(state: MutableState<Boolean>) {
            setFlagValue(state, true)
        }
    }
}
