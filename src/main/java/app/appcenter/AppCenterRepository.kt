package app.appcenter

import android.content.Context
import android.net.Uri
import app.model.Session
import app.model2.AppCenterDownloadModel
import app.model2.ApplicationInfoModel
import app.model2.DownloadModel
import app.ui.InstalledVersionFinder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Update check of the warehouse apps against the App Center release API: the latest release of an
 * app is compared with the version installed on the device.
 */
class AppCenterRepository(private val api: AppCenterApi) {

    /** App Center release API (release details carry the APK download URL). */
    interface AppCenterApi {
        @GET("api/appcenter/v0.1/apps/{app_name}/releases/latest")
        fun getLatestRelease(@Path("app_name") appName: String): Single<AppCenterDownloadModel>
    }

    /**
     * Looks up the latest release of [process]. When it is newer than the installed app (or the app
     * is not installed) [onDownload] gets the APK to download, titled [appName]; when the installed
     * app is current [onContinue] runs. With app updates blocked for the session, or when the check
     * fails, [onSkip] runs.
     */
    fun checkForUpdate(
        context: Context,
        session: Session?,
        process: String,
        appName: String,
        onDownload: (DownloadModel) -> Unit,
        onSkip: () -> Unit,
        onContinue: () -> Unit
    ) {
        if (session == null || session.isBlockAppsUpdate) {
            onSkip()
            return
        }
        api.getLatestRelease(process)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ release ->
                val available = ApplicationInfoModel(process, release.shortVersion)
                val installed = InstalledVersionFinder.instance.getVersionCode(context, available)
                if (available.compareVersion(installed) > 0) {
                    onDownload(DownloadModel(Uri.parse(release.downloadUrl), available.fullName, appName))
                } else {
                    onContinue()
                }
            }, { error ->
                AppLogger.error(error, "Update check of $process failed")
                onSkip()
            })
    }
}
