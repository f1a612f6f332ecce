// Stand-in for the transcode library's TransformationListener (served by no registry): what a transcoding job
// tells, by its short names: a it failed (the cause), b it is done, c it was cancelled, d it started, e its
// progress.
package com.calverex.smart.transcode;

import java.util.List;

import unnamed.TrackTransformInfo;

public interface TransformationListener {
    void a(String id, Throwable cause, List<TrackTransformInfo> tracks);

    void b(String id, List<TrackTransformInfo> tracks);

    void c(String id, List<TrackTransformInfo> tracks);

    void d(String id);

    void e(String id, float progress);
}
