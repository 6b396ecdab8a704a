package app.model;

import android.graphics.drawable.Drawable;

/**
 * One entry of the desktop: the user's process together with the icon, version and package (type)
 * of the installed app that serves it. Processes with no installed app keep a null type.
 */
public final class DesktopApplicationModel {

    private final ApplicationItem applicationItem;
    private final Drawable icon;
    private final String version;
    /** Package name of the installed app, or null when none is installed. */
    private final String type;

    public DesktopApplicationModel(ApplicationItem applicationItem, Drawable icon, String version, String type) {
        this.applicationItem = applicationItem;
        this.icon = icon;
        this.version = version;
        this.type = type;
    }

    /** A process with no installed app. */
    public DesktopApplicationModel(ApplicationItem applicationItem) {
        this(applicationItem, null, null, null);
    }

    public final ApplicationItem getApplicationItem() {
        return this.applicationItem;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getVersion() {
        return this.version;
    }

    public final String getType() {
        return this.type;
    }
}
