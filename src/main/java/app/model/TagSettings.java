package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Lock settings for an RTLS tag, filled by Gson and with no accessors shown.
 */
@SuppressWarnings("unused")
public final class TagSettings {

    /**
     * Id do bloqueio
     **/
    @SerializedName("tagId")
    private String tagId;

    /**
     * Determina se o lock/unlock do equipamento deve exigir validação de QRCode ou não
     **/
    @SerializedName("exigirValidacaoQrCode")
    private boolean authenticateTag;
}
