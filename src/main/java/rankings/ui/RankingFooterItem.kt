package rankings.ui

import a0.c1_2
import a0.i_2
import a0.m0_2
import a0.z0_2
import androidx.compose.ui.platform.x0_2
import b0.g_2
import h0.k0_2
import l0.f_2
import l0.k_2
import l0.m2_2
import l0.m_2
import l0.q1_2
import o1.v_2
import w0.h_2

internal class RankingFooterItem(
    private val items: List<*>,
    private val onClick: () -> Unit,
    private val changedBits: Int
) : (g_2, k_2, Int) -> Unit {
    /**
     * Draws the footer: spacing, a centred button calling onClick, then 24 dp bottom spacing.
     */
    fun drawFooter(item: g_2, composer: k_2, changed: Int) {
        val bits = changed
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.J()
        } else {
            if (m_2.M()) {
                m_2.X(
                    -965038352, bits, -1,
                    "com.callevik.rankings.ui.RankingTable.<anonymous>.<anonymous> (RankingTableScreen.kt:263)"
                )
            }
            // 16 dp gap above the button.
            c1_2.a(z0_2.o(h_2.R0, i2.h_2.k(16f)), composer, 6)
            // Extra space above the button when the table has only a few rows
            composer.x(-1557198380)
            // With 4 rows the gap is 16 + 32 = 48 dp; with 5 or more it stays 16 dp.
            if (items.size < 5) {
                c1_2.a(z0_2.o(h_2.R0, i2.h_2.k(32f)), composer, 6)
            }
            composer.P()
            // The box fills the width so the button can be centred.
            val boxModifier = z0_2.n(h_2.R0, 0.0f, 1, null)
            val buttonColors = k0_2.a
            val subTextStyle = k0_2.b
            composer.x(733328855)
            val colPolicy = i_2.h(
                w0.b_2.a.a(),
                false,
                composer,
                6
            )
            composer.x(-1323940314)
            val density = composer.H(x0_2.d())
            val layoutDirection = composer.H(x0_2.g())
            val viewConfig = composer.H(x0_2.i())
            val node = q1.g_2.N0
            val factory = node.a()
            val measurePolicy = v_2.a(boxModifier)
            // Box content must run under the expected applier; otherwise the check at this line
            // fires.
            if (composer.k() !is f_2) {
                l0.i_2.c()
            }
            composer.E()
            // A new node is created on first insertion; later passes reuse the existing one.
            if (composer.f()) composer.h(factory) else composer.p()
            composer.F()
            val updater = m2_2.a(composer)
            m2_2.b(updater, colPolicy, node.d())
            m2_2.b(updater, density, node.b())
            m2_2.b(updater, layoutDirection, node.c())
            m2_2.b(updater, viewConfig, node.f())
            composer.c()
            measurePolicy(q1_2.a(q1_2.b(composer)), composer, 0)
            composer.x(2058660585)
            // The button uses 38 dp horizontal and 14 dp vertical padding and shared content from
            // RankingTableSingletons.
            h0.g_2.a(
                onClick,
                null,
                false,
                null,
                null,
                e0.g_2.d(),
                null,
                h0.e_2.a.a(
                    buttonColors.a(composer, subTextStyle).e(),
                    buttonColors.a(composer, subTextStyle).g(),
                    0L,
                    0L,
                    composer,
                    h0.e_2.l shl 12,
                    12
                ),
                m0_2.b(i2.h_2.k(38f), i2.h_2.k(14f)),
                RankingTableSingletons.INSTANCE.buttonContent(),
                composer,
                ((changedBits shr 15) and 0xE) or 0x30000000,
                94
            )
            // These closing calls must mirror the groups and node opened above.
            composer.P()
            composer.s()
            composer.P()
            composer.P()
            c1_2.a(z0_2.o(h_2.R0, i2.h_2.k(24f)), composer, 6)
            if (m_2.M()) m_2.W()
        }
    }

    override fun invoke(item: g_2, composer: k_2, changed: Int) {
        drawFooter(item, composer, changed)
    }
}
