/*
 * A retry hook that accepts a page and a cursor and does nothing.
 */
package carousel.screen

import clip.ClipInfo.ClipIds as ClipInfo
import paging.Page

internal object PagingRetryHandler {
    suspend operator fun invoke(page: Page<ClipInfo>, cursor: String?) = Unit
}
