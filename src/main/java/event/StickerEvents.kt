package event

/** A sticker chosen in the center (by id) or in an album list (by path), for the editor. */
class StickerSelectedEvent(val path: String?, val id: Long = 0L) {
    constructor(id: Long) : this(null, id)
}

class SelectStickerInfoEvent(val url: String)

class ChangeStickerResourceTypeIdEvent(val resourceTypeId: Long)

class PositionEvent(val position: Int)
