package unnamed

/** A light scene's lighting preview, handed to the preview listeners. */
class LightingPreviewData
