package app.model;

import logging.AppLogger;
import com.google.gson.annotations.SerializedName;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Gson model of a login session, where identity, equality and toString depend only on the session
 * id.
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public final class Session {

    /**
     * Instante do servidor
     */
    @SerializedName("serverTime")
    private Calendar serverTime;

    /**
     * Data do sistema no primeiro acesso a este model
     */
    public Date systemTime;


    // The first call fixes the local time and later calls return that same instant, and every call
    // writes a log entry.
    public final Date getSystemTime() {
        if (systemTime == null)
            systemTime = new Date();

        AppLogger.log("SYSTEM_TIME: " + systemTime);

        return systemTime;
    }

    /** Id da sessão que identifica o login de um usuário na aplicação **/
    @SerializedName("sessionId")
    private String id;

    /**
     * Token de acesso do usuário logado
     */
    @SerializedName("token")
    private String token;

    /**
     * Modelo de usuario autenticado na aplicação
     **/
    @SerializedName("user")
    public User user;

    public final User getUser() {
        return user;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    /**
     * Path para os repositorios de app de cada tipo de aparelho (ou absoluto)
     */
    @SerializedName("appsRepository")
    private String appsRepositoriesCompost;

    /**
     * Equipamento em que este login foi acessado
     */
    @SerializedName(value = "equipment")
    private Equipment equipment;

    /**
     * Warehouse atual.
     */
    @SerializedName(value = "warehouseId")
    private String warehouseId;

    // Read through getWarehouseShortCode, with the matching id kept in warehouseId.
    @SerializedName(value = "warehouseShortCode")
    private String warehouseShortCode;

    /**
     * Determina se está sendo acessado por um aparelho "de fábrica" (e não por um aparelho comum)
     */
    @SerializedName("isFactory")
    private Boolean isFactory;

    /**
     * Determina se o usuário sendo acessado está com a flag senhaExpirada como true
     */
    @SerializedName("senhaExpirada")
    private boolean passwordExpired;

    /**
     * Ambiente em que a instancia do cliente está sendo executada
     */
    @SerializedName("environment")
    private String environment;

    // This is a primitive, so when the key is missing it reads as false.
    @SerializedName("blockAppsUpdate")
    private boolean blockAppsUpdate;

    /**
     * Informações de conectividade com o servidor de messaging
     */
    @SerializedName("messageConnection")
    private MessagingConnection messagingConnection;

    /** Url para configuração do socket de comunicação **/
    @SerializedName("communicationSocketUrl")
    private String communicationSocketUrl;

    /**
     * lista de aplicativos disponíveis para uso
     */
    @SerializedName(value = "warehouseApps", alternate = "apps")
    private List<UserApp> warehouseApps;

    /**
     * Informações para resgate das RTLS TAGs
     */
    @SerializedName("rtls")
    private TagSettings rtls;

    // A boxed Boolean, so null means the server did not send a value.
    @SerializedName("taskAsynchronousCommunication")
    private Boolean taskAsynchronousCommunication;

    public final void setTaskAsynchronousCommunication(Boolean taskAsynchronousCommunication) {
        this.taskAsynchronousCommunication = taskAsynchronousCommunication;
    }

    /** Url para notificações push **/
    @SerializedName("urlPushNotification")
    private String urlPushNotification;

    // dados de configuracao do xmpp
    @SerializedName("configuracoesXmpp")
    private XmppConfiguration configuracoesXmpp;

    /** Dados de publicação da analise das métricas da aplicação **/
    @SerializedName("urlCountly")
    private String countlyMetricsServer;

    /** Id da sessão **/
    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /** Token de acesso do usuário logado **/
    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final Equipment getEquipment() {
        return this.equipment;
    }

    public final void setEquipment(Equipment equipment) {
        this.equipment = equipment;
    }

    public final String getWarehouseId() {
        return this.warehouseId;
    }

    /** Warehouse atual **/
    public final String getWarehouseShortCode() {
        return this.warehouseShortCode;
    }

    public final Calendar getServerTime() {
        return this.serverTime;
    }

    public final boolean isPasswordExpired() {
        return this.passwordExpired;
    }

    public final String getEnvironment() {
        return this.environment;
    }

    // lista de aplicativos do warehouse atual
    public final List<UserApp> getWarehouseApps() {
        return this.warehouseApps;
    }

    public final void setWarehouseApps(List<UserApp> warehouseApps) {
        this.warehouseApps = warehouseApps;
    }

    public final boolean isBlockAppsUpdate() {
        return this.blockAppsUpdate;
    }

    public final MessagingConnection getMessagingConnection() {
        return this.messagingConnection;
    }

    public final void setCommunicationSocketUrl(String communicationSocketUrl) {
        this.communicationSocketUrl = communicationSocketUrl;
    }

    /** Path para os repositorios de app de cada tipo de aparelho (ou absoluto) **/
    public final String getAppsRepositoriesCompost() {
        return this.appsRepositoriesCompost;
    }

    /** Url para notificações push */
    public final String getUrlPushNotification() {
        return this.urlPushNotification;
    }

    public final XmppConfiguration getConfiguracoesXmpp() {
        return this.configuracoesXmpp;
    }

    // Only the id is printed, which keeps the token and the user data out of the text.
    @Override
    public String toString() {
        return "SessionModel(" +
                "id=" + this.id +
                ")";
    }

    // Sessions with the same id are equal even when their user, token or equipment differ, and two
    // sessions with null ids are also equal.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Session)) {
            return false;
        } else {
            Session that = (Session) o;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else {
                return true;
            }
        }
    }

    // Uses only the id, which keeps it consistent with equals, and a null id gives 0.
    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }
}
