package category

import javax.inject.Inject

/** Names the layout bucket the home screen shows. */
interface CategoryMapper {
    fun defaultCollectionId(): String
}

class DefaultCategoryMapper @Inject constructor() : CategoryMapper {
    override fun defaultCollectionId(): String = "default"
}
