package app.launcher;

import android.content.Intent;

import c4.e_2;

import e8.k_2;

import java.util.Map;

import app.model.DesktopApplicationModel;
import app.model.EquipmentInfo;
import app.model.LegacyUser;
import app.model.LegacyWarehouse;
import app.model.MessagingConnectionLegacy;
import app.model.Session;
import app.model.UserRole;
import app.model.XmppConfiguration;

import wa.a_2;

public final class IntentExtensionsKt {
    /**
     * Maps the session onto the legacy user model that older applications read from the intent.
     */
    public static final LegacyUser buildLegacyUserModel(Session session) {
        String name = session.getUser().getName();
        String login = session.getUser().getLogin();
        String userLogin = session.getUser().getLogin();
        String id = session.getId();
        String token = session.getToken();
        EquipmentInfo equipmentInfo = new EquipmentInfo(session.getEquipment());
        String warehouseId = session.getWarehouseId();
        XmppConfiguration xmppConfiguration = session.getConfiguracoesXmpp();
        // The unit code is null when the session has no messaging configuration.
        LegacyWarehouse legacyWarehouse = new LegacyWarehouse(warehouseId, xmppConfiguration != null ? xmppConfiguration.getUnitCode() : null);
        session.getMessagingConnection();
        // The legacy model is built without the session's messaging connection
        MessagingConnectionLegacy messagingConnection = new MessagingConnectionLegacy(null);
        return new LegacyUser(name, login, userLogin, id, token, equipmentInfo, legacyWarehouse, messagingConnection, session.getConfiguracoesXmpp(), UserRole.Companion.create("root", session.getUser().getRole()), session.getUser().getCompany());
    }

    /**
     * The process name is written under both "process_name" and "PROCESS_NAME", so readers using
     * either key find it.
     */
    public static final void putApplicationExtras(Intent intent, e_2 mapper, Session sessionModel, DesktopApplicationModel selectedApplication, String fullUrl, Map<String, ? extends Object> compatibilityApplicationInfo, long theme) {
        intent.putExtra("SESSION", mapper.t(sessionModel));
        intent.putExtra("SERVER_URL", fullUrl);
        intent.putExtra("THEME", theme);
        intent.putExtra("process_name", selectedApplication.getApplicationItem().getProcessName());
        a_2.h("SELECTED APP NAME: " + selectedApplication.getApplicationItem().getProcessName());
        intent.putExtra("PROCESS_NAME", selectedApplication.getApplicationItem().getProcessName());
        LegacyUser legacyUserModel = buildLegacyUserModel(sessionModel);
        a_2.h("legacyUserModel: " + legacyUserModel);
        // These extra keys are the class-name strings from UnifiedApplicationResolver; the
        // receiving side must look them up by those exact strings.
        intent.putExtra(UnifiedApplicationResolver.INSTANCE.getUserClassName(), mapper.t(legacyUserModel));
        intent.putExtra(UnifiedApplicationResolver.INSTANCE.getDesktopElementClassName(), mapper.t(compatibilityApplicationInfo));
        // The theme is also sent as an int under a second key; this cast drops the high 32 bits of
        // the long.
        intent.putExtra("TEMA_SELECIONADO", (int) theme);
    }

    /**
     * Writes every extra from the DTO, including the accessibility flag.
     */
    public static final void putIntentApplicationExtras(Intent intent, e_2 mapper, IntentApplicationDTO intentApplicationDTO) {
        k_2.f(intent, "<this>");
        k_2.f(mapper, "mGson");
        k_2.f(intentApplicationDTO, "intentApplicationDTO");
        putApplicationExtras(intent, mapper, intentApplicationDTO.getSessionModel(), intentApplicationDTO.getSelectedApplication(), intentApplicationDTO.getFullUrl(), intentApplicationDTO.getCompatibilityApplicationInfo(), intentApplicationDTO.getTheme());
        a_2.d("useAccessibility=" + intentApplicationDTO.isUseAccessibility());
        intent.putExtra("USE_ACCESSIBILITY", intentApplicationDTO.isUseAccessibility());
    }
}
