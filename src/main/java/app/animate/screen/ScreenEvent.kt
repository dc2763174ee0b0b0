/*
 * Defines the inputs the animate screen's logic handles: user taps, playback and lifecycle
 * signals, and results from the permission, subscription, ad and processing flows. The objects
 * carry no data, while each data class carries the value its handling needs.
 */
package app.animate.screen

import app.motion.AnimatedContent
import processing.ProcessingResult
import share.ShareAction
import subscription.SubscriptionResult
import mvi.PopularEvent

sealed interface ScreenEvent : PopularEvent {
    object Start : ScreenEvent
    object Save : ScreenEvent
    object Back : ScreenEvent
    object Next : ScreenEvent
    object Reset : ScreenEvent
    object Close : ScreenEvent
    object Exit : ScreenEvent
    object Pause : ScreenEvent
    object Resume : ScreenEvent
    object Dismiss : ScreenEvent
    /**
     * The duration is in milliseconds.
     */
    data class OnTotalDurationRetrieved(val totalDurationMs: Long) : ScreenEvent
    object Cancel : ScreenEvent
    object Retake : ScreenEvent
    object Replay : ScreenEvent
    data class OnPermissionResult(val isGranted: Boolean) : ScreenEvent
    data class OnSubscriptionResult(val subscriptionResult: SubscriptionResult) : ScreenEvent
    data class AdDisplayed(val isSuccessful: Boolean) : ScreenEvent
    data class MuteClicked(val resultContent: AnimatedContent) : ScreenEvent
    data class Overwrite(val resultContent: AnimatedContent) : ScreenEvent
    data class Share(val resultContent: AnimatedContent, val action: ShareAction) : ScreenEvent
    /**
     * Carries the processing result the screen is entered with.
     */
    data class ScreenEntered(val processingResult: ProcessingResult) : ScreenEvent
}
