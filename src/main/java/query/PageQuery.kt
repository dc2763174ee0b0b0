package query

/** The carousel's page request by the names its paging asks with; [randomize] goes in [PageRequest.Page]'s last place. */
object PageQuery {
    fun PagingRequest(pageSize: Int, collectionId: Long, cursor: String?, randomize: Boolean): PageRequest =
        PageRequest.Page(collectionId, pageSize, cursor, randomize)
}
