package achievement.comparison.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.preview.SteamMiniProfileBackgroundLayer
import app.profileviewer.SteamProfileViewerUiState
import java.text.DateFormat
import java.util.Date
import steam.friends.Friend
import steam.friends.ui.FriendLoadingCard
import steam.library.SteamGame
import steam.library.ui.LibrarySection
import steam.library.ui.failureMessage
import steam.library.ui.formatPlaytime
import steam.library.ui.statRow
import velvirel.AchievementSource
import velvirel.ProfileGroup
import velvirel.SteamFailure
import velvirel.SteamProfileSnapshot
import velvirel.SteamProfileViewerTarget

/** The rows that the profile viewer's lists are built of. */
object OverviewRows {
    @Composable
    fun header(text: String, modifier: Modifier = Modifier) {
        Text(
            text,
            modifier = modifier.padding(top = 8.dp, bottom = 4.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
    }

    @Composable
    fun row(icon: ImageVector, title: String, subtitle: String, modifier: Modifier = Modifier) {
        Row(
            modifier = modifier.fillMaxWidth().heightIn(min = 56.dp).padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(title, style = MaterialTheme.typography.bodyLarge)
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }

    /** One game of the profile: name and playtime; tapping it opens its achievement comparison. */
    @Composable
    fun footerItem(game: SteamGame, action: () -> Unit) {
        Card(
            onClick = action,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
        ) {
            Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    game.name.ifBlank { game.appId.toString() },
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(formatPlaytime(game.playtime), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** One group of the groups list: avatar, name and headline. */
@Composable
internal fun ProfileGroupRow(group: ProfileGroup, action: () -> Unit) {
    val avatar = rememberSteamProfileViewerImage(group.avatarUrl)
    Card(
        onClick = action,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Surface(modifier = Modifier.size(48.dp), shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surfaceContainerHigh) {
                GroupRowAvatarContent(avatar, group).invoke()
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(group.name, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium)
                val line = group.headline.ifBlank { group.memberCount?.let { stringResource(R.string.profile_viewer_member_count, it) }.orEmpty() }
                if (line.isNotBlank()) {
                    Text(line, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/** The group's headline, summary and member count. */
@Composable
internal fun ProfileDetail(group: ProfileGroup) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (group.headline.isNotBlank()) Text(group.headline, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        if (group.summary.isNotBlank()) Text(group.summary, style = MaterialTheme.typography.bodyMedium)
        group.memberCount?.let { statRow(stringResource(R.string.profile_viewer_members), it.toString()) }
    }
}

/** A sub-page of the viewer: its top bar with a back arrow, and [content] below it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ProfileViewerPage(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier,
    navigationIcon: @Composable () -> Unit = CommunityScreensComposables.iconContent,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = { IconButton(onClick = onBack, content = navigationIcon) },
            )
        },
        content = content,
    )
}

/** A list's own state when it has nothing to show: loading, its failure with a retry, or empty. */
private fun LazyListScope.listStatus(loading: Boolean, failure: SteamFailure?, emptyText: Int, onRetry: () -> Unit) {
    when {
        loading -> items(4) { Box(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) { FriendLoadingCard() } }
        failure != null -> item { FailureRow(failure, onRetry) }
        else -> item {
            Text(
                stringResource(emptyText),
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

@Composable
private fun FailureRow(failure: SteamFailure, onRetry: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(failureMessage(failure), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
        Button(onClick = onRetry, content = OverviewComposables.buttonItemContent)
    }
}

/**
 * The overview of a profile: its header over the mini-profile background, then the entries to its
 * details, friends, groups and games, and its most played games for an achievement comparison.
 * Before the first snapshot arrives it shows the loading state, or the failure with a retry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SteamProfileViewerScreenBody(
    state: SteamProfileViewerUiState,
    target: SteamProfileViewerTarget,
    isEnabled: Boolean,
    animationsEnabled: Boolean,
    onNavigateBack: () -> Unit,
    onRefresh: () -> Unit,
    onOpenDetails: () -> Unit,
    onOpenFriends: () -> Unit,
    onOpenGroups: () -> Unit,
    onOpenGames: () -> Unit,
    onOpenGame: (SteamGame) -> Unit,
    modifier: Modifier = Modifier,
) {
    val profile = state.profile
    val uriHandler = LocalUriHandler.current
    val name = profile?.personaName?.ifBlank { null } ?: target.personaName.ifBlank { target.steamId }
    Column(modifier) {
        TopAppBar(
            title = { Text(name, maxLines = 1, overflow = TextOverflow.Ellipsis) },
            navigationIcon = { IconButton(onClick = onNavigateBack, content = OverviewComposables.iconItemContent) },
        )
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 24.dp)) {
            item {
                ProfileHeader(profile, target, name, isEnabled, animationsEnabled)
            }
            if (profile == null) {
                when {
                    state.loading -> item { LibrarySection(Modifier.padding(24.dp)) }
                    state.failure != null -> item { FailureRow(state.failure, onRefresh) }
                }
                return@LazyColumn
            }
            if (state.failure != null) item { FailureRow(state.failure, onRefresh) }
            if (state.snapshotFromCache) {
                item {
                    Text(
                        stringResource(R.string.profile_viewer_cached),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            item(content = OverviewComposables.headerItemContent)
            if (!profile.isPublic) {
                item(content = OverviewComposables.titleRowContent)
            } else {
                item {
                    Box(Modifier.clickable(onClick = onOpenDetails)) {
                        OverviewRows.row(Icons.Default.Person, stringResource(R.string.profile_viewer_details_title), stringResource(R.string.profile_viewer_details_subtitle), Modifier.padding(horizontal = 16.dp))
                    }
                }
                item {
                    Box(Modifier.clickable(onClick = onOpenFriends)) {
                        OverviewRows.row(Icons.Default.People, stringResource(R.string.profile_viewer_friends_title), stringResource(R.string.profile_viewer_friends_subtitle), Modifier.padding(horizontal = 16.dp))
                    }
                }
                item {
                    Box(Modifier.clickable(onClick = onOpenGroups)) {
                        OverviewRows.row(Icons.Default.Group, stringResource(R.string.profile_viewer_groups_title), stringResource(R.string.profile_viewer_groups_subtitle), Modifier.padding(horizontal = 16.dp))
                    }
                }
                item {
                    Box(Modifier.clickable(onClick = onOpenGames)) {
                        OverviewComposables.subtitleRowContent(this@item)
                    }
                }
                if (profile.games.isNotEmpty()) {
                    item(content = OverviewComposables.detailRowContent)
                    val played = profile.games.take(5)
                    items(played.size, key = { index -> AppIdReference(played[index]) }) { index ->
                        LazyItemContent(played, { game -> onOpenGame(game as SteamGame) }).invoke(this, index)
                    }
                }
            }
            if (profile.profileUrl.isNotBlank()) {
                item {
                    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        FilledTonalButton(
                            onClick = { runCatching { uriHandler.openUri(profile.profileUrl) } },
                            content = CommunityScreensComposables.filledTonalButtonContent,
                        )
                        if (profile.isPublic) FilledTonalButton(onClick = onOpenDetails, content = CommunityScreensComposables.filledTonalLabelContent)
                    }
                }
            }
        }
    }
}

/** The profile's avatar, name and presence over its mini-profile background. */
@Composable
private fun ProfileHeader(profile: SteamProfileSnapshot?, target: SteamProfileViewerTarget, name: String, isEnabled: Boolean, animationsEnabled: Boolean) {
    val avatar = rememberSteamProfileViewerImage(profile?.avatarUrl?.ifBlank { null } ?: target.avatarUrl)
    Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clip(RoundedCornerShape(24.dp))) {
        Surface(Modifier.matchParentSize(), color = MaterialTheme.colorScheme.surfaceContainerLow) {}
        SteamMiniProfileBackgroundLayer(
            steamId = target.steamId,
            enabled = isEnabled,
            allowMotion = animationsEnabled,
            modifier = Modifier.matchParentSize(),
        )
        Row(
            Modifier.fillMaxWidth().padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Surface(Modifier.size(72.dp), shape = CircleShape, color = MaterialTheme.colorScheme.surfaceContainerHigh) {
                if (avatar != null) {
                    Image(avatar, contentDescription = name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                } else {
                    Box(contentAlignment = Alignment.Center) { Icon(Icons.Default.Person, null, Modifier.size(40.dp)) }
                }
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(name, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleLarge)
                if (profile != null) {
                    val presence = when {
                        profile.currentGame.isNotBlank() -> stringResource(R.string.profile_viewer_in_game, profile.currentGame)
                        profile.personaState != 0 -> stringResource(R.string.profile_viewer_online)
                        else -> stringResource(R.string.profile_viewer_offline)
                    }
                    Text(presence, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                    profile.level?.let { Text(stringResource(R.string.profile_viewer_level_value, it), style = MaterialTheme.typography.labelLarge) }
                }
            }
        }
    }
}

/** The profile's details: ids, names, place, level, badges and dates, and its link. */
@Composable
fun SteamProfileDetailsScreen(profile: SteamProfileSnapshot, onBack: () -> Unit, modifier: Modifier = Modifier) {
    val uriHandler = LocalUriHandler.current
    ProfileViewerPage(stringResource(R.string.profile_viewer_details_title), onBack, modifier) { padding ->
        val dates = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val rows = listOfNotNull(
            R.string.profile_viewer_steam_id to profile.steamId,
            profile.realName.takeIf { it.isNotBlank() }?.let { R.string.profile_viewer_real_name to it },
            profile.countryCode.takeIf { it.isNotBlank() }?.let { R.string.profile_viewer_country to it },
            profile.level?.let { R.string.profile_viewer_level to it.toString() },
            profile.badgeCount?.let { R.string.profile_viewer_badges to it.toString() },
            profile.takeIf { !it.gamesHidden }?.let { R.string.profile_viewer_game_count to it.games.size.toString() },
            profile.createdAt.takeIf { it > 0 }?.let { R.string.profile_viewer_created to dates.format(Date(it * 1000)) },
            profile.lastLogoff.takeIf { it > 0 }?.let { R.string.profile_viewer_last_online to dates.format(Date(it * 1000)) },
        )
        LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(rows.size) { index -> statRow(stringResource(rows[index].first), rows[index].second) }
            if (profile.profileUrl.isNotBlank()) {
                item {
                    TextButton(onClick = { runCatching { uriHandler.openUri(profile.profileUrl) } }, content = CommunityContentComposables.textButtonContent)
                }
            }
        }
    }
}

/** The profile's friends; tapping one opens that friend's profile. */
@Composable
fun SteamProfileFriendsScreen(
    friends: List<Friend>,
    loading: Boolean,
    loadState: ProfileListLoadState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onOpenFriend: (Friend) -> Unit,
    modifier: Modifier = Modifier,
) {
    ProfileViewerPage(stringResource(R.string.profile_viewer_friends_title), onBack, modifier) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(vertical = 8.dp)) {
            if (friends.isEmpty()) {
                listStatus(loading || !loadState.loaded && loadState.failure == null, loadState.failure, R.string.profile_viewer_friends_empty, onRetry)
            } else {
                if (loadState.failure != null) item { FailureRow(loadState.failure, onRetry) }
                items(friends.size, key = ListItemMapper(SteamIdReference, friends), contentType = ListElementMapper(NoOpConsumer, friends)) { index ->
                    Box(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                        ProfileGroupItemContent(friends, onOpenFriend).invoke(this@items, index)
                    }
                }
            }
        }
    }
}

/** The profile's groups; tapping one opens its detail. */
@Composable
fun SteamProfileGroupsScreen(
    groups: List<ProfileGroup>,
    loading: Boolean,
    loadState: ProfileListLoadState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onOpenGroup: (ProfileGroup) -> Unit,
    modifier: Modifier = Modifier,
) {
    ProfileViewerPage(stringResource(R.string.profile_viewer_groups_title), onBack, modifier) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(vertical = 8.dp)) {
            if (groups.isEmpty()) {
                listStatus(loading || !loadState.loaded && loadState.failure == null, loadState.failure, R.string.profile_viewer_groups_empty, onRetry)
            } else {
                if (loadState.failure != null) item { FailureRow(loadState.failure, onRetry) }
                items(groups.size, key = ListIndexMapper(GroupIdReference, groups), contentType = ListIndexMapperAlt(NoOpGroupConsumer, groups)) { index ->
                    GroupItemContent(groups, onOpenGroup).invoke(this, index)
                }
            }
        }
    }
}

/** One group: its header, its details and the button that opens its community page. */
@Composable
fun SteamProfileGroupDetailScreen(group: ProfileGroup, onBack: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val avatar = rememberSteamProfileViewerImage(group.avatarUrl)
    val message = stringResource(R.string.profile_viewer_link_failed)
    ProfileViewerPage(group.name, onBack, modifier) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item { HeaderItemContent(group, avatar).invoke(this) }
            item { ProfileDetailItemContent(group).invoke(this) }
            if (group.url.isNotBlank()) item { ToastActionContent(uriHandler, group, context, message).invoke(this) }
        }
    }
}

/** The profile's games, most played first; tapping one opens its achievement comparison. */
@Composable
fun SteamProfileGamesScreen(profile: SteamProfileSnapshot, onBack: () -> Unit, onOpenGame: (SteamGame) -> Unit, modifier: Modifier = Modifier) {
    val games = profile.games
    ProfileViewerPage(stringResource(R.string.overviewSubtitleRowTitle), onBack, modifier) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(vertical = 8.dp)) {
            if (games.isEmpty()) {
                item {
                    Text(
                        stringResource(if (profile.gamesHidden) R.string.profile_viewer_games_hidden else R.string.steam_library_item_header),
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            } else {
                items(
                    games.size,
                    key = { index -> AppIdReference(games[index]) },
                    contentType = ListElementMapper2({ game -> NoOpAppConsumer(game as SteamGame) }, games),
                ) { index ->
                    LazyItemContent(games, { game -> onOpenGame(game as SteamGame) }).invoke(this, index)
                }
            }
        }
    }
}

/** The target's achievements of [game]: unlocked and locked, with the comparison's own states. */
@Composable
fun SteamProfileAchievementComparisonScreen(
    state: SteamProfileViewerUiState,
    game: SteamGame,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val comparison = state.achievementComparison
    ProfileViewerPage(
        comparison?.gameName?.ifBlank { null } ?: game.name.ifBlank { game.appId.toString() },
        onBack,
        modifier,
        navigationIcon = AchievementComparisonSingletons.`lambda-4`,
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item(content = AchievementComparisonSingletons.`lambda-2`)
            val failure = state.achievementFailure
            when {
                comparison == null && state.loadingAchievementComparison -> item { LibrarySection(Modifier.padding(24.dp)) }
                comparison == null && failure != null -> item {
                    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(failureMessage(failure), color = MaterialTheme.colorScheme.error)
                        Button(onClick = onRetry, content = AchievementComparisonSingletons.`lambda-5`)
                    }
                }
                comparison == null || comparison.achievements.isEmpty() -> item(content = AchievementComparisonSingletons.`lambda-3`)
                else -> {
                    if (failure != null) item { FailureRow(failure, onRetry) }
                    item {
                        Text(
                            stringResource(R.string.profile_viewer_unlocked_count, comparison.unlockedCount, comparison.achievementCount),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                    val achievements = comparison.achievements
                    items(achievements.size, key = { index -> achievements[index].apiName }) { index -> AchievementRow(achievements[index]) }
                }
            }
        }
    }
}

@Composable
private fun AchievementRow(achievement: AchievementSource) {
    val icon = rememberSteamProfileViewerImage(achievement.iconUrl)
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (achievement.isUnlocked) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surfaceContainerLow,
        ),
    ) {
        Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Surface(Modifier.size(48.dp), shape = RoundedCornerShape(10.dp), color = MaterialTheme.colorScheme.surfaceContainerHigh) {
                if (icon != null) {
                    Image(icon, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                } else {
                    Box(contentAlignment = Alignment.Center) { Icon(Icons.Default.EmojiEvents, null) }
                }
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(achievement.name.ifBlank { achievement.apiName }, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                if (achievement.description.isNotBlank()) {
                    Text(achievement.description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
                val status = when {
                    achievement.isUnlocked && achievement.unlockedAt > 0 ->
                        stringResource(R.string.profile_viewer_unlocked_at, DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(achievement.unlockedAt * 1000)))
                    achievement.isUnlocked -> stringResource(R.string.profile_viewer_unlocked)
                    achievement.isLocked -> stringResource(R.string.profile_viewer_locked)
                    else -> null
                }
                if (status != null) Text(status, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}
