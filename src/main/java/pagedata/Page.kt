package pagedata

/** A page of a collection's motions, as the category's paginator callbacks name it. */
typealias Page = paging.Page<clip.ClipInfo.ClipIds>
