package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * XMPP connection settings read from Portuguese JSON keys, where port is boxed and is null when
 * the key is missing.
 */
@SuppressWarnings("unused")
public final class XmppConfiguration {

    /** Código de identificação do armazém no servidor XMPP **/
    @SerializedName("codigoUnidade")
    private String codeUnb;

    /** Host de conexão com o servidor XMPP **/
    @SerializedName("host")
    private String host;

    /** Porta de conexão com o servidor XMPP **/
    @SerializedName("porta")
    private Integer port;

    /** Dominio do servidor XMPP **/
    @SerializedName("dominio")
    private String dominio;

    /**
     * Returns the value of the JSON key "codigoUnidade".
     */
    public final String getUnitCode() {
        return this.codeUnb;
    }
}
