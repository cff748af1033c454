package model

/** One tile of the drafts grid: a saved photo, or the camera tile ([isCamera]) that heads the first group. */
data class DraftImageModel(
    val time: Long,
    val img: String,
    val type: String,
    var isSelect: Boolean = false,
    val isCamera: Boolean = false
)
