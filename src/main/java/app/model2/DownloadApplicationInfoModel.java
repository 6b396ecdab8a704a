package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import app.download.AppDownloader;

import java.util.Objects;

/**
 * An application of the download queue with the state of its download; the download info is null
 * until the download has been started.
 */
public final class DownloadApplicationInfoModel implements Parcelable {

    public static final Parcelable.Creator<DownloadApplicationInfoModel> CREATOR = new Parcelable.Creator<DownloadApplicationInfoModel>() {
        @Override
        public DownloadApplicationInfoModel createFromParcel(Parcel parcel) {
            ApplicationInfoModel appInfoModel = parcel.readParcelable(ApplicationInfoModel.class.getClassLoader());
            AppDownloader.DownloadInfo downloadInfo = parcel.readParcelable(AppDownloader.DownloadInfo.class.getClassLoader());
            return new DownloadApplicationInfoModel(appInfoModel, downloadInfo);
        }

        @Override
        public DownloadApplicationInfoModel[] newArray(int size) {
            return new DownloadApplicationInfoModel[size];
        }
    };

    private final ApplicationInfoModel appInfoModel;
    private AppDownloader.DownloadInfo downloadInfoModel;

    public DownloadApplicationInfoModel(ApplicationInfoModel appInfoModel, AppDownloader.DownloadInfo downloadInfoModel) {
        this.appInfoModel = appInfoModel;
        this.downloadInfoModel = downloadInfoModel;
    }

    public DownloadApplicationInfoModel(ApplicationInfoModel appInfoModel) {
        this(appInfoModel, null);
    }

    public final ApplicationInfoModel getAppInfoModel() {
        return this.appInfoModel;
    }

    public final AppDownloader.DownloadInfo getDownloadInfoModel() {
        return this.downloadInfoModel;
    }

    public final void setDownloadInfoModel(AppDownloader.DownloadInfo downloadInfoModel) {
        this.downloadInfoModel = downloadInfoModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.appInfoModel, flags);
        parcel.writeParcelable(this.downloadInfoModel, flags);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadApplicationInfoModel)) {
            return false;
        }
        DownloadApplicationInfoModel that = (DownloadApplicationInfoModel) other;
        return Objects.equals(this.appInfoModel, that.appInfoModel) && Objects.equals(this.downloadInfoModel, that.downloadInfoModel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.appInfoModel, this.downloadInfoModel);
    }

    @Override
    public String toString() {
        return "DownloadApplicationInfoModel(appInfoModel=" + this.appInfoModel + ", downloadInfoModel=" + this.downloadInfoModel + ')';
    }
}
