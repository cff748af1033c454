/*
 * Builds the fixed catalogue of ten collage choices in the view model. Each entry's first number
 * matches a layout index in CollageLayout's tables. The count argument equals that layout's slot
 * count: 4, 3, 4, 4, 4, 7, 2, 4, 2, 3. The first five entries are tagged "9:16" and the rest
 * "3:4".
 */
package com.welsalia.vsqc.ui.picture

import android.app.Application
import com.welsalia.vsqc.R
import com.welsalia.vsqc.db.PictureBean
import com.welsalia.vsqc.ui.base.MYBaseViewModel

class PictureModel(app: Application): MYBaseViewModel(app) {
    /**
     * Entries are added in id order, so pictures[i] has id i; adding or reordering entries must
     * keep this in step with CollageLayout's layout tables.
     */
    val pictures = mutableListOf<PictureBean>()

    init {
        pictures.add(PictureBean(0, R.drawable.picture_icon1, R.drawable.pin_icon1, 4,"9:16", "四格"))
        pictures.add(PictureBean(1, R.drawable.picture_icon2, R.drawable.pin_icon2, 3,"9:16", "三格"))
        pictures.add(PictureBean(2, R.drawable.picture_icon3, R.drawable.pin_icon3, 4,"9:16", "四格"))
        pictures.add(PictureBean(3, R.drawable.picture_icon4, R.drawable.pin_icon4, 4,"9:16", "四格"))
        pictures.add(PictureBean(4, R.drawable.picture_icon5, R.drawable.pin_icon5, 4,"9:16", "四格"))
        pictures.add(PictureBean(5, R.drawable.picture_icon6, R.drawable.pin_icon6, 7,"3:4", "七格"))
        pictures.add(PictureBean(6, R.drawable.picture_icon7, R.drawable.pin_icon7, 2,"3:4", "二格"))
        pictures.add(PictureBean(7, R.drawable.picture_icon8, R.drawable.pin_icon8, 4,"3:4", "四格"))
        pictures.add(PictureBean(8, R.drawable.picture_icon9, R.drawable.pin_icon9, 2,"3:4", "二格"))
        pictures.add(PictureBean(9, R.drawable.picture_icon10, R.drawable.pin_icon10, 3,"3:4", "三格"))
    }
}
