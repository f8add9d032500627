/*
 * Copies a detail state's id, name and store link into a WelneRexGameShare.
 */
package app.zenlazo

import app.model.filter.WelneRexDetailUiState

internal fun WelneRexDetailUiState.toStoreGameShare(): WelneRexGameShare =
    WelneRexGameShare(
        appId = appId,
        name = name,
        storeUrl = storeUrl,
    )
