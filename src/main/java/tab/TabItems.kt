package tab

/** A tab of the overlay image categories: [id] is the image key, [title] the tab text. */
data class TabDataItem(val id: String, val title: String)

/** A tab of the template categories: [id] is the template key ("all", "zuixin", "remen", ...), [title] the tab text. */
data class TabCategoryItem(val id: String, val title: String)
