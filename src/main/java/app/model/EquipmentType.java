package app.model;

/**
 * Tipo de equipamento as the server sends it, by name or by code (the constant's ordinal).
 */
public enum EquipmentType {
    ;

    public static final Companion companion = new Companion();

    public static final class Companion {

        public EquipmentType fromString(String value) {
            for (EquipmentType type : values()) {
                if (type.name().equals(value)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("TipoEquipamento desconhecido: " + value);
        }

        public EquipmentType fromInt(int code) {
            EquipmentType[] types = values();
            if (code < 0 || code >= types.length) {
                throw new IllegalArgumentException("TipoEquipamento desconhecido: " + code);
            }
            return types[code];
        }
    }
}
