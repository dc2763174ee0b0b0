/*
 * Shared single instances of the toolbar, player-view and continue-button composable function
 * objects.
 */
package app.result

object ResultComposables {
    val toolbarTitle = ToolbarTitleLambda()
    val playerView = PlayerViewPreviewLambda()
    val continueButton = ContinueButtonLambda()
}
