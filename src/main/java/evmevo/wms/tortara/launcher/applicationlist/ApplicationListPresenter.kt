package evmevo.wms.tortara.launcher.applicationlist

import android.content.Context
import app.adapter.DesktopView
import app.model.DesktopApplicationModel
import app.model.ErrorMessageModel
import app.model.Session
import app.ui.ErrorMapper
import config.SurveyEnvironments
import entities.RequestInfo
import app.tutorial.TutorialRequest

/**
 * Presenter of the launcher's desktop (application list): builds the list, opens applications,
 * signs out, and gives the NPS survey its settings.
 */
interface ApplicationListPresenter {
    /**
     * In ApplicationListPresenterImpl this throws when setView has not run.
     */
    fun getView(): DesktopView

    fun setView(value: DesktopView)

    fun toggleListViewType()

    fun openApplication(context: Context, desktopApplicationModel: DesktopApplicationModel)

    fun loadApplicationList(context: Context)

    fun openLogin(context: Context, warnMessage: String)

    /**
     * True when returning from the survey, so it is not opened again; false may open it.
     */
    fun onNpsShowing(npsShowing: Boolean)

    fun initialize(appName: String, appTag: String)

    fun registerTutorial(saveRequest: TutorialRequest)

    fun getNpsSettings(): RequestInfo

    fun getNpsEnvironment(): SurveyEnvironments.EnvironmentType

    fun reloadApplications()

    fun isGridViewEnabled(): Boolean

    fun resetServer()

    fun handleBackPress()

    /**
     * Null when no session exists; callers must handle that.
     */
    fun getCurrentSession(): Session?

    /** Maps a failed request to the message shown to the user. */
    fun toErrorModel(error: Throwable): ErrorMessageModel = ErrorMapper.fromThrowable(error)
}
