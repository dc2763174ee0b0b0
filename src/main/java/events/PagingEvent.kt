package events

/** The paginator as the carousel's paging steps name it. */
typealias PagingEvent = paging.PagingEvent<*, *>
