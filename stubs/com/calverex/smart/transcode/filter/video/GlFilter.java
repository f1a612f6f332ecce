// Stand-in for the transcode library's GlFilter (served by no registry): one GL effect a GlVideoRenderer draws
// its frames through (FocusFilter); the renderer is not rebuilt, so a filter draws nothing here.
package com.calverex.smart.transcode.filter.video;

public class GlFilter {
}
