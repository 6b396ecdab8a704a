/*
 * Declares what the download step's view expects from its presenter: save and restore of state,
 * starting installs and uninstalls, accepting system result codes, a waiting flag the view polls,
 * and status refresh, on top of ErrorHandler.
 */
package evmevo.wms.tortara.launcher.login.download;

import android.content.Context;
import android.os.Parcelable;

import app.model.ErrorMessageModel;
import app.model.Session;

import app.ui.ErrorHandler;

import app.downloads.DownloadView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model2.ApplicationInfoModel;

public interface DownloadStepPresenter extends ErrorHandler<DownloadView> {
   Parcelable saveInstanceState();

   void restoreState(DownloadPresenter.DownloadState state);

   void installApp(Context context, ApplicationInfoModel applicationInfo, Session session);

   void uninstallApps(Context context, List<ApplicationInfoModel> applications);

   void requestInstall();

   void requestUninstall();

   boolean isWaitingForInstall();

   void reportInstallResult(boolean success);

   void reportUninstallResult(boolean success);

   void refreshStatus();

   public static final class ErrorMapper {
      /**
       * Maps a throwable through ErrorHandler's default mapping with the given presenter; a null
       * exception throws before mapping.
       */
      public static ErrorMessageModel toErrorMessage(DownloadStepPresenter presenter, Throwable exception) {
         Intrinsics.checkNotNullParameter(exception, "exception");
         return ErrorHandler.DefaultImpls.mapException(presenter, exception);
      }
   }
}
