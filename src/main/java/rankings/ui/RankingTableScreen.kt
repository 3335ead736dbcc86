/*
 * Draws a ranking screen that collects a view model's UiState and shows a full-screen spinner, an
 * error panel with a retry button, or a lazily listed table. GameWeeksScreen asks the view model
 * to load when gameWeekId first appears or changes, and hands a Success state through Loaded to
 * RankingTable. RankingTable uses the mode to pick global or game week rows and builds a header
 * (mode toggle, optional week dropdown, status block), then one UserRanking per row, then an
 * invite footer. User actions go back only through the callbacks. The only state held here is the
 * dropdown's local open flag.
 */
package rankings.ui

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import rankings.R
import rankings.common.AppFontFamily
import rankings.common.BorderColor
import rankings.common.ScreenScaffold
import rankings.model.GameWeek
import rankings.model.RankingUser
import ranking.GameWeekViewModel
import ranking.GlobalState
import ranking.RankingContent
import ranking.RankingMode
import ranking.UiState

/**
 * Muted gray-blue shared by all secondary text: positions, the dropdown label and arrow, the stats
 * line, the " PTS" suffix and the delta.
 */
private val rankingTextColor = Color(0xFF79859A)

// Sample state with five game weeks and no ranking rows
internal val defaultRankingState = UiState.Success(
    mode = RankingMode.GameWeek,
    global = GlobalState(
        rankingItems = emptyList(),
        isLoading = false,
        error = null
    ),
    content = RankingContent(
        gameWeeks = listOf(
            GameWeek(1L, "Name 1", 1),
            GameWeek(2L, "Name 2", 2),
            GameWeek(3L, "Name 3", 3),
            GameWeek(4L, "Name 4", 4),
            GameWeek(5L, "Name 5", 5),
        ),
        selectedGameWeek = GameWeek(1L, "Name 1", 1),
        gameWeekTable = emptyList(),
        loading = false,
        error = null
    )
)

/**
 * Decides which side the mode toggle sits on: Global goes left and GameWeek goes right. The when
 * has no else branch, so a new RankingMode value will not compile until it gets a side here.
 */
private fun alignmentOf(mode: RankingMode): GameWeekSelection = when (mode) {
    RankingMode.Global -> GameWeekSelection.LEFT
    RankingMode.GameWeek -> GameWeekSelection.RIGHT
}

/**
 * Wraps a banner AdView for Compose. factory builds the view, sets its size and the unit id read
 * from resources, and loads the first request. update calls resume on it, and onRelease destroys
 * it when the composable leaves composition.
 */
@Composable
fun Banner(modifier: Modifier = Modifier) {
    val adUnitId = stringResource(R.string.banner_ad_unit_id)

    AndroidView(
        factory = { context ->
            AdView(context).apply {
                setAdSize(AdSize.BANNER)
                setAdUnitId(adUnitId)
                loadAd(AdRequest.Builder().build())
            }
        },
        modifier = modifier.fillMaxWidth(),
        update = { adView ->
            adView.resume()
        },
        onRelease = { adView ->
            adView.destroy()
        }
    )
}

/**
 * Shows at most one status block, checked in this order: loading, then error, then empty. For
 * example, with isLoading true and a non-null error, only the loader appears. If rows exist and
 * nothing is loading or failed, it draws nothing. The rows themselves are listed by the caller
 * whatever this shows.
 */
@Composable
private fun LazyItemScope.CommonRankingComponents(
    isLoading: Boolean,
    rankings: List<RankingUser>,
    error: Throwable?,
    onRetry: () -> Unit,
) {
    when {
        isLoading -> GameWeeksGenericLoading(text = "Cargando…")
        error != null -> GameWeeksLoadingError(onRetry = onRetry)
        rankings.isEmpty() -> GenericEmptyList()
    }
}

@Composable
fun GameWeeksDropdown(
    gameWeeks: List<GameWeek>,
    selectedGameWeek: GameWeek,
    onSelectGameWeek: (GameWeek) -> Unit,
) {
    // The open flag lives only in this composable's remembered state, so it comes back closed
    // whenever the dropdown leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // The state's selected week, marked in the menu.
    val selectedIndex = gameWeeks.indexOf(selectedGameWeek)

    // The Box holds the menu with the row, so the menu can anchor under it.
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        // Modifier order matters here. The border and clip come before clickable, so the ripple
        // stays inside the circle. Padding comes last, so the whole pill, padding included, takes
        // taps. The border turns primary-tinted while the menu is open.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 40.dp)
                .background(MaterialTheme.colors.surface)
                .border(
                    width = 1.dp,
                    color = if (expanded) MaterialTheme.colors.primary.copy(alpha = 0.5f) else BorderColor,
                    shape = CircleShape,
                )
                .clip(CircleShape)
                .clickable { expanded = true }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label comes from selectedGameWeek itself, not from selectedIndex. It still shows
            // the number when that week is missing from the list.
            Text(
                text = "Jornada " + selectedGameWeek.number,
                color = rankingTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily,
            )
            // The weighted spacer takes the free width and pushes the arrow to the far end.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = null,
                tint = rankingTextColor,
            )
        }

        // requiredSizeIn caps the open menu at 500dp tall, so a long season scrolls inside the
        // menu and does not cover the screen.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface)
                .requiredSizeIn(maxHeight = 500.dp),
        ) {
            // Picking a week closes the menu before calling back. The label follows the view
            // model's selection, which changes straight away, before that week has loaded.
            gameWeeks.forEachIndexed { index, gameWeek ->
                DropdownMenuItem(
                    onClick = {
                        expanded = false
                        onSelectGameWeek(gameWeek)
                    },
                    modifier = if (index == selectedIndex) {
                        // The selected entry gets a 0.32-alpha primary tint, and its text is
                        // bolded below. When indexOf returns -1, no entry is marked.
                        Modifier.background(MaterialTheme.colors.primary.copy(alpha = 0.32f))
                    } else {
                        Modifier
                    },
                ) {
                    Text(
                        text = "Jornada " + gameWeek.number,
                        fontWeight = if (index == selectedIndex) FontWeight.Bold else null,
                    )
                }
            }
        }
    }
}

/**
 * fillParentMaxSize makes this item as large as the LazyColumn viewport, so it can only be used as
 * a lazy list item. The caller's modifier is applied both to the outer Box and to the inner
 * GenericLoading.
 */
@Composable
fun LazyItemScope.GameWeeksGenericLoading(modifier: Modifier = Modifier, text: String? = null) {
    Box(modifier = modifier.fillParentMaxSize()) {
        GenericLoading(modifier = modifier, text = text)
    }
}

/**
 * Same full-viewport wrapper for the error panel. With onRetry left null, the panel shows no retry
 * button.
 */
@Composable
fun LazyItemScope.GameWeeksLoadingError(modifier: Modifier = Modifier, onRetry: (() -> Unit)? = null) {
    Box(modifier = modifier.fillParentMaxSize()) {
        LoadingError(modifier = modifier, onRetry = onRetry)
    }
}

@Composable
fun GameWeeksScreen(
    gameWeekId: Long,
    gameWeeksViewModel: GameWeekViewModel,
    onInviteFriends: () -> Unit,
    onBack: () -> Unit,
    onUserClicked: (RankingUser) -> Unit,
) {
    ScreenScaffold(
        title = "Tabla",
        onBack = onBack
    ) {
        // collectAsState subscribes to the view model's state flow, so each new state recomposes
        // this block.
        val state by gameWeeksViewModel.state.collectAsState()

        // Loading and Success are matched as types with is, while Error is matched as a single
        // value. The when covers these three cases.
        state.let { uiState ->
            when (uiState) {
                is UiState.Loading -> GenericLoading(text = "Cargando…")
                is UiState.Success -> Loaded(
                    state = uiState,
                    onToggleTableType = gameWeeksViewModel::toggleGameWeek,
                    onSelectGameWeek = gameWeeksViewModel::selectGameWeek,
                    onUserClicked = onUserClicked,
                    onRetryError = gameWeeksViewModel::refresh,
                    onInviteFriends = onInviteFriends
                )
                UiState.Error -> LoadingError(
                    onRetry = { gameWeeksViewModel.loadSeasonAndRanking(gameWeekId) }
                )
            }
        }
    }

    // Keyed on gameWeekId, this runs after the first composition and again only when the id
    // changes. Ordinary recompositions do not trigger a new load.
    LaunchedEffect(gameWeekId) {
        gameWeeksViewModel.loadSeasonAndRanking(gameWeekId)
    }
}

@Composable
fun LazyItemScope.GenericEmptyList(modifier: Modifier = Modifier) {
    // The empty-state message fills the viewport and is centred, like the loader and error panel.
    Box(
        modifier = modifier
            .fillParentMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "No se ha encontrado nada, prueba a seleccionar otra jornada",
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colors.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun GenericLoading(modifier: Modifier = Modifier, text: String? = null) {
    // fillMaxSize fills whatever bounds the caller gives: the whole scaffold content at screen
    // level, or the viewport-sized Box inside a lazy item.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator()
            // With no text, only the spinner is drawn.
            text?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFontFamily,
                )
            }
        }
    }
}

/**
 * Passes every argument straight to RankingTable, adding nothing of its own.
 */
@Composable
internal fun Loaded(
    state: UiState.Success,
    onToggleTableType: () -> Unit,
    onSelectGameWeek: (GameWeek) -> Unit,
    onUserClicked: (RankingUser) -> Unit,
    onRetryError: () -> Unit,
    onInviteFriends: () -> Unit,
) {
    RankingTable(
        state = state,
        onToggleTableType = onToggleTableType,
        onSelectGameWeek = onSelectGameWeek,
        onUserClicked = onUserClicked,
        onRetryError = onRetryError,
        onInviteFriends = onInviteFriends
    )
}

@Composable
fun LoadingError(
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.ic_ranking_error,
    onRetry: (() -> Unit)? = null,
) {
    // Centred error panel: icon, headline, explanation, and a retry button when one is given.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(96.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "¡Ups! Algo ha fallado :(",
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colors.onSurface,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "La página solicitada no se puede mostrar en estos momentos.",
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colors.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(36.dp))
            // onRetry defaults to null, so callers that pass nothing get a panel with no button.
            if (onRetry != null) {
                Button(
                    onClick = onRetry,
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.onBackground,
                        contentColor = MaterialTheme.colors.background,
                    ),
                    contentPadding = PaddingValues(horizontal = 38.dp, vertical = 14.dp),
                ) {
                    Text(text = stringResource(R.string.reload))
                }
            }
        }
    }
}

@Composable
fun RankingTable(
    state: UiState.Success,
    onToggleTableType: () -> Unit,
    onSelectGameWeek: (GameWeek) -> Unit,
    onUserClicked: (RankingUser) -> Unit,
    onRetryError: () -> Unit,
    onInviteFriends: () -> Unit,
) {
    // These destructurings are positional and rely on the componentN order of UiState.Success,
    // GlobalState and RankingContent. Reordering those properties would silently bind the wrong
    // values here.
    val (rankingMode, global, ranking) = state
    val (globalItems, globalLoading, globalError) = global
    val (
        gameWeeks,
        selectedGameWeek,
        gameWeekItems,
        gameWeekLoading,
        gameWeekError
    ) = ranking
    // Only the active mode's rows are listed. The other mode's list is kept in state but ignored.
    val rankingTableItems = when (rankingMode) {
        RankingMode.Global -> globalItems
        RankingMode.GameWeek -> gameWeekItems
    }
    // True only in GameWeek mode. It picks the dropdown and the game week status values, and tells
    // each UserRanking to show round progress instead of player count and delta.
    val shouldHighlightContent = rankingMode == RankingMode.GameWeek

    // The list has three parts: one header item, then one item per row, then one footer item.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            Column {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = if (alignmentOf(rankingMode) == GameWeekSelection.LEFT) {
                        Alignment.CenterStart
                    } else {
                        Alignment.CenterEnd
                    },
                ) {
                    TextButton(onClick = onToggleTableType) {
                        // The label is the enum constant's Kotlin name, so it reads Global or
                        // GameWeek. Tapping hands the switch to the view model.
                        Text(text = rankingMode.name)
                    }
                }
                if (shouldHighlightContent) {
                    // A season with no started weeks has no selection and shows no dropdown.
                    if (selectedGameWeek != null) {
                        GameWeeksDropdown(
                            gameWeeks = gameWeeks,
                            selectedGameWeek = selectedGameWeek,
                            onSelectGameWeek = onSelectGameWeek,
                        )
                    }
                    // The game week status uses the game week loading flag, error and rows. For
                    // example, an empty week shows the empty message beneath the dropdown.
                    CommonRankingComponents(
                        isLoading = gameWeekLoading,
                        rankings = gameWeekItems,
                        error = gameWeekError,
                        onRetry = onRetryError,
                    )
                } else {
                    // Global mode feeds the same status block from the global values. No dropdown
                    // is shown.
                    CommonRankingComponents(
                        isLoading = globalLoading,
                        rankings = globalItems,
                        error = globalError,
                        onRetry = onRetryError,
                    )
                }
            }
        }
        // No key is supplied, so rows are identified by their index. A reordered ranking reuses
        // item slots by position.
        items(rankingTableItems) { item ->
            UserRanking(user = item, onClick = onUserClicked, highlight = shouldHighlightContent)
        }
        item {
            // The invite button appears only when rows exist. With no rows, the footer item stays
            // empty.
            if (rankingTableItems.isNotEmpty()) {
                TextButton(
                    onClick = onInviteFriends,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.invite_your_friends))
                }
            }
        }
    }
}

@Composable
private fun UserAvatar(avatar: RankingUser.Avatar) {
    // Initials avatars get their own parsed background colour. Picture avatars sit on gray, which
    // shows until the image loads or if it fails.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(42.dp)
            .background(
                color = if (avatar is RankingUser.Avatar.Initials) colorFromHex(avatar.color) else Color.Gray
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The two Avatar kinds handled here are Initials, drawn as white text, and Picture, loaded
        // by Coil from its URL.
        when (avatar) {
            is RankingUser.Avatar.Initials -> Text(
                text = avatar.text,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily,
            )
            is RankingUser.Avatar.Picture -> AsyncImage(
                model = avatar.url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@Composable
private fun UserRanking(
    user: RankingUser,
    onClick: (RankingUser) -> Unit,
    highlight: Boolean,
) {
    // The whole row, padding included, takes taps and passes the user back.
    Row(
        modifier = Modifier
            .clickable { onClick(user) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = user.position.toString(),
            color = rankingTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
        )
        Spacer(modifier = Modifier.width(16.dp))
        UserAvatar(avatar = user.avatar)
        Spacer(modifier = Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = user.name,
                color = if (user.isHighlighted) MaterialTheme.colors.primary else MaterialTheme.colors.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // In game week mode, currentRound 3 and totalRounds 11 give "3 de 11 jug." followed by
            // the team value. In global mode, the player count takes that place.
            Text(
                text = if (highlight) {
                    "${user.stats.currentRound} de ${user.stats.totalRounds} jug. · ${user.stats.teamValue}"
                } else {
                    "${user.stats.players} jug. · ${user.stats.teamValue}"
                },
                color = rankingTextColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily,
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        Column(horizontalAlignment = Alignment.End) {
            // Two spans on one line: the points, for example 57, large and bold, then " PTS" small
            // and muted, giving "57 PTS".
            val points = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    append(user.stats.points.toString())
                }
                withStyle(
                    SpanStyle(
                        color = rankingTextColor,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                    )
                ) {
                    append(" PTS")
                }
            }
            Text(text = points, fontFamily = AppFontFamily)
            // The delta is shown only outside game week mode, and only when it is non-null and
            // non-zero. A value of 3 prints "+3", -2 prints "-2" with its own minus, and 0 is
            // hidden.
            user.stats.delta?.takeIf { !highlight && it != 0L }?.let { delta ->
                Spacer(modifier = Modifier.height(2.dp))
                val sign = if (delta > 0L) "+" else ""
                Text(
                    text = sign + user.stats.delta,
                    color = rankingTextColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFontFamily,
                )
            }
        }
    }
}

/**
 * AndroidColor.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
 * IllegalArgumentException on anything it cannot parse. The exception is not caught here, so it
 * surfaces while the avatar composes.
 */
private fun colorFromHex(color: String): Color = Color(AndroidColor.parseColor(color))
