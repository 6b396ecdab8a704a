/*
 * Immutable value holder bundling everything needed to launch a selected application: the session,
 * the chosen desktop application, server URL, compatibility info map, theme and accessibility
 * flag. It is built once and read through getters by
 * IntentExtensionsKt.putIntentApplicationExtras, which copies each field into intent extras.
 * equals and hashCode cover all six fields, so two instances with the same contents compare equal
 * and hash alike.
 */
package app.launcher;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import app.model.DesktopApplicationModel;
import app.model.Session;

public final class IntentApplicationDTO {
    /**
     * Holds the caller's map reference, because the constructor casts rather than copies, so later
     * changes to that map show through here and in equals and hashCode.
     */
    public final Map<String, Object> compatibilityApplicationInfo;
    public final String fullUrl;
    public final DesktopApplicationModel selectedApplication;
    public final Session sessionModel;
    /**
     * Kept as a long; IntentExtensionsKt also passes it narrowed to int.
     */
    public final long theme;
    public final boolean useAccessibility;

    /**
     * The four object arguments are checked non-null, so equals, hashCode and toString can
     * dereference them without null checks; theme and the flag are primitives.
     */
    public IntentApplicationDTO(Session sessionModel, DesktopApplicationModel selectedApplication, String fullUrl, Map<String, ? extends Object> compatibilityApplicationInfo, long theme, boolean useAccessibility) {
        Intrinsics.checkNotNullParameter(sessionModel, "sessionModel");
        Intrinsics.checkNotNullParameter(selectedApplication, "selectedApplication");
        Intrinsics.checkNotNullParameter(fullUrl, "fullUrl");
        Intrinsics.checkNotNullParameter(compatibilityApplicationInfo, "compatibilityApplicationInfo");
        this.sessionModel = sessionModel;
        this.selectedApplication = selectedApplication;
        this.fullUrl = fullUrl;
        this.compatibilityApplicationInfo = (Map<String, Object>) compatibilityApplicationInfo;
        this.theme = theme;
        this.useAccessibility = useAccessibility;
    }

    public final Map<String, Object> getCompatibilityApplicationInfo() {
        return this.compatibilityApplicationInfo;
    }

    public final String getFullUrl() {
        return this.fullUrl;
    }

    public final DesktopApplicationModel getSelectedApplication() {
        return this.selectedApplication;
    }

    public final Session getSessionModel() {
        return this.sessionModel;
    }

    public final long getTheme() {
        return this.theme;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntentApplicationDTO)) {
            return false;
        }
        IntentApplicationDTO intentApplicationDTO = (IntentApplicationDTO) obj;
        // Any single differing field makes the instances unequal; theme and useAccessibility are
        // compared by value, the rest by equals.
        if (!Intrinsics.areEqual(this.sessionModel, intentApplicationDTO.sessionModel) || !Intrinsics.areEqual(this.selectedApplication, intentApplicationDTO.selectedApplication) || !Intrinsics.areEqual(this.fullUrl, intentApplicationDTO.fullUrl) || !Intrinsics.areEqual(this.compatibilityApplicationInfo, intentApplicationDTO.compatibilityApplicationInfo) || this.theme != intentApplicationDTO.theme || this.useAccessibility != intentApplicationDTO.useAccessibility) {
            return false;
        }
        return true;
    }

    public final boolean isUseAccessibility() {
        return this.useAccessibility;
    }

    public int hashCode() {
        // Folds the six field hashes with multiplier 31, in field order; the boolean contributes 1
        // or 0, matching the fields equals compares.
        return (((((((((this.sessionModel.hashCode() * 31) + this.selectedApplication.hashCode()) * 31) + this.fullUrl.hashCode()) * 31) + this.compatibilityApplicationInfo.hashCode()) * 31) + Long.hashCode(this.theme)) * 31) + (this.useAccessibility ? 1 : 0);
    }

    public String toString() {
        Session session = this.sessionModel;
        DesktopApplicationModel desktopApplicationModel = this.selectedApplication;
        String fullUrl = this.fullUrl;
        Map<String, Object> compatibilityApplicationInfo = this.compatibilityApplicationInfo;
        long theme = this.theme;
        boolean useAccessibility = this.useAccessibility;
        return "IntentApplicationDTO(sessionModel=" + session + ", selectedApplication=" + desktopApplicationModel + ", fullUrl=" + fullUrl + ", compatibilityApplicationInfo=" + compatibilityApplicationInfo + ", theme=" + theme + ", useAccessibility=" + useAccessibility + ")";
    }
}
