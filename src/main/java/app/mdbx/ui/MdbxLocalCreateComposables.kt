/*
 * Holds ready-made Compose content lambdas for a local create screen: a title, a back icon, a
 * section heading with its description, a folder icon and the content of a create button. Each
 * lambda is a val on an object, so one instance is built once and handed out on every read instead
 * of being rebuilt by callers.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

internal object MdbxLocalCreateComposables {
    val createLambda1: @Composable () -> Unit = {
        Text(stringResource(AppStrings.mdbxCreateTitle))}
    
    val createLambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back")}
    
    /**
     * This heading and the description below use hard-coded literals rather than resources, so
     * they stay the same in every locale.
     */
    val createLambda3: @Composable () -> Unit = {
        Text(
            text = "存储位置",
            style = MaterialTheme.typography.titleMedium,
        )}
    
    val createLambda4: @Composable () -> Unit = {
        Text(
            text = "保存到指定本地文件夹",
        )}
    
    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     */
    val createLambda5: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.FolderOpen,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )}
    
    /**
     * The RowScope receiver means this can only run where a row scope is in scope; icon, 8dp
     * spacer and label then sit side by side with a fixed gap.
     */
    val createLambda6: @Composable (RowScope.() -> Unit) = {
        Icon(
            imageVector = Icons.Default.CreateNewFolder,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(stringResource(AppStrings.mdbxCreateButton))}
    

}
