// Stand-in for the transcode library's Encoder (served by no registry): the codec a TranscodeTask encodes its
// target track with; no line of the tree calls a member but its name.
package com.calverex.smart.transcode.codec;

import unnamed.TranscodeException;

public interface Encoder {
    String getName() throws TranscodeException;
}
