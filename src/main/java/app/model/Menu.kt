package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the menu in the legacy user payload: the menu entry by its name, opened for the
 * user's role.
 */
data class Menu(
    @SerializedName("Name") val name: String,
    @SerializedName("Role") val role: String?
) {
    companion object {
        fun create(name: String, role: String?): Menu = Menu(name, role)
    }
}
