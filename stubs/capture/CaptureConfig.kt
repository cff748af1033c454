// Stand-in for Matisse's CaptureStrategy (not served): where a photo taken from the picker is stored
// (public Pictures folder or the app's own) and the FileProvider authority that hands it to the camera.
package capture

class CaptureConfig(val isPublic: Boolean, val authority: String)
