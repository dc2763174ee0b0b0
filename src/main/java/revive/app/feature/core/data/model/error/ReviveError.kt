/*
 * Defines the app's user-facing error kinds: each is a RuntimeException carrying a title and
 * description as UiText plus an optional short code. Subclasses fix their texts to string
 * resources; several take an underlying failure only to derive the code from its message, while
 * fixed-case errors use a constant code. Only GeneralError passes its cause on to the exception
 * chain.
 */
package revive.app.feature.core.data.model.error

import revive.app.R
import uitext.UiText

/**
 * Abstract, so callers build one of the nested kinds; a code derived from a cause is null when
 * that cause is absent or has no message.
 */
abstract class ReviveError(
  val title: UiText,
  val description: UiText,
  val code: String?,
  cause: Throwable?,
): RuntimeException(cause) {

  /**
   * The only kind whose texts can be overridden; both default to the general-error resources, and
   * GeneralError() with no cause has a null code.
   */
  class GeneralError(
    title: UiText = UiText.ResourceText(R.string.error_general_title),
    description: UiText = UiText.ResourceText(R.string.error_general_description),
    cause: Throwable? = null
  ) : ReviveError(
    title = title,
    description = description,
    code = cause?.message,
    cause = cause
  )

  class AccountBlockedError(cause: Throwable? = null): ReviveError(
    title = UiText.ResourceText(R.string.error_inappropriate_content_account_blocked_title),
    description = UiText.ResourceText(R.string.error_inappropriate_content_account_blocked_description),
    code = cause?.message,
    cause = null
  )

  class NotSafeForWorkContentDetected: ReviveError(
    title = UiText.ResourceText(R.string.error_inappropriate_content_blocked_title),
    description = UiText.ResourceText(R.string.error_inappropriate_content_blocked_description),
    code = "NSFW",
    cause = null
  )

  class BadPhotoQualityError(cause: Throwable?): ReviveError(
    title = UiText.ResourceText(R.string.error_bad_photo_quality_title),
    description = UiText.ResourceText(R.string.error_bad_photo_quality_description),
    code = cause?.message,
    cause = null
  )

  class FaceLimitError(cause: Throwable?): ReviveError(
    title = UiText.ResourceText(R.string.error_face_limit_title),
    description = UiText.ResourceText(R.string.error_face_limit_description),
    code = cause?.message,
    cause = null
  )

  class NoFaceDetectedError: ReviveError(
    title = UiText.ResourceText(R.string.error_no_face_detected_title),
    description = UiText.ResourceText(R.string.error_no_face_detected_description),
    code = "No face found",
    cause = null
  )

  class SafetyNetError: ReviveError(
    title = UiText.ResourceText(R.string.error_safetynet_title),
    description = UiText.ResourceText(R.string.error_safetynet_description),
    code = "safety-net",
    cause = null
  )

  /**
   * The description shows the cause's message when there is one and falls back to the generic
   * unhandled text; TimeOutError below follows the same rule but keeps a fixed code.
   */
  class UnhandledServerError(cause: Throwable?): ReviveError(
    title = UiText.ResourceText(R.string.error_unhandled_title),
    description = cause?.message?.let { UiText.DynamicString(it) } ?: UiText.ResourceText(R.string.error_unhandled_description),
    code = cause?.message,
    cause = null
  )

  class TimeOutError(
    cause: Throwable?
  ): ReviveError(
    title = UiText.ResourceText(R.string.error_time_out_title),
    description = cause?.message?.let { UiText.DynamicString(it) } ?: UiText.ResourceText(R.string.error_time_out_description),
    code = "Time out",
    cause = null
  )

  class SwapLimitReachedError(cause: Throwable?): ReviveError(
    title = UiText.ResourceText(id = R.string.error_swap_limit_title),
    description = UiText.ResourceText(id = R.string.error_swap_limit_description),
    code = cause?.message,
    cause = null
  )

}
