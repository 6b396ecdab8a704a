/*
 * Shows one row per application in the download step, with its title, version, a progress donut
 * and a status line taken from the download manager state. On every bind the adapter hands the
 * row's model to DownloadViewHolder.bind. That method first resets the row to a pending, 0%
 * default and then overwrites it according to the status in the model's download info. Tapping any
 * row runs the single onInstallClick callback held by the adapter; until setOnInstallClick is
 * called, taps do nothing.
 */
package app.downloads;

import android.app.DownloadManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import adapters.BaseListAdapter;
import adapters.BaseViewHolder;

import app.download.AppDownloader;

import evmevo.wms.tortara.launcher.R;

import kotlin.Unit;

import logging.AppLogger;

import app.model2.ApplicationInfoModel;
import app.model2.DownloadApplicationInfoModel;

import app.viewbinding.ApplicationItemBinding;

/**
 * Adapts a list of DownloadApplicationInfoModels into cells inside a list. Sets up the layout of
 * each cell based on the {@link ApplicationItemBinding} layout.
 */
public final class DownloadListAdapter
        extends BaseListAdapter<DownloadApplicationInfoModel, DownloadListAdapter.DownloadViewHolder> {

    /** Run when a row is tapped: the download step starts the install of the applications. */
    private kotlin.jvm.functions.Function0<Unit> onInstallClick;

    /**
     * The listener reads this field when a row is tapped, not when it is bound, so rows bound
     * earlier also use a callback set later.
     */
    public final void setOnInstallClick(kotlin.jvm.functions.Function0<Unit> onInstallClick) {
        this.onInstallClick = onInstallClick;
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        holder.bind(getItem(position));
        // The listener is set again on every bind because holders are reused for other positions.
        // It ignores which row was tapped, so every row triggers the same action.
        holder.itemView.setOnClickListener(view -> {
            if (onInstallClick != null) onInstallClick.invoke();
        });
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent) {
        var binding = ApplicationItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new DownloadViewHolder(binding);
    }

    public DownloadListAdapter() {
        // base adapter constructor with its default arguments
        super(java.util.Collections.emptyList());
    }

    public final class DownloadViewHolder extends BaseViewHolder {
        public final ApplicationItemBinding binding;

        public DownloadViewHolder(ApplicationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        /**
         * Maps a failed download's reason code to text. Two codes use localized strings and the
         * other listed codes show their constant name. Any other code gives no text, so the failed
         * status then ends in an empty line after its heading.
         */
        public final String getErrorText(AppDownloader.DownloadInfo downloadInfo, Context context) {
            switch (downloadInfo.getReasonPausedOrFailed()) {
                case DownloadManager.ERROR_CANNOT_RESUME:
                    return "ERROR_CANNOT_RESUME";
                case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                    return "ERROR_DEVICE_NOT_FOUND";
                case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                    return context.getString(R.string.error_reason_file_exists);
                case DownloadManager.ERROR_FILE_ERROR:
                    return "ERROR_FILE_ERROR";
                case DownloadManager.ERROR_HTTP_DATA_ERROR:
                    return "ERROR_HTTP_DATA_ERROR";
                case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                    return context.getString(R.string.error_reason_insufficient_space);
                case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                    return "ERROR_TOO_MANY_REDIRECTS";
                case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                    return "ERROR_UNHANDLED_HTTP_CODE";
                case DownloadManager.ERROR_UNKNOWN:
                    return "ERROR_UNKNOWN";
                default:
                    return "";
            }
        }

        /**
         * Returns Unit.INSTANCE only when the model carries download info. Without it the row
         * keeps the pending defaults and the method returns null.
         */
        public final Unit bind(DownloadApplicationInfoModel downloadApplicationInfoModel) {
            Unit unit = null;

            Context context = binding.getRoot().getContext();

            AppLogger.INSTANCE.info("Updating the view: " + downloadApplicationInfoModel);
            ApplicationInfoModel appInfoModel = downloadApplicationInfoModel.getAppInfoModel();
            // A missing application model leaves the title empty instead of failing. The version
            // below does the same, reading the model a second time.
            binding.nameTextView.setText(
                    appInfoModel != null ? appInfoModel.getTitle() : null
            );
            ApplicationInfoModel versionAppInfoModel = downloadApplicationInfoModel.getAppInfoModel();
            binding.versionTextView.setText(
                    versionAppInfoModel != null ? versionAppInfoModel.getVersionName() : null
            );

            // These defaults come first because a recycled row may still show the previous item's
            // progress. A failed download keeps 0%, a successful one sets 100%, and a running or
            // paused one with a known total sets its own percentage below.
            binding.progressDonut.setText("0%");
            binding.progressDonut.setProgress(0f);
            binding.downloadStatusTextView.setText(context.getString(R.string.download_status_pending));

            var downloadInfo = downloadApplicationInfoModel.getDownloadInfoModel();
            if (downloadInfo != null) {
                switch (downloadInfo.getStatus()) {
                    case DownloadManager.STATUS_PAUSED:
                        String pausedReasonStr = "";
                        // A pause reason outside these three leaves the reason empty, so the
                        // status is the paused heading followed by an empty line.
                        switch (downloadInfo.getReasonPausedOrFailed()) {
                            case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                                pausedReasonStr = context.getString(R.string.paused_reason_waiting_for_wifi);
                                break;
                            case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                                pausedReasonStr = context.getString(R.string.paused_reason_waiting_for_network);
                                break;
                            case DownloadManager.PAUSED_WAITING_TO_RETRY:
                                pausedReasonStr = context.getString(R.string.paused_reason_waiting_to_retry);
                                break;
                        }
                        String statusText = context.getString(R.string.download_status_paused) + "\n" + pausedReasonStr;
                        binding.downloadStatusTextView.setText(statusText);
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        binding.downloadStatusTextView.setText(context.getString(R.string.download_status_done));
                        binding.progressDonut.setText("100%");
                        binding.progressDonut.setProgress(100f);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        String errorText = getErrorText(downloadInfo, context);
                        String failedStatusText = context.getString(R.string.download_status_failed) + "\n" + errorText;
                        binding.downloadStatusTextView.setText(failedStatusText);
                        break;
                    case DownloadManager.STATUS_RUNNING:

                        // Dividing twice by 1024 converts bytes to mebibytes: 5,242,880 bytes
                        // gives 5.0. The format string receives the downloaded value first, then
                        // the total.
                        float downloadedInMb = (float) downloadInfo.getBytesDownloaded() / 1024 / 1024;
                        float totalInMb = (float) downloadInfo.getBytesTotal() / 1024 / 1024;

                        String format = context.getString(R.string.download_status_ongoing_format);

                        String statusOngoingText = String.format(format, downloadedInMb, totalInMb);

                        binding.downloadStatusTextView.setText(statusOngoingText);
                        break;
                }

                // Paused downloads keep their partial percentage instead of showing 0; while the
                // total size is unknown (0 or -1) the donut stays at 0.
                if ((downloadInfo.getStatus() == DownloadManager.STATUS_RUNNING || downloadInfo.getStatus() == DownloadManager.STATUS_PAUSED)
                        && downloadInfo.getBytesTotal() > 0) {

                    // This is computed in long arithmetic before becoming a float, so the result
                    // is a whole number. For example, 100 * 5,000,000 / 20,000,000 = 25, which
                    // shows as "25.0%". Multiplying by 100 first keeps the fraction from
                    // truncating to 0.
                    float percentValue = 100L * downloadInfo.getBytesDownloaded() / downloadInfo.getBytesTotal();
                    binding.progressDonut.setText(percentValue + "%");
                    binding.progressDonut.setProgress(percentValue);
                }
                unit = Unit.INSTANCE;
            }
            return unit;
        }
    }
}
