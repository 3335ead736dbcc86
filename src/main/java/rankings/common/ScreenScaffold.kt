/*
 * Material scaffold for the rankings screens: the top bar's title uses AppFontFamily, its back
 * arrow runs onBack, and the content is placed in a Box.
 */
package rankings.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A screen with a top bar holding its title and a back button; content fills the rest.
 */
@Composable
fun ScreenScaffold(
    title: String,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = title, fontFamily = AppFontFamily) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // Tests find the back button by this "Volver" description.
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver")
                    }
                },
            )
        },
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            // The Box applies the scaffold's padding, so content starts below the top bar.
            content()
        }
    }
}
