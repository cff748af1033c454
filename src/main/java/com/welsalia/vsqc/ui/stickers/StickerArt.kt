package com.welsalia.vsqc.ui.stickers

import android.widget.ImageView

/** Shows the catalogue image named [name] (a drawable name); null clears the view. */
fun ImageView.setStickerImage(name: String?) =
    setImageResource(if (name == null) 0 else resources.getIdentifier(name, "drawable", context.packageName))
