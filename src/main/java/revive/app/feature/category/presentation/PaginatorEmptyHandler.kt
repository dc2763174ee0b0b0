package revive.app.feature.category.presentation

import pagedata.Page

object PaginatorEmptyHandler {
  /**
   * Both arguments are ignored, including a null query.
   */
  suspend operator fun invoke(page: Page, query: String?) {
    // Nothing to do once a page has been loaded.
  }

}
