/*
 * Puts one app's launch extras on an Intent, from a Session parsed from JSON, and checks the
 * result. The plain extras are checked (process name, theme, accessibility). So is a second,
 * legacy user object stored as a JSON string, whose keys are capitalised and nested differently
 * from the Session.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.ApplicationItem;
import app.model.DesktopApplicationModel;
import app.model.Session;

@RunWith(RobolectricTestRunner.class)
public class IntentExtensionsKtTest {
    @Test
    public void launchedAppReceivesSessionAndLegacyUser() {
        Gson gson = new Gson();
        Session session = gson.fromJson("{\"sessionId\":\"s1\",\"token\":\"t1\",\"warehouseId\":\"1\","
                + "\"equipment\":{\"name\":\"COLETOR-01\"},\"user\":{\"login\":\"operator\",\"name\":\"Op\",\"role\":\"admin\"}}", Session.class);
        DesktopApplicationModel app = new DesktopApplicationModel(new ApplicationItem("picking", "Picking", false, false));
        Intent intent = new Intent();

        // The 2L and true passed here come back below as the THEME and USE_ACCESSIBILITY extras.
        IntentExtensionsKt.putIntentApplicationExtras(intent, gson,
                new IntentApplicationDTO(session, app, "http://127.0.0.1:8080/", Collections.emptyMap(), 2L, true));

        assertEquals("picking", intent.getStringExtra("PROCESS_NAME"));
        // The defaults (0 and false) differ from the expected values, so a missing extra fails the
        // check.
        assertEquals(2L, intent.getLongExtra("THEME", 0));
        assertTrue(intent.getBooleanExtra("USE_ACCESSIBILITY", false));
        // The legacy user is keyed by a class name. The session's token is at Token, the equipment
        // name at Equipment.Name, and the user's role moves under Menu.Role.
        JsonObject legacy = gson.fromJson(intent.getStringExtra("evmevo.wms.tortara.models.User"), JsonObject.class);
        assertEquals("t1", legacy.get("Token").getAsString());
        assertEquals("COLETOR-01", legacy.getAsJsonObject("Equipment").get("Name").getAsString());
        assertEquals("admin", legacy.getAsJsonObject("Menu").get("Role").getAsString());
    }
}
