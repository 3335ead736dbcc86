/*
 * Holds ready-made composable lambdas for the ranking screen: two bold labels for row-scoped
 * buttons, a loading message, and four calls to Loaded with fixed ranking states. Each lambda is
 * built once, when the object is first accessed, and kept in a val, so every use shares the same
 * instance. The Loaded variants pass five empty callbacks, so any action they expose does nothing,
 * and they differ only in the state they render. No field reads another, so they can be used in
 * any order.
 */
package rankings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.font.FontWeight
import rankings.common.AppFontFamily
import ranking.GlobalState
import ranking.RankingContent
import ranking.RankingMode
import ranking.UiState
import rankings.model.GameWeek

/** Lambdas componibles cacheadas de la pantalla de clasificación. */
internal object RankingTableSingletons {
    /**
     * Shows the generic loading view with a fixed Spanish message, and the cast back to a plain
     * composable function type lets callers invoke it directly.
     */
    val loadingTextLambda: @Composable () -> Unit =
        composableLambdaInstance(key = -1048349708, tracked = false) @Composable { GenericLoading(text = "Cargando…") } as @Composable () -> Unit

    /**
     * The RowScope receiver means this can only be invoked inside a Row-based slot such as a
     * button's content.
     */
    val retryButtonLambda: @Composable RowScope.() -> Unit =
        composableLambdaInstance(key = 1620253509, tracked = false, block = @Composable fun RowScope.() {
            Text("Inténtalo de nuevo", fontWeight = FontWeight.Bold, fontFamily = AppFontFamily)
        }) as @Composable RowScope.() -> Unit

    /**
     * Same shape as retryButtonLambda, with the invitation label in place of the retry text.
     */
    val inviteButtonLambda: @Composable RowScope.() -> Unit =
        composableLambdaInstance(key = -1187347398, tracked = false, block = @Composable fun RowScope.() {
            Text("Invitar amigos", fontWeight = FontWeight.Bold, fontFamily = AppFontFamily)
        }) as @Composable RowScope.() -> Unit

    val defaultTableLambda: @Composable () -> Unit =
        composableLambdaInstance(key = -90233280, tracked = false) @Composable {
            // copy replaces only the mode with Global and leaves defaultRankingState itself
            // unchanged, so emptyTableLambda still sees the original mode.
            Loaded(
                defaultRankingState.copy(mode = RankingMode.Global),
                {}, {}, {}, {}, {}
            )
        } as @Composable () -> Unit

    val emptyTableLambda: @Composable () -> Unit =
        composableLambdaInstance(key = -478808605, tracked = false) @Composable {
            // Passes defaultRankingState as it stands, so the mode is whatever that value holds,
            // unlike defaultTableLambda.
            Loaded(
                defaultRankingState,
                {}, {}, {}, {}, {}
            )
        } as @Composable () -> Unit

    /**
     * This shows five game weeks with the first selected, no users, and loading set to true,
     * so the table shows its loading placeholder without rows.
     */
    val gameWeekTableLambda: @Composable () -> Unit =
        composableLambdaInstance(key = -1744692814, tracked = false) @Composable {
            // The trailing null fills the RankingContent parameter after loading by position, and
            // selectedGameWeek is built with the same arguments as the first list entry.
            Loaded(
                UiState.Success(
                    RankingMode.GameWeek,
                    GlobalState(),
                    RankingContent(
                        gameWeeks = listOf(
                            GameWeek(1, "Name 1", 1),
                            GameWeek(2, "Name 2", 2),
                            GameWeek(3, "Name 3", 3),
                            GameWeek(4, "Name 4", 4),
                            GameWeek(5, "Name 5", 5),
                        ),
                        selectedGameWeek = GameWeek(1, "Name 1", 1),
                        gameWeekTable = emptyList(),
                        loading = true,
                        null,
                    ),
                ),
                {}, {}, {}, {}, {},
            )
        } as @Composable () -> Unit

    /**
     * This uses the same content as gameWeekTableLambda but in Global mode and with loading
     * set to false.
     */
    val globalTableLambda: @Composable () -> Unit =
        composableLambdaInstance(key = -1361964923, tracked = false) @Composable {
            // Only the mode and the loading flag differ from gameWeekTableLambda, so comparing the
            // two shows how Loaded treats just those fields.
            Loaded(
                UiState.Success(
                    RankingMode.Global,
                    GlobalState(),
                    RankingContent(
                        gameWeeks = listOf(
                            GameWeek(1, "Name 1", 1),
                            GameWeek(2, "Name 2", 2),
                            GameWeek(3, "Name 3", 3),
                            GameWeek(4, "Name 4", 4),
                            GameWeek(5, "Name 5", 5),
                        ),
                        selectedGameWeek = GameWeek(1, "Name 1", 1),
                        gameWeekTable = emptyList(),
                        loading = false,
                        null,
                    ),
                ),
                {}, {}, {}, {}, {},
            )
        } as @Composable () -> Unit
}
