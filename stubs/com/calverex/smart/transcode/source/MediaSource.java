// Stand-in for the transcode library's MediaSource (served by no registry): the media a TranscodeTask reads,
// by its short names: a advances to the next sample, b is that sample's track, g a track's format, i the
// sample's flags, k the time range to transcode.
package com.calverex.smart.transcode.source;

import android.media.MediaFormat;

import unnamed.TimeRange;

public interface MediaSource {
    void a();

    int b();

    MediaFormat g(int track);

    int i();

    TimeRange k();
}
