// Stand-in for the transcode library's AudioProcessor (com.calverex.smart.transcode, served by no registry):
// turns one decoded audio frame into the frame the encoder takes (a: process), release frees what it holds.
package com.calverex.smart.transcode.render.audioprocess;

import unnamed.AudioFrame;

public interface AudioProcessor {
    void a(AudioFrame inputFrame, AudioFrame outputFrame);

    void release();
}
