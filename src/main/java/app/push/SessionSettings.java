/*
 * Keeps push session settings in static fields shared by every caller in the process, read and
 * written through the single INSTANCE. PushService fills them from start intents and reads them
 * when it builds its connection and when it forwards broadcasts.
 */
package app.push;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SessionSettings {

    public static final SessionSettings INSTANCE = new SessionSettings();
    /**
     * serverUrl, session and apiKey start as null; the other strings start empty, and tags starts
     * as an empty list.
     */
    public static String serverUrl;
    public static String session;
    @NotNull
    public static String url = "";
    @NotNull
    public static String token = "";
    @NotNull
    public static List<String> tags = CollectionsKt.emptyList();
    @NotNull
    public static String serviceType = "";
    /**
     * Has a getter but no setter in this class, so it stays null unless the public field is
     * assigned.
     */
    public static String apiKey;

    public final String getServerUrl() {
        return serverUrl;
    }

    public final void setServerUrl(String value) {
        serverUrl = value;
    }

    public final String getSession() {
        return session;
    }

    public final void setSession(String value) {
        session = value;
    }

    @NotNull
    public final String getUrl() {
        return url;
    }

    public final void setUrl(@NotNull String value) {
        // These non-null setters throw on a null value and leave the field unchanged.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        url = value;
    }

    @NotNull
    public final String getToken() {
        return token;
    }

    public final void setToken(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        token = value;
    }

    @NotNull
    public final List<String> getTags() {
        return tags;
    }

    public final void setTags(@NotNull List<String> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        tags = value;
    }

    @NotNull
    public final String getServiceType() {
        return serviceType;
    }

    public final void setServiceType(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        serviceType = value;
    }

    public final String getApiKey() {
        return apiKey;
    }
}
