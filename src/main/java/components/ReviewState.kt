package components

/** What the review sheet shows: the rating form, or the thanks after it. */
enum class ReviewState { REVIEW, SUCCESS }
