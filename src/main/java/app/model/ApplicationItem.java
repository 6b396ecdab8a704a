package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one process (application) the user may open, as listed in the session's user.
 */
public final class ApplicationItem {

    /** Process name, which also names the app package (evmevo.wms.tortara.<process>). */
    @SerializedName("process")
    private final String processName;

    /** Title shown on the desktop. */
    @SerializedName("title")
    private final String title;

    /** Disabled processes are left off the desktop. */
    @SerializedName("disabled")
    private final boolean disabled;

    /** Whether the app uses RTLS, passed to the app when it is launched. */
    @SerializedName("useRTLS")
    private final boolean useRTLS;

    public ApplicationItem(String processName, String title, boolean disabled, boolean useRTLS) {
        this.processName = processName;
        this.title = title;
        this.disabled = disabled;
        this.useRTLS = useRTLS;
    }

    public final String getProcessName() {
        return this.processName;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isDisabled() {
        return this.disabled;
    }

    public final boolean isUseRTLS() {
        return this.useRTLS;
    }

    @Override
    public String toString() {
        return "ApplicationItem(processName=" + this.processName + ", title=" + this.title + ", disabled=" + this.disabled
                + ", useRTLS=" + this.useRTLS + ')';
    }
}
