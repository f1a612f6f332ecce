// Stand-in for the transcode library's Decoder (served by no registry): the codec a TranscodeTask decodes its
// source track with; no line of the tree calls a member but its name.
package com.calverex.smart.transcode.codec;

import unnamed.TranscodeException;

public interface Decoder {
    String getName() throws TranscodeException;
}
