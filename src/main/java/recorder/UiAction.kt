package recorder

/** What the user does with the recorder. */
enum class UiAction { Start, Resume, Cancel, Retake, Next }
