package rankings.ui

/**
 * The side of the table header that the toggle sits on.
 */
enum class GameWeekSelection {
    /**
     * These name the toggle's position in the header, not a game week.
     */
    LEFT,
    RIGHT,
}
