/*
 * Shows a Steam profile as seen by a viewer account, and handles navigation inside the screen
 * between the overview, details, friends, groups, the games list, one game's achievement
 * comparison, a friend's profile and a group's detail. A ViewModel keyed by viewer and target
 * loads the profile and exposes uiState. Local flags and selected ids, together with
 * uiState.selectedGame, decide which destination shows. Each recomposition derives that
 * destination in a fixed priority, and the back handler clears state in the same priority.
 * AnimatedContent swaps the destinations, and opening a friend nests another instance of this same
 * screen for that friend's id.
 */
package achievement.comparison.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.Account
import app.profileviewer.ProfileViewerViewModel
import app.vault2.DecryptedEntry
import app.motion.LocalReducedMotion as LocalReduceMotion
import steam.ui.SteamExpressivePullToRefresh
import velvirel.ProfileGroup
import velvirel.SteamProfileViewerTarget
import transitions.screenEnterTransition
import transitions.screenExitTransition
import app.backup.PasswordStore

@Composable
fun SteamProfileViewerScreen(
    viewerAccount: Account,
    target: SteamProfileViewerTarget,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    groups: List<ProfileGroup> = emptyList(),
) {
    val context = LocalContext.current
    val reduceMotion = LocalReduceMotion.current
    // The store is built from the application context and is rebuilt only when the context
    // changes.
    val tokenStore = remember(context) {
        PasswordStore(context.applicationContext)
    }
    // Until the store's flow emits, the token is a default DecryptedEntry, and its isEnabled is
    // passed to the overview body.
    val token by tokenStore.observe()
        .collectAsState(initial = DecryptedEntry())

    // The key joins the viewer id with the target steamId, so each viewer and target pair gets its
    // own ViewModel in the owner. A nested friend screen therefore never shares state with its
    // parent. checkNotNull throws IllegalStateException when no owner is provided.
    val viewModel: ProfileViewerViewModel = viewModel(
        key = "steam_profile_${viewerAccount.id}_${target.steamId}",
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        factory = remember(context) { ProfileViewerViewModel.factory(context) }
    )

    val uiState by viewModel.uiState.collectAsState()
    val selectedGame = uiState.selectedGame
    // These flags are saveable and keyed on target.steamId, so they survive recreation and reset
    // to false when the target changes.
    var showDetails by rememberSaveable(target.steamId) {
        mutableStateOf(false)
    }
    var showFriends by rememberSaveable(target.steamId) {
        mutableStateOf(false)
    }
    var showGroups by rememberSaveable(target.steamId) {
        mutableStateOf(false)
    }
    var showGames by rememberSaveable(target.steamId) {
        mutableStateOf(false)
    }
    // The selected friend and group ids are kept with remember, not rememberSaveable, so they live
    // only in composition memory and are cleared when the target steamId changes.
    var selectedFriendSteamId by remember(target.steamId) {
        mutableStateOf<String?>(null)
    }
    var selectedGroupId by remember(target.steamId) {
        mutableStateOf<String?>(null)
    }

    // The profile loads again whenever any listed key changes. For example, a new personaName or
    // avatarUrl for the same steamId triggers another loadProfile call.
    LaunchedEffect(
        viewerAccount.id,
        viewerAccount.steamId64,
        viewerAccount.name,
        target.steamId,
        target.personaName,
        target.avatarUrl,
        groups,
    ) {
        viewModel.loadProfile(viewerAccount, target, groups)
    }

    // The most specific selection wins, in this order: friend, group, game, details, friends,
    // groups, games, then overview. With showFriends true and a friend selected, the Friend
    // destination shows. Back then clears the friend and returns to the friends list.
    val activeDestination = when {
        selectedFriendSteamId != null -> {
            // requireNotNull is needed because a delegated var cannot be smart-cast after the null
            // check.
            SteamProfileViewerDestination.Friend(requireNotNull(selectedFriendSteamId))
        }

        selectedGroupId != null -> {
            SteamProfileViewerDestination.Group(requireNotNull(selectedGroupId))
        }

        selectedGame != null -> {
            // The destination carries the appId, so opening a different game is a distinct target
            // state.
            SteamProfileViewerDestination.Game(selectedGame.appId)
        }

        showDetails -> {
            SteamProfileViewerDestination.Details
        }

        showFriends -> {
            SteamProfileViewerDestination.Friends
        }

        showGroups -> {
            SteamProfileViewerDestination.Groups
        }

        showGames -> {
            SteamProfileViewerDestination.Games
        }

        else -> {
            SteamProfileViewerDestination.Overview
        }
    }

    // Back closes the innermost open destination before leaving the screen.
    val backAction: () -> Unit = {
        when {
            selectedFriendSteamId != null -> {
                selectedFriendSteamId = null
            }

            selectedGroupId != null -> {
                selectedGroupId = null
            }

            selectedGame != null -> {
                viewModel.closeGame()
            }

            showDetails -> {
                showDetails = false
            }

            showFriends -> {
                showFriends = false
            }

            showGroups -> {
                showGroups = false
            }

            showGames -> {
                showGames = false
            }

            else -> {
                onNavigateBack()
            }
        }
    }

    // The handler is always enabled, so at the overview back falls through to onNavigateBack
    // instead of to the system.
    BackHandler(enabled = true, onBack = backAction)

    // Using the destination itself as contentKey makes two values of the same kind, such as Friend
    // with two different ids, separate content that animates between them.
    AnimatedContent(
        targetState = activeDestination,
        modifier = modifier.fillMaxSize(),
        label = "SteamProfileViewerNavigation",
        transitionSpec = {
            screenEnterTransition(reduceMotion) togetherWith screenExitTransition(reduceMotion)
        },
        contentKey = { animatedDestination -> animatedDestination },
    ) { destination ->
        when (destination) {
            SteamProfileViewerDestination.Overview -> {
                // Refresh is turned off while a refresh is running, so a pull cannot start a
                // second one.
                SteamExpressivePullToRefresh(
                    isRefreshing = uiState.isRefreshing,
                    onRefresh = viewModel::refresh,
                    enabled = !uiState.isRefreshing,
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // Opening friends or groups sets the flag and also asks the ViewModel to load
                    // that list. Details and games only set a flag, because they read the profile
                    // already in uiState.
                    SteamProfileViewerScreenBody(
                        state = uiState,
                        target = target,
                        isEnabled = token.isEnabled,
                        animationsEnabled = !reduceMotion,
                        onNavigateBack = onNavigateBack,
                        onRefresh = viewModel::refresh,
                        onOpenDetails = { showDetails = true },
                        onOpenFriends = {
                            showFriends = true
                            viewModel.loadFriends()
                        },
                        onOpenGroups = {
                            showGroups = true
                            viewModel.loadGroups()
                        },
                        onOpenGames = { showGames = true },
                        onOpenGame = viewModel::openGame,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }

            SteamProfileViewerDestination.Details -> {
                val profile = uiState.profile
                // While the profile is still null, this destination composes nothing inside the
                // animated container.
                if (profile != null) {
                    SteamProfileDetailsScreen(
                        profile = profile,
                        onBack = { showDetails = false },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }

            // Retry calls reloadFriends with true, and picking a friend stores only that friend's
            // steamId, which makes the Friend destination take over.
            SteamProfileViewerDestination.Friends -> {
                SteamProfileFriendsScreen(
                    friends = uiState.friends,
                    loading = uiState.isLoadingFriends,
                    loadState = uiState.friendsLoadState,
                    onBack = { showFriends = false },
                    onRetry = { viewModel.reloadFriends(true) },
                    onOpenFriend = { friend -> selectedFriendSteamId = friend.steamId },
                    modifier = Modifier.fillMaxSize(),
                )
            }

            // Groups work like friends: retry reloads with true, and picking a group stores its id
            // for the Group destination.
            SteamProfileViewerDestination.Groups -> {
                SteamProfileGroupsScreen(
                    groups = uiState.groups,
                    loading = uiState.isLoadingGroups,
                    loadState = uiState.groupsLoadState,
                    onBack = { showGroups = false },
                    onRetry = { viewModel.reloadGroups(true) },
                    onOpenGroup = { group -> selectedGroupId = group.id },
                    modifier = Modifier.fillMaxSize(),
                )
            }

            SteamProfileViewerDestination.Games -> {
                val profile = uiState.profile
                if (profile != null) {
                    SteamProfileGamesScreen(
                        profile = profile,
                        onBack = { showGames = false },
                        onOpenGame = viewModel::openGame,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }

            is SteamProfileViewerDestination.Game -> {
                // The game is read from the current uiState rather than from the destination's
                // appId. Retry opens the same game again.
                if (selectedGame != null) {
                    SteamProfileAchievementComparisonScreen(
                        state = uiState,
                        game = selectedGame,
                        onBack = viewModel::closeGame,
                        onRetry = { viewModel.openGame(selectedGame) },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }

            is SteamProfileViewerDestination.Friend -> {
                // If the friend is not in the loaded list, the nested target is built from the
                // steamId alone, with empty name, avatar and profile url.
                val friend = uiState.friends.firstOrNull { it.steamId == destination.steamId }
                // This recursive call shows the friend's profile with the same viewer account. Its
                // onNavigateBack clears the selection, which returns here to the friends list.
                SteamProfileViewerScreen(
                    viewerAccount = viewerAccount,
                    target = SteamProfileViewerTarget(
                        destination.steamId,
                        friend?.personaName ?: "",
                        friend?.avatarUrl ?: "",
                        friend?.profileUrl ?: "",
                    ),
                    onNavigateBack = { selectedFriendSteamId = null },
                    modifier = Modifier.fillMaxSize(),
                )
            }

            is SteamProfileViewerDestination.Group -> {
                // The group is looked up by id in the loaded groups list, and nothing is shown
                // when no group matches.
                val group = uiState.groups.firstOrNull { it.id == destination.groupId }
                if (group != null) {
                    SteamProfileGroupDetailScreen(
                        group = group,
                        onBack = { selectedGroupId = null },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}
