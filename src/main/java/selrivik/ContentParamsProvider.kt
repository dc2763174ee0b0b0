/*
 * Builds the parameters for opening a similar category on each call, from the content source
 * item's fields and the processing result id in the view model's navigation arguments.
 */
package selrivik

import kv.SelriVikEvent.ContentSource
import kv.SelriVikEffect.OpenSimilarCategory as ContentParams
import revive.app.feature.similar.content.presentation.SimilarContentViewModel

internal class ContentParamsProvider(
    private val source: ContentSource,
    private val viewModel: SimilarContentViewModel,
) : () -> ContentParams {
    override fun invoke(): ContentParams {
        val source = this.source.item
        return ContentParams(
            source.id,
            source.title,
            source.isPro,
            source.cursor,
            viewModel.navArgs.processingResultId,
        )
    }
}
