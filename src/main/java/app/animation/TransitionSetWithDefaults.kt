/*
 * Holds four non-null factories. An omitted enter becomes StandardEnterTransition, and an omitted
 * exit becomes AdEventTracker.defaultInstance, whose exit transition is y0_2.a.
 */
package app.animation

class TransitionSetWithDefaults(
    val enterTransition: EnterTransitionFactory = StandardEnterTransition,
    val exitTransition: ExitTransitionFactory = AdEventTracker.defaultInstance,
    val popEnterTransition: EnterTransitionFactory = enterTransition,
    val popExitTransition: ExitTransitionFactory = exitTransition,
) {
    companion object {
        /**
         * Uses the Fallback objects rather than the constructor defaults, and is built only on
         * first access.
         */
        val TransitionHolderDefaults by AdEventTracker.createDefaultLazy {
            TransitionSetWithDefaults(FallbackEnterTransition, FallbackExitTransition)
        }
    }
}
