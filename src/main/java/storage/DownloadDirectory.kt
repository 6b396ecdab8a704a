package storage

import android.os.Environment
import app.model2.ApplicationInfoModel
import java.io.File

/**
 * Where downloaded APKs are kept: the public Downloads folder, one file per APK named by its full
 * name ("<name>-release-<version>.apk").
 */
class DownloadDirectory {
    companion object {
        /**
         * Only the path is built here; nothing creates the folder or checks whether the file
         * exists.
         */
        fun getApkPath(applicationInfoModel: ApplicationInfoModel): String =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), applicationInfoModel.fullName.toString()).absolutePath
    }
}
