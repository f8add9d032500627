/*
 * Runs one bulk pass that subscribes or unsubscribes workshop items, sends every new BulkTaskState
 * to a callback, and returns the last state. synchronize can first check the live subscription
 * list against a preset. It then works through the item groups in chunks of 20: it fetches item
 * details, decides per item whether a change is needed, and appends an ItemResult. Every gateway
 * call goes through withAuth, which refreshes the cached account through the optional refresher
 * and can retry once on a login error. Stopping is cooperative: the isStopped lambda and the
 * state's stopping flag are checked between steps.
 */
package steam.workshop

import app.account.Account
import steam.workshop.WorkshopBulkOutcome as ItemStatus
import kotlinx.coroutines.delay
import session.ChatEventSink
import steam.ApiException
import kotlin.coroutines.cancellation.CancellationException

/**
 * cachedCredentials is replaced after each successful refresh, so later calls reuse the newest
 * account. If it is null, every gateway call fails with ErrorCode.LOGIN.
 */
class SessionSynchronizer(
    private val clientId: Int,
    private var cachedCredentials: Account?,
    private val gateway: PresetService,
    private val refresher: ChatEventSink?
) {

    /**
     * Only throwIfStopped throws this. The outer catch in synchronize swallows it, so a stop ends
     * the run without setting an error.
     */
    private class StopException : Exception()

    suspend fun synchronize(
        initialState: BulkTaskState,
        isStopped: () -> Boolean,
        onStateChanged: suspend (BulkTaskState) -> Unit
    ): BulkTaskState {
        /**
         * Clears the per-run fields but keeps results, so ids handled in an earlier run are
         * skipped below.
         */
        var state = initialState.copy(currentItem = "", error = null, interrupted = false, verified = false)

        // Publishes a new state, folding in an external stop request
        suspend fun emit(newState: BulkTaskState) {
            // stopping stays true once set, because most new states are copies of state and the
            // flag is ORed in.
            state = newState.copy(stopping = newState.stopping || isStopped.invoke())
            onStateChanged.invoke(state)
        }

        // Collects all subscribed ids and checks that none lies outside the preset
        suspend fun fetchSubscriptions(config: Preset?): SubscriptionSnapshot {
            throwIfStopped(state, isStopped)
            val snapshot = WorkshopItemCollector.collectSubscriptions(
                clientId,
                { page ->
                    throwIfStopped(state, isStopped)
                    withAuth { account -> gateway.fetch(account, clientId, page) }
                },
                { _ -> throwIfStopped(state, isStopped) }
            )
            requireNotNull(config)
            // Example: subscriptionIds {a, b} and extraIds [c]. A snapshot [a, c] passes, while
            // [a, d] fails with SUBSCRIPTIONS_CHANGED.
            val allowedIds = config.extraIds.toSet() + config.subscriptionIds
            if (snapshot.ids.any { it !in allowedIds }) {
                throw WorkshopFailureException(ErrorCode.SUBSCRIPTIONS_CHANGED)
            }
            return snapshot
        }

        val config = state.refreshedPresetConfig
        emit(state)
        var verified = false
        try {
            var stagedSnapshot = if (config != null && !shouldStop(state, isStopped)) {
                config.assignApp(clientId)
                // A mismatch here throws IllegalArgumentException, which the outer catch turns
                // into an error through ErrorMapper.
                require(initialState.itemIds == config.itemIds && !initialState.locked)
                emit(state.copy(phase = SyncPhase.CHECKING))
                fetchSubscriptions(config)
            } else {
                null
            }

            // Ids that already have a result count as done and are filtered out of every chunk, so
            // a resumed run continues where it stopped.
            val queuedPublishedIds = HashSet<String>()
            for (mission in initialState.results) {
                queuedPublishedIds.add(mission.id)
            }

            // Without a preset there is one group. With a preset, group 0 holds the main items and
            // group 1 the dependencies.
            val presetIds = if (config == null) {
                listOf(initialState.itemIds)
            } else {
                listOf(config.mainCollection.itemIds, config.dependencyIds)
            }

            groupLoop@ for ((groupIndex, presetGroup) in presetIds.withIndex()) {
                if (shouldStop(state, isStopped)) {
                    break
                }
                // Dependencies are only handled once every preset item went through cleanly
                if (config != null && groupIndex == 1 && presetGroup.any { it !in queuedPublishedIds }) {
                    // Any subscription id whose result is neither UPDATED nor UNCHANGED aborts the
                    // run with that result's error. The subscriptions are then fetched again, and
                    // all preset subscription ids must be present.
                    val blocking = state.results.firstOrNull {
                        config.subscriptionIds.contains(it.id) &&
                            it.status !in listOf(ItemStatus.UPDATED, ItemStatus.UNCHANGED)
                    }
                    if (blocking != null) {
                        throw WorkshopFailureException(blocking.error ?: ErrorCode.UNAVAILABLE)
                    }
                    emit(state.copy(currentItem = "", phase = SyncPhase.CHECKING))
                    val refreshed = fetchSubscriptions(config)
                    if (!refreshed.ids.toHashSet().containsAll(config.subscriptionIds)) {
                        throw WorkshopFailureException(ErrorCode.SUBSCRIPTIONS_CHANGED)
                    }
                    stagedSnapshot = refreshed
                }

                // Example: 45 pending ids give chunks of 20, 20 and 5, each fetched with a single
                // fetchItems call.
                for (chunk in presetGroup.filter { it !in queuedPublishedIds }.chunked(20)) {
                    if (shouldStop(state, isStopped)) {
                        break@groupLoop
                    }
                    val items = withAuth { account -> gateway.fetchItems(account, chunk) }
                    // Each returned item must have this clientId, be one of the requested ids, and
                    // appear only once. Ids left out of the response are allowed and handled by
                    // the fallback below.
                    if (!items.all { it.appId == clientId && it.id in chunk } ||
                        items.map { it.id }.distinct().size != items.size
                    ) {
                        throw WorkshopFailureException(ErrorCode.INVALID_RESPONSE)
                    }
                    val itemsById = items.associateBy { it.id }

                    for (presetId in chunk) {
                        if (shouldStop(state, isStopped)) {
                            break@groupLoop
                        }
                        val subscribe = state.shouldSubscribe(presetId)
                        // For an id the gateway did not return, an item is built from the snapshot
                        // when we are unsubscribing or the snapshot lists the id. Otherwise the
                        // item is null and the result is UNAVAILABLE.
                        val item = itemsById[presetId]
                            ?: if (stagedSnapshot != null &&
                                (!subscribe || stagedSnapshot.ids.contains(presetId))
                            ) {
                                WorkshopItem(
                                    presetId,
                                    clientId,
                                    stagedSnapshot.itemsById[presetId]?.title ?: presetId,
                                    subscribed = stagedSnapshot.ids.contains(presetId)
                                )
                            } else {
                                null
                            }
                        // Titles are cut to 256 characters.
                        val title = (item?.title ?: presetId).take(256)
                        emit(state.copy(currentItem = title, phase = SyncPhase.ITEMS))

                        val result = try {
                            // The checks run in order. A subscribed value of null never equals
                            // subscribe, so it falls through to the UNCONFIRMED branch unless the
                            // item is unavailable first.
                            when {
                                item == null -> ItemResult(presetId, title, ItemStatus.UNAVAILABLE)
                                item.subscribed == subscribe -> ItemResult(presetId, title, ItemStatus.UNCHANGED)
                                subscribe && !isSubscribable(item) -> ItemResult(presetId, title, ItemStatus.UNAVAILABLE)
                                item.subscribed == null -> throw WorkshopFailureException(ErrorCode.UNCONFIRMED)
                                else -> {
                                    withAuth { account -> gateway.setSubscribed(account, item, subscribe) }
                                    ItemResult(presetId, title, ItemStatus.UPDATED)
                                }
                            }
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown rather than recorded as a FAILED result.
                            throw e
                        } catch (e: Exception) {
                            ItemResult(presetId, title, ItemStatus.FAILED, ErrorMapper.classify(e))
                        }

                        emit(state.copy(results = state.results + result))
                        // && binds tighter than ||. The test is therefore (a preset and a FAILED
                        // or UNAVAILABLE status) or one of the listed errors. Without a preset, an
                        // UNAVAILABLE item lets the run continue, while a NETWORK error stops it
                        // in both modes.
                        if (config != null && result.status in listOf(ItemStatus.FAILED, ItemStatus.UNAVAILABLE) ||
                            result.error in listOf(
                                ErrorCode.LOGIN,
                                ErrorCode.RATE_LIMIT,
                                ErrorCode.NETWORK,
                                ErrorCode.UNCONFIRMED
                            )
                        ) {
                            emit(state.copy(error = result.error ?: ErrorCode.UNAVAILABLE))
                            break@groupLoop
                        }
                        // Pauses 350 ms between items, but only once at least one subscription has
                        // been changed.
                        if (state.updatedCount > 0) {
                            delay(350)
                        }
                    }
                }
            }

            // Only a run without changes or failures is checked against the preset
            if (config != null &&
                state.updatedCount == 0 &&
                state.failedCount == 0 &&
                state.error == null &&
                !shouldStop(state, isStopped)
            ) {
                emit(state.copy(currentItem = "", phase = SyncPhase.VERIFYING))
                val current = fetchSubscriptions(config)
                // The sets must match exactly. For example, one extra subscribed id outside
                // subscriptionIds fails the check.
                if (current.ids.toSet() != config.subscriptionIds) {
                    throw WorkshopFailureException(ErrorCode.SUBSCRIPTIONS_CHANGED)
                }
                verified = true
            }
        } catch (ignored: StopException) {
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure, including the WorkshopFailureExceptions thrown above, is turned
            // into state.error, and the run then ends normally.
            emit(state.copy(error = ErrorMapper.classify(e)))
        }

        /**
         * This final emit is skipped only on cancellation. verified is true only when the
         * verification step passed.
         */
        emit(state.copy(running = false, currentItem = "", interrupted = false, verified = verified))
        return state
    }

    private fun throwIfStopped(state: BulkTaskState, isStopped: () -> Boolean) {
        if (shouldStop(state, isStopped)) {
            throw StopException()
        }
    }

    private fun shouldStop(state: BulkTaskState, isStopped: () -> Boolean): Boolean {
        return state.stopping || isStopped.invoke()
    }

    /**
     * The account is refreshed without forcing before each call. On an ApiException classified as
     * LOGIN, and only when a refresher exists, it is force-refreshed and the block is retried
     * once. A second failure propagates.
     */
    private suspend fun <T> withAuth(block: suspend (Account) -> T): T {
        val account = cachedCredentials
            ?: throw WorkshopFailureException(ErrorCode.LOGIN)
        val refreshed = refreshCredentials(account, account, false)
        return try {
            block.invoke(refreshed)
        } catch (e: ApiException) {
            if (ErrorMapper.classify(e) != ErrorCode.LOGIN || refresher == null) {
                throw e
            }
            block.invoke(refreshCredentials(account, refreshed, true))
        }
    }

    private suspend fun refreshCredentials(account: Account, current: Account, force: Boolean): Account {
        // With no refresher, or a null result, the current account is used unchanged.
        val updated = refresher?.refresh(current, force) ?: current
        // The refreshed account must keep the id and login of the cached account it started from.
        // Otherwise the call fails with LOGIN and the cache is left as it was.
        if (updated.id != account.id || updated.login != account.login) {
            throw WorkshopFailureException(ErrorCode.LOGIN)
        }
        cachedCredentials = updated
        return updated
    }
}
