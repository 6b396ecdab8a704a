package app.ui

import app.model.ErrorMessageModel

/**
 * The default error mapping of [ErrorHandler.mapException], for callers that have no view.
 */
object ErrorMapper {
    private val handler = object : ErrorHandler<BaseView> {
        // Any use of the view during mapping throws, so the mapping must not depend on a view.
        override fun getView(): BaseView = throw UnsupportedOperationException("ErrorMapper has no view")

        override fun setView(view: BaseView?) = Unit
    }

    fun fromThrowable(throwable: Throwable): ErrorMessageModel = handler.mapException(throwable)
}
