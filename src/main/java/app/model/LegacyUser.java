/*
 * Immutable holder for a logged-in user, read from a JSON payload whose capitalised keys ("Id",
 * "Name", "Menu" and so on) map through Gson's SerializedName to eleven fields. Values arrive only
 * through the constructor and the class has no getters, so in this file its state is read only by
 * equals, hashCode and toString. Nested models such as LegacyWarehouse and
 * MessagingConnectionLegacy take part in equality through their own equals methods.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LegacyUser {

    @SerializedName("Id")
    private final String id;

    @SerializedName("Name")
    private final String name;

    @SerializedName("Shortname")
    private final String shortName;

    @SerializedName("SessionId")
    private final String sessionId;

    @SerializedName("Token")
    private final String token;

    @SerializedName("Equipment")
    private final LegacyEquipment equipment;

    @SerializedName("Warehouse")
    private final LegacyWarehouse warehouse;

    @SerializedName("MessageConnection")
    private final MessagingConnectionLegacy messagingConnection;

    /**
     * The key is the lowercase Portuguese "configuracoesXmpp", the same key Session uses for its
     * XmppConfiguration, unlike the capitalised keys around it.
     */
    @SerializedName("configuracoesXmpp")
    private final XmppConfiguration xmppConfigurationModel;

    @SerializedName("Menu")
    private final Menu menu;

    @SerializedName("Login")
    private final String login;

    /**
     * Stores each argument as given, with no checks; see hashCode for which fields must be
     * non-null.
     */
    public LegacyUser(String id, String name, String shortName, String sessionId, String token,
            LegacyEquipment equipment, LegacyWarehouse warehouse, MessagingConnectionLegacy messagingConnection,
            XmppConfiguration xmppConfigurationModel, Menu menu, String login) {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.sessionId = sessionId;
        this.token = token;
        this.equipment = equipment;
        this.warehouse = warehouse;
        this.messagingConnection = messagingConnection;
        this.xmppConfigurationModel = xmppConfigurationModel;
        this.menu = menu;
        this.login = login;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LegacyUser)) {
            return false;
        }

        LegacyUser that = (LegacyUser) o;

        // Fields are compared in declaration order with Intrinsics.areEqual, which treats two
        // nulls as equal and otherwise calls equals on the first value, so the first differing
        // field ends the check.
        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shortName, that.shortName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, that.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, that.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.equipment, that.equipment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.warehouse, that.warehouse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messagingConnection, that.messagingConnection)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.xmppConfigurationModel, that.xmppConfigurationModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.menu, that.menu)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.login, that.login)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order, multiplying by 31 at each step. sessionId,
        // token and xmppConfigurationModel may be null and add 0, while the other eight are
        // dereferenced directly and must be non-null. For just the first two fields, id "a" (97)
        // then name "b" (98) gives 31 * 97 + 98 = 3105.
        int _hash = this.id.hashCode();
        _hash = 31 * _hash + this.name.hashCode();
        _hash = 31 * _hash + this.shortName.hashCode();
        _hash = 31 * _hash + (this.sessionId == null ? 0 : this.sessionId.hashCode());
        _hash = 31 * _hash + (this.token == null ? 0 : this.token.hashCode());
        _hash = 31 * _hash + this.equipment.hashCode();
        _hash = 31 * _hash + this.warehouse.hashCode();
        _hash = 31 * _hash + this.messagingConnection.hashCode();
        _hash = 31 * _hash + (this.xmppConfigurationModel == null ? 0 : this.xmppConfigurationModel.hashCode());
        _hash = 31 * _hash + this.menu.hashCode();
        _hash = 31 * _hash + this.login.hashCode();
        return _hash;
    }

    @Override
    public String toString() {
        // The label reads LegacyUserModel rather than the class name, and nested objects print
        // through their own toString, so the warehouse appears as LegacyWarehouseModel(id=...,
        // shortCode=...).
        return "LegacyUserModel(" +
                "id=" + this.id +
                ", name=" + this.name +
                ", shortName=" + this.shortName +
                ", sessionId=" + this.sessionId +
                ", token=" + this.token +
                ", equipment=" + this.equipment +
                ", warehouse=" + this.warehouse +
                ", messagingConnection=" + this.messagingConnection +
                ", xmppConfigurationModel=" + this.xmppConfigurationModel +
                ", menu=" + this.menu +
                ", login=" + this.login +
                ")";
    }
}
