// Stand-in for ML Kit's SelfieSegmenterOptions (not served): the detector mode the app asks for.
package com.google.mlkit.vision.segmentation.selfie

class SelfieSegmenterOptions private constructor(val detectorMode: Int) {

    class Builder {
        private var mode = STREAM_MODE

        fun setDetectorMode(mode: Int) = apply { this.mode = mode }

        fun build() = SelfieSegmenterOptions(mode)
    }

    companion object {
        const val STREAM_MODE = 1
        const val SINGLE_IMAGE_MODE = 2
    }
}
