// Stands for androidx.compose.animation's transition types and fades under their obfuscated names in
// app/animation, and hands on to them: o_2 = AnimatedContentTransitionScope<NavBackStackEntry>,
// x0_2 = EnterTransition, z0_2 = ExitTransition, y0_2.a = ExitTransition.None, g0_2.b/.c = fadeIn/fadeOut
// (the Int is the default-argument mask: the initial/target alpha keeps its default).
package o0

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

typealias o_2 = AnimatedContentTransitionScope<NavBackStackEntry>

typealias x0_2 = EnterTransition

typealias z0_2 = ExitTransition

object y0_2 {
    val a: ExitTransition = ExitTransition.None
}

object g0_2 {
    fun b(animationSpec: FiniteAnimationSpec<Float>, mask: Int): EnterTransition = fadeIn(animationSpec)

    fun c(animationSpec: FiniteAnimationSpec<Float>, mask: Int): ExitTransition = fadeOut(animationSpec)
}
