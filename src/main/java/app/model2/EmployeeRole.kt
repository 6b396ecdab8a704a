package app.model2

/**
 * Profiles (roles) of a warehouse employee by the code the session's user lists; unknown codes
 * map to [UNKNOWN].
 */
enum class EmployeeRole(val code: Int?, val localizedName: String) {
    OPERATOR(1, "Operador"),
    SUPERVISOR(2, "Supervisor"),
    ADMINISTRATOR(3, "Administrador"),
    UNKNOWN(null, "Desconhecido");

    companion object {
        /**
         * Null or an unlisted code, e.g. 4, gives UNKNOWN; the null check keeps a null code from
         * matching UNKNOWN directly.
         */
        fun fromCode(code: Int?): EmployeeRole = values().firstOrNull { it.code != null && it.code == code } ?: UNKNOWN
    }
}
