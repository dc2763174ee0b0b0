package category

import javax.inject.Inject

/** Names the layout bucket the home screen shows. */
interface CategoryMapper {
    fun defaultCollectionId(): String

    /** The new-content notification's words; none are configured, so the notification shows its own. */
    fun getNewContentText(): NewContentText = NewContentText(null, null)
}

/** A notification's [title] and [subtitle]; null leaves the notification's own. */
data class NewContentText(val title: String?, val subtitle: String?)

class DefaultCategoryMapper @Inject constructor() : CategoryMapper {
    override fun defaultCollectionId(): String = "default"
}
