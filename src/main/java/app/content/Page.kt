package app.content

/** The search code's name for a page of items with its cursor. */
typealias Page<T> = PagedResources<T>
