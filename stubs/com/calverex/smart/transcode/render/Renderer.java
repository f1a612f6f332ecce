// Stand-in for the transcode library's Renderer (served by no registry): what draws a decoded frame for the
// encoder (GlVideoRenderer); no line of the tree calls a member through it.
package com.calverex.smart.transcode.render;

public interface Renderer {
}
