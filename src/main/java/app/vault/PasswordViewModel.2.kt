package app.vault

import app.availability.valueOrEmpty
import app.vault2.Category
import app.vault2.PasswordEntry
import state.SecurityManager

class PasswordViewModel {

	private class EncryptDataReference(private val receiver: SecurityManager) {
		fun encrypt(p0: String): String = receiver.encryptData(p0)
	}

	private class MappedFlow(private val source: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<Boolean> {
		override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
			source.collect(MappedCollector(collector))
		}

		private class MappedCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
			// Signals that the source has delivered a list, whatever its contents.
			override suspend fun emit(value: Any?) {
				collector.emit(true)
			}
		}
	}

	private class MappedItemsFlow(private val source: kotlinx.coroutines.flow.Flow<Any?>, private val receiver: PasswordViewModel) : kotlinx.coroutines.flow.Flow<List<PasswordEntry>> {
		override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<PasswordEntry>>) {
			source.collect(MappedItemsCollector(collector, receiver))
		}

		private class MappedItemsCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<List<PasswordEntry>>, private val receiver: PasswordViewModel) : kotlinx.coroutines.flow.FlowCollector<Any?> {
			@Suppress("UNCHECKED_CAST")
			override suspend fun emit(value: Any?) {
				// The source must emit List<PasswordEntry>, or the cast throws inside emit. Every
				// entry's details are rebuilt through valueOrEmpty.
				collector.emit((value as List<PasswordEntry>).map { entry -> entry.copy(details = valueOrEmpty(receiver.getEntryDetails(entry))) })
			}
		}
	}

	private class BooleanMappedFlow(private val source: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<Boolean> {
		override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
			source.collect(BooleanMappedCollector(collector))
		}

		private class BooleanMappedCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
			// Signals that the source has delivered a list, whatever its contents.
			override suspend fun emit(value: Any?) {
				collector.emit(true)
			}
		}
	}

	private class CustomFilterTransform {
		/**
		 * Pairs the filter with the category list so both arrive together in one value.
		 */
		suspend fun createTransform(filter: app.vault.CategoryFilter, items: List<Category>): Pair<app.vault.CategoryFilter, List<Category>> = filter to items
	}

	private class CustomFilterSync(private val receiver: PasswordViewModel) {
		suspend fun createSync(r: Pair<app.vault.CategoryFilter, List<Category>>) {
			// Only custom filters need checking; any other filter type is left as it is.
			val filter = r.first as? CategoryFilter.Custom ?: return
			val customCategories = r.second

			// Nothing to do while the selected category is still listed.
			if (customCategories.any { it.id == filter.categoryId }) return

			// This is reached only when the selected custom category is missing from the current
			// list. The blob is then checked to tell whether the category is truly gone.
			val blob = receiver.repository.fetchBlob(filter.categoryId)
			// The filter is read after the suspending fetch, so it reflects any selection made
			// while the fetch was running.
			val currentFilter = receiver.refreshFlow.value

			if (blob == null && currentFilter is CategoryFilter.Custom) {
				// Falls back to all items only if the same missing category is still selected. A
				// newer selection is never overwritten.
				if (currentFilter.categoryId == filter.categoryId) {
					applyFilterAccess(receiver, CategoryFilter.AllItems, true)
				}
			}
		}
	}

	private class NonEmptyNameFlow(private val source: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<List<PasswordEntry>> {
		override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<PasswordEntry>>) {
			source.collect(NonEmptyNameCollector(collector))
		}

		private class NonEmptyNameCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<List<PasswordEntry>>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
			@Suppress("UNCHECKED_CAST")
			override suspend fun emit(value: Any?) {
				// Entries with a non-empty title get their details blanked. Entries with an empty
				// title keep their details unchanged.
				collector.emit((value as List<PasswordEntry>).map { entry -> if (entry.title.isNotEmpty()) entry.copy(details = "") else entry })
			}
		}
	}

	private class DecryptReference(private val receiver: PasswordViewModel) {
		fun decrypt(p0: String): String = receiver.decryptStoredSensitiveValue(p0)
	}

	private class BooleanFlowMapper(private val source: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<Boolean> {
		override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
			source.collect(BooleanFlowCollector(collector))
		}

		private class BooleanFlowCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
			// Signals that the source has delivered a list, whatever its contents.
			override suspend fun emit(value: Any?) {
				collector.emit(true)
			}
		}
	}


	private class SearchFilterTransform {
		suspend fun createTransform(query: String, filter: app.vault.CategoryFilter): Pair<String, app.vault.CategoryFilter> = query to filter
	}

	private class NonEmptyNameFlowMapper(private val source: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<List<PasswordEntry>> {
		override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<PasswordEntry>>) {
			source.collect(NonEmptyNameFlowCollector(collector))
		}

		private class NonEmptyNameFlowCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<List<PasswordEntry>>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
			@Suppress("UNCHECKED_CAST")
			override suspend fun emit(value: Any?) {
				// Entries with a non-empty title get their details blanked. Entries with an empty
				// title keep their details unchanged.
				collector.emit((value as List<PasswordEntry>).map { entry -> if (entry.title.isNotEmpty()) entry.copy(details = "") else entry })
			}
		}
	}

	private class ItemsTransform(private val filter: app.vault.CategoryFilter, private val query: String, private val receiver: PasswordViewModel) {
		suspend fun createTransform(items: List<PasswordEntry>, includeAll: Boolean): List<PasswordEntry> {
			// Specific filters skip all deduplication and conflict handling and show their items
			// as given.
			val isSpecificFilter = filter is CategoryFilter.MiveraVault ||
				filter is CategoryFilter.MiveraFolderFilter ||
				filter is CategoryFilter.KeePassDatabase ||
				filter is CategoryFilter.KeePassGroupFilter ||
				filter is CategoryFilter.KeePassDatabaseStarred ||
				filter is CategoryFilter.KeePassDatabaseUncategorized ||
				filter is CategoryFilter.Login ||
				filter is CategoryFilter.Card ||
				filter is CategoryFilter.Identity ||
				filter is CategoryFilter.SecureNote ||
				filter is CategoryFilter.MiveraVaultStarred ||
				filter is CategoryFilter.MiveraVaultUncategorized ||
				filter is CategoryFilter.MdbxDatabase ||
				filter is CategoryFilter.MdbxFolderFilter

			// A query of only whitespace counts as no search.
			val searchActive = !query.isBlank()

			var filtered = items

			// Deduplication only applies to the unfiltered, unsearched view.
			if (!searchActive && !isSpecificFilter && includeAll && filter is CategoryFilter.AllItems) {
				filtered = dedupeByContentAccess(receiver, filtered)
			}

			// Key-based deduplication runs for every broad, unsearched view, even when includeAll
			// is false.
			if (!searchActive && !isSpecificFilter) {
				filtered = dedupeByKeyAccess(receiver, filtered)
			}

			// Details are filled only after deduplication, so the dedupe steps see entries without
			// rebuilt details.
			filtered = filtered.map { entry ->
				entry.copy(details = valueOrEmpty(receiver.getEntryDetails(entry)))
			}

			// Conflict handling runs only on the broad, unsearched view, matching the dedupe
			// conditions above.
			return if (searchActive || isSpecificFilter) filtered else dedupeConflictsAccess(receiver, filtered)
		}
	}
}
