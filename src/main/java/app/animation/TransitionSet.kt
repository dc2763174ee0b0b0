/*
 * Holds four nullable transition factories. The pop pair defaults to whatever enter and exit
 * values were passed, and the companion offers a lazily built default set.
 */
package app.animation

/**
 * 过渡动画集合
 * enterTransition：进入过渡，
 * exitTransition：退出过渡，
 * popEnterTransition：返回进入过渡，默认为 enterTransition
 * popExitTransition：返回退出过渡，默认为 exitTransition
 */
class TransitionSet(
    val enterTransition: EnterTransitionFactory? = null,
    val exitTransition: ExitTransitionFactory? = null,
    val popEnterTransition: EnterTransitionFactory? = enterTransition,
    val popExitTransition: ExitTransitionFactory? = exitTransition,
) {

    companion object {
        /**
         * Built once, on first read, through a synchronized lazy. Its pop transitions are the same
         * DefaultEnterTransition and DefaultExitTransition objects.
         */
        val TransitionSetDefaults by AdEventTracker.createDefaultLazy {
            TransitionSet(DefaultEnterTransition, DefaultExitTransition)
        }
    }
}
