/*
 * Ignores the paging event and returns the page's next cursor.
 */
package carousel.screen

import clip.ClipInfo.ClipIds as ClipInfo
import events.PagingEvent
import paging.Page

internal object PagingResultMapper {
    suspend operator fun invoke(pagingEvent: PagingEvent, page: Page<ClipInfo>): String? = page.nextCursor
}
