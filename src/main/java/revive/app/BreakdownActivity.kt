package revive.app

import app.util.i_2
import a1.k2_2
import a1.m0_2
import analytics.Analytics
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.b1_2
import androidx.compose.ui.platform.q1_2
import c1.q6_2
import app.toolbar.o_2
import dagger.hilt.android.AndroidEntryPoint
import g1.d0_2
import g1.g
import g1.l2_2
import im.p_2
import javax.inject.Inject
import r1.h_2
import s2.x_2
import screen.BreakdownButtonContents
import t0.j1_2
import t0.k_2
import t0.r1_2
import w1.s_2
import wl.m_2

@AndroidEntryPoint
class BreakdownActivity : ComponentActivity() {

	companion object {
		const val NO_FLAGS = 0
	}

	@Inject
	lateinit var analytics: Analytics

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		d.h_2.a(this, o_2.J(-66197458, p_2 { o, o1 ->
			val composer = o as g
			// With the masked change flags equal to 2 and composer.i() true, the whole body is
			// skipped through composer.z().
			if (((o1 as Number).toInt() and 0xb) == 2 && composer.i()) {
				composer.z()
			} else {
				d0_2.a_5
				val modifier = h_2.a_2.c
				val screenModifier = og.d_2.s(r1_2.f(modifier), s_2.b)
				val activity = this@BreakdownActivity

				// Full-screen container
				composer.r(733328855)
				val boxPolicy = k_2.c(r1.a_2.a_3.a, false, composer)
				composer.r(-1323940314)
				val localDensity = b1_2.e_4
				val density = composer.s(localDensity)
				val localLayoutDirection = b1_2.k_3
				val layoutDirection = composer.s(localLayoutDirection)
				val localViewConfiguration = b1_2.o_3
				val viewConfiguration = composer.s(localViewConfiguration)
				val nodeFactory = m2.f_2.a_2.b_4
				val boxContent = o_2.r0(screenModifier)
				// Each layout level below follows the same order: open groups, check composer.j(),
				// create or reuse the node, then set policy, density, direction and view
				// configuration.
				if (composer.j() !is g1.d_2) {
					og.d_2.T()
					throw NullPointerException()
				}
				composer.x()
				if (composer.f()) {
					composer.D(nodeFactory)
				} else {
					composer.l()
				}
				composer.y()
				val setPolicy = m2.f_2.a_2.e_4
				og.d_2.u0(composer, boxPolicy, setPolicy)
				val setDensity = m2.f_2.a_2.d_4
				og.d_2.u0(composer, density, setDensity)
				val setLayoutDirection = m2.f_2.a_2.f
				og.d_2.u0(composer, layoutDirection, setLayoutDirection)
				val setViewConfiguration = m2.f_2.a_2.g
				m0_2.h(
					0,
					boxContent,
					i_2.d(composer, viewConfiguration, setViewConfiguration, composer),
					composer,
					2058660585,
					-2137368960
				)

				// Centered card with the message
				val horizontalAlignment = r1.a_2.a_3.n
				val centerAlignment = r1.a_2.a_3.e
				q1_2.a_5
				val centeredChild = t0.j_2(centerAlignment, false)
				// The same 16 padding sits inside and outside the card background and forms the
				// gap below the title.
				val padding = 16f
				val cardModifier = b2.b_2.C(
					e5.a_2.c(og.d_2.r(b2.b_2.C(centeredChild, padding), s_2.c, z0.f_2.b(24)), 1),
					padding
				)
				composer.r(-483455358)
				val columnPolicy = t0.s_2.a(t0.e_2.c, horizontalAlignment, composer)
				composer.r(-1323940314)
				val columnDensity = composer.s(localDensity)
				val columnLayoutDirection = composer.s(localLayoutDirection)
				val columnViewConfiguration = composer.s(localViewConfiguration)
				val columnContent = o_2.r0(cardModifier)
				if (composer.j() !is g1.d_2) {
					og.d_2.T()
					throw NullPointerException()
				}
				composer.x()
				if (composer.f()) {
					composer.D(nodeFactory)
				} else {
					composer.l()
				}
				composer.y()
				og.d_2.u0(composer, columnPolicy, setPolicy)
				og.d_2.u0(composer, columnDensity, setDensity)
				og.d_2.u0(composer, columnLayoutDirection, setLayoutDirection)
				og.d_2.u0(composer, columnViewConfiguration, setViewConfiguration)
				composer.c()
				// Content is invoked only after all four node properties are set.
				columnContent.invoke(l2_2(composer), composer, 0)
				composer.r(2058660585)
				composer.r(-1163856341)
				val textColor = s_2.d
				q6_2.c(
					"Breakdown", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
					x_2(textColor, o_2.d0(18), null, null, null, 0L, null, null, 0L, 262140), composer, 6, 0,
					32766
				)
				k2_2.i(r1_2.h(modifier, padding), composer, 6)
				q6_2.c(
					"App doesn't have all required resources. Try to reinstall app or update it in the Play Market.",
					null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
					x_2(textColor, o_2.d0(14), null, null, null, 0L, null, null, 0L, 262140), composer, 6, 0, 32766
				)
				// A 32 gap, twice the padding, separates the message from the buttons.
				k2_2.i(r1_2.h(modifier, 32f), composer, 6)

				// Button row
				val arrangement = t0.e_2.f
				val rowModifier = r1_2.f(modifier)
				composer.r(693286680)
				val rowPolicy = j1_2.a(arrangement, r1.a_2.a_3.j, composer)
				composer.r(-1323940314)
				val rowDensity = composer.s(localDensity)
				val rowLayoutDirection = composer.s(localLayoutDirection)
				val rowViewConfiguration = composer.s(localViewConfiguration)
				val rowContent = o_2.r0(rowModifier)
				if (composer.j() !is g1.d_2) {
					og.d_2.T()
					throw NullPointerException()
				}
				composer.x()
				if (composer.f()) {
					composer.D(nodeFactory)
				} else {
					composer.l()
				}
				composer.y()
				og.d_2.u0(composer, rowPolicy, setPolicy)
				og.d_2.u0(composer, rowDensity, setDensity)
				og.d_2.u0(composer, rowLayoutDirection, setLayoutDirection)
				og.d_2.u0(composer, rowViewConfiguration, setViewConfiguration)
				composer.c()
				rowContent.invoke(l2_2(composer), composer, 0)
				composer.r(2058660585)
				composer.r(-678309503)
				c1.g.b(PrimaryButtonClick(activity), null, null, BreakdownButtonContents.primary, composer, 805306368, 510)
				c1.g.b(SecondaryButtonClick(activity), null, null, BreakdownButtonContents.secondary, composer, 805306368, 510)
				// Three blocks of H, H, n, H, H close the row, column and box opened above,
				// innermost first; adding or removing a level needs matching edits at both ends.
				composer.H()
				composer.H()
				composer.n()
				composer.H()
				composer.H()
				composer.H()
				composer.H()
				composer.n()
				composer.H()
				composer.H()
				composer.H()
				composer.H()
				composer.n()
				composer.H()
				composer.H()
			}
			m_2.a
		}, true))
	}
}
