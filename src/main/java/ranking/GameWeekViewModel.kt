/*
 * Holds the ranking screen's state for one community member as a single UiState flow that starts
 * at Loading. loadSeasonAndRanking must run first. It replaces the state with Success holding the
 * season's started game weeks, then loads the selected week's table and then the global ranking.
 * The other public calls act only on a Success state. They launch fetches that first mark their
 * part as loading, then merge the repository result into whatever state is current when it
 * arrives.
 */
package ranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.network.ApiClient
import app.network.ApiResult
import app.network.RankingRepository
import rankings.model.GameWeek
import app.rankings.repository.GameWeekRepository
import app.rankings.screen.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * communityId and memberId are passed unchanged to every ranking request, and the logger defaults
 * to Logger itself.
 */
class GameWeekViewModel(
    private val communityId: Long,
    private val memberId: Long,
    private val repository: GameWeekRepository,
    private val logger: Logger = Logger,
) : ViewModel() {

    /**
     * Only this class writes the flow; consumers get the read-only view below.
     */
    private val mutableState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * Shows the chosen week at once, then loads its table; before a season has loaded successfully
     * the call does nothing.
     */
    fun selectGameWeek(gameWeek: GameWeek) {
        val currentState = state.value
        if (currentState is UiState.Success) {
            emitState(
                currentState.copy(
                    content = currentState.content.copy(
                        selectedGameWeek = gameWeek
                    )
                )
            )
            viewModelScope.launch {
                fetchGameWeekTable(gameWeek.id)
            }
        }
    }

    /**
     * Switches between the two modes without clearing either part's data, so the other mode's
     * ranking stays as it was.
     */
    fun toggleGameWeek() {
        val currentState = state.value
        if (currentState is UiState.Success) {
            val mode = if (currentState.mode == RankingMode.GameWeek) RankingMode.Global else RankingMode.GameWeek
            emitState(
                currentState.copy(
                    mode = mode
                )
            )
            // Reload depending on the mode that toggling shows
            when (mode) {
                RankingMode.Global -> {
                    // Global data is refetched here only when its last load failed; otherwise the
                    // kept ranking is shown as is.
                    if (currentState.global.error != null) {
                        viewModelScope.launch {
                            fetchGlobalRanking()
                        }
                    }
                }
                RankingMode.GameWeek -> {
                    val selectedGameWeek = currentState.content.selectedGameWeek
                    // The selected week is refetched only when a table is already held, weeks
                    // exist and one is selected.
                    if (currentState.content.gameWeekTable != null &&
                        currentState.content.gameWeeks.isNotEmpty() &&
                        selectedGameWeek != null
                    ) {
                        viewModelScope.launch {
                            fetchGameWeekTable(selectedGameWeek.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Refetches only the part the current mode shows; in GameWeek mode with no selected week
     * nothing happens.
     */
    fun refresh() {
        val currentState = state.value
        if (currentState is UiState.Success) {
            when (currentState.mode) {
                RankingMode.Global -> {
                    viewModelScope.launch {
                        fetchGlobalRanking()
                    }
                }
                RankingMode.GameWeek -> {
                    currentState.content.selectedGameWeek?.let { gameWeek ->
                        viewModelScope.launch {
                            fetchGameWeekTable(gameWeek.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the launched Job, so a caller can wait for or cancel the whole sequence.
     */
    fun loadSeasonAndRanking(seasonId: Long) = viewModelScope.launch {
        // first, load season
        fetchSeason(seasonId)
        // then, load game week and/or global ranking
        val currentState = state.value
        // After a failed season load the state is Error, so neither ranking is fetched.
        if (currentState is UiState.Success) {
            if (currentState.content.gameWeeks.isNotEmpty()) {
                // load game week
                val gameWeekId = currentState.content.selectedGameWeek?.id ?: currentState.content.gameWeeks[0].id
                // This suspends until the table is in, so the global fetch below starts only
                // afterwards.
                fetchGameWeekTable(gameWeekId)
            }
            // load global ranking
            fetchGlobalRanking()
        }
    }

    /**
     * Does nothing unless the state is Success; the previous table stays in the state while
     * loading because only loading and error are reset.
     */
    private suspend fun fetchGameWeekTable(gameWeekId: Long) {
        val currentState = state.value
        if (currentState is UiState.Success) {
            emitState(
                currentState.copy(
                    content = currentState.content.copy(
                        loading = true,
                        error = null,
                    )
                )
            )
            // The result changes only the table's fields of the state current when it arrives, and
            // is dropped when another week has been selected meanwhile.
            val result = repository.fetchGameWeekRanking(communityId, memberId, gameWeekId)
            val latest = state.value
            // Example: week 7 is requested and week 8 is selected meanwhile, so the week 7 result
            // is dropped here and week 8's own fetch clears loading. A season reload that left
            // Loading or Error also drops it.
            if (latest !is UiState.Success || latest.content.selectedGameWeek?.id != gameWeekId) return
            when (result) {
                is ApiResult.Failure -> {
                    logger.error("Found error while loading game week table  $gameWeekId", result.error)
                    emitState(
                        latest.copy(
                            content = latest.content.copy(
                                loading = false,
                                error = result.error,
                            )
                        )
                    )
                }
                is ApiResult.Success -> {
                    emitState(
                        latest.copy(
                            content = latest.content.copy(
                                gameWeekTable = toRankingItems(result.data),
                                loading = false,
                                error = null,
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike the table fetch, the result is applied whatever week or mode is current when it
     * arrives.
     */
    private suspend fun fetchGlobalRanking() {
        val currentState = state.value
        if (currentState is UiState.Success) {
            emitState(
                currentState.copy(
                    global = currentState.global.copy(
                        isLoading = true,
                        error = null,
                    )
                )
            )
            // As for the game week table, the result changes only the global fields of the state
            // current when it arrives.
            val result = repository.fetchGlobalRanking(communityId, memberId)
            // Dropped only when the state is no longer Success, for example while a season reload
            // is in progress.
            val latest = state.value as? UiState.Success ?: return
            when (result) {
                is ApiResult.Failure -> {
                    emitState(
                        latest.copy(
                            global = latest.global.copy(
                                isLoading = false,
                                error = result.error,
                            )
                        )
                    )
                }
                is ApiResult.Success -> {
                    emitState(
                        latest.copy(
                            global = latest.global.copy(
                                rankingItems = toRankingItems(result.data),
                                isLoading = false,
                                error = null,
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Resets everything to Loading, so earlier tables, global ranking and mode are discarded; on
     * success, fields not passed here take their defaults.
     */
    private suspend fun fetchSeason(seasonId: Long) {
        emitState(UiState.Loading)
        val result = repository.fetchStartedGameWeeks(seasonId)
        when (result) {
            is ApiResult.Failure -> {
                logger.error("Found error while loading season $seasonId", result.error)
                // Error carries no cause; the failure is kept only in the log.
                emitState(UiState.Error)
            }
            is ApiResult.Success -> {
                emitState(
                    UiState.Success(
                        RankingContent(
                            gameWeeks = result.data,
                            selectedGameWeek = result.data.firstOrNull(),
                        )
                    )
                )
            }
        }
    }

    /**
     * State is written inline, so a read of state.value right after this call sees the new state.
     */
    private fun emitState(newState: UiState) {
        logger.debug("Emitting state: $newState")
        mutableState.value = newState
    }

    companion object {
        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Each checkNotNull throws IllegalStateException when its value is absent, so
                // whoever opens the screen must supply these extras.
                val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                val savedStateHandle = extras.createSavedStateHandle()
                val baseUrl = checkNotNull(savedStateHandle.get<String>("EXTRA_BASE_URL"))
                val apiClient = ApiClient(baseUrl, application)
                // A new client and repository chain is built for every ViewModel this factory
                // creates.
                val repository = GameWeekRepository(RankingRepository(apiClient))
                val communityId = checkNotNull(savedStateHandle.get<Long>("EXTRA_COMMUNITY_ID"))
                val memberId = checkNotNull(savedStateHandle.get<Long>("EXTRA_MEMBER_ID"))
                // The cast holds only when modelClass is GameWeekViewModel, the one class this
                // factory builds.
                return GameWeekViewModel(
                    communityId = communityId,
                    memberId = memberId,
                    repository = repository,
                ) as T
            }
        }
    }
}
