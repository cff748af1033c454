package model

/** One banner picture: a drawable id, a file or a url (anything Glide loads). */
data class BannerItem(val image: Any)
