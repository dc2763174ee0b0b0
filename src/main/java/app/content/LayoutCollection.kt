/*
 * Groups one titled collection with a page of items, its audience and cursor.
 */
package app.content

data class LayoutCollection(
    val id: Long,
    val title: String,
    val items: PagedResources<CollectionItem>,
    val audience: Audience,
    val withSeeAll: Boolean,
    val cursor: String?,
)
