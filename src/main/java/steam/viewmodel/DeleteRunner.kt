/*
 * Renames a local account, found by its id, to the given name through the view model's repository
 * in one call.
 */
package steam.viewmodel

private class DeleteRunner(
    private val viewModel: SteamSessionViewModel,
    private val accountId: Long,
    private val name: String,
) {
    suspend operator fun invoke() {
        viewModel.repository.renameAccount(accountId, name)
    }
}

/** Renames the local account [accountId]. */
internal suspend fun SteamSessionViewModel.renameLocalAccount(accountId: Long, name: String) = DeleteRunner(this, accountId, name)()
