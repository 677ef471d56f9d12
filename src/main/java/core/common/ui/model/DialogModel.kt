package core.common.ui.model

/** What an information dialog shows: icon, message, button texts and title. */
data class DialogModel(
    val icon: Int? = null,
    val message: String? = null,
    val primaryButtonText: String? = null,
    val secondaryButtonText: String? = null,
    val title: String? = null
) : java.io.Serializable
