/*
 * Copies a launch request into an Intent's extras for the target application.
 * putIntentApplicationExtras unpacks an IntentApplicationDTO and hands its fields to
 * putApplicationExtras. That method writes the session, URL, theme and process name, and uses the
 * given Gson instance to serialize a legacy user model built from the session by
 * buildLegacyUserModel. The accessibility flag is added last. Several values appear under more
 * than one key, so receivers reading either key get them.
 */
package app.launcher;

import android.content.Intent;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import app.model.DesktopApplicationModel;
import app.model.LegacyEquipment;
import app.model.LegacyUser;
import app.model.LegacyWarehouse;
import app.model.MessagingConnectionLegacy;
import app.model.Session;
import app.model.Menu;
import app.model.XmppConfiguration;

import logging.AppLogger;

public final class IntentExtensionsKt {
    /**
     * Both the login and userLogin arguments take the user's login; the warehouse unit code is
     * null when the session has no messaging configuration, and the menu is created from "root"
     * for the user's role.
     */
    public static final LegacyUser buildLegacyUserModel(Session session) {
        String name = session.getUser().getName();
        String login = session.getUser().getLogin();
        String userLogin = session.getUser().getLogin();
        String id = session.getId();
        String token = session.getToken();
        LegacyEquipment equipmentInfo = new LegacyEquipment(session.getEquipment());
        String warehouseId = session.getWarehouseId();
        XmppConfiguration xmppConfiguration = session.getConfiguracoesXmpp();
        LegacyWarehouse legacyWarehouse = new LegacyWarehouse(warehouseId, xmppConfiguration != null ? xmppConfiguration.getUnitCode() : null);
        // The legacy model is built without the session's messaging connection
        MessagingConnectionLegacy messagingConnection = new MessagingConnectionLegacy(null);
        return new LegacyUser(name, login, userLogin, id, token, equipmentInfo, legacyWarehouse, messagingConnection, session.getConfiguracoesXmpp(), Menu.Companion.create("root", session.getUser().getRole()), session.getUser().getCompany());
    }

    public static final void putApplicationExtras(Intent intent, Gson mapper, Session sessionModel, DesktopApplicationModel selectedApplication, String fullUrl, Map<String, ? extends Object> compatibilityApplicationInfo, long theme) {
        intent.putExtra("SESSION", mapper.toJson(sessionModel));
        intent.putExtra("SERVER_URL", fullUrl);
        // Theme goes in twice: here as a long under THEME, and below as an int under
        // TEMA_SELECIONADO, where the cast keeps only the low 32 bits.
        intent.putExtra("THEME", theme);
        intent.putExtra("process_name", selectedApplication.getApplicationItem().getProcessName());
        AppLogger.info("SELECTED APP NAME: " + selectedApplication.getApplicationItem().getProcessName());
        intent.putExtra("PROCESS_NAME", selectedApplication.getApplicationItem().getProcessName());
        LegacyUser legacyUserModel = buildLegacyUserModel(sessionModel);
        AppLogger.info("legacyUserModel: " + legacyUserModel);
        // The keys are the class-name strings held by UnifiedApplicationResolver, and the values
        // are Gson JSON of the legacy user and of the compatibility map.
        intent.putExtra(UnifiedApplicationResolver.INSTANCE.getUserClassName(), mapper.toJson(legacyUserModel));
        intent.putExtra(UnifiedApplicationResolver.INSTANCE.getDesktopElementClassName(), mapper.toJson(compatibilityApplicationInfo));
        intent.putExtra("TEMA_SELECIONADO", (int) theme);
    }

    public static final void putIntentApplicationExtras(Intent intent, Gson mapper, IntentApplicationDTO intentApplicationDTO) {
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Intrinsics.checkNotNullParameter(mapper, "mGson");
        Intrinsics.checkNotNullParameter(intentApplicationDTO, "intentApplicationDTO");
        putApplicationExtras(intent, mapper, intentApplicationDTO.getSessionModel(), intentApplicationDTO.getSelectedApplication(), intentApplicationDTO.getFullUrl(), intentApplicationDTO.getCompatibilityApplicationInfo(), intentApplicationDTO.getTheme());
        AppLogger.debug("useAccessibility=" + intentApplicationDTO.isUseAccessibility());
        intent.putExtra("USE_ACCESSIBILITY", intentApplicationDTO.isUseAccessibility());
    }
}
