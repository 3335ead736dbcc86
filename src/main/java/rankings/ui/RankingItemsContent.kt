package rankings.ui

import b0.g_2
import l0.k_2
import l0.m_2
import ranking.RankingRow

internal class RankingItemsContent(
    private val items: List<RankingRow>,
    private val onRowClick: (Ranking) -> Unit,
    private val showBanner: Boolean,
    private val changedBits: Int
) : (g_2, Int, k_2, Int) -> Unit {
    /**
     * Draws one ranking row: a data row shows the user ranking, a placeholder shows a banner,
     * anything else draws nothing.
     */
    fun drawRow(item: g_2, itemIndex: Int, composer: k_2, bits: Int) {
        var bitsCnt = bits
        // When the caller gave no info for the index, it is probed so the skip check has a value.
        if ((bits and 0x70) == 0) {
            bitsCnt = bitsCnt or if (composer.d(itemIndex)) 32 else 16
        }
        if ((bitsCnt and 721) == 144 && composer.j()) {
            composer.J()
        } else {
            if (m_2.M()) m_2.X(
                -1298412642, bits, -1,
                "com.callevik.rankings.ui.RankingTable.<anonymous>.<anonymous> (RankingTableScreen.kt:254)"
            )
            // Reads items[itemIndex]; an index outside the list throws.
            when (items[itemIndex]) {
                is RankingRow.DataRow -> {
                    composer.x(-1557198586)
                    // Each branch opens its own group, so switching row kind does not mix slot
                    // state.
                    showUserRanking(
                        (items[itemIndex] as RankingRow.DataRow).ranking,
                        onRowClick,
                        showBanner,
                        composer,
                        (changedBits shr 6) and 0x70
                    )
                    composer.P()
                }
                RankingRow.Placeholder -> {
                    composer.x(-1557198642)
                    // Placeholder rows become a banner ad slot.
                    Banner(null, composer, 0, 1)
                    composer.P()
                }
                else -> {
                    composer.x(-1557198473)
                    composer.P()
                }
            }
            if (m_2.M()) m_2.W()
        }
    }

    override fun invoke(item: g_2, itemIndex: Int, composer: k_2, bits: Int) {
        drawRow(item, itemIndex, composer, bits)
    }
}
