package review

/** The review sheet's pages: the rating form, then the thanks. */
enum class ReviewPage { REVIEW, SUCCESS }
