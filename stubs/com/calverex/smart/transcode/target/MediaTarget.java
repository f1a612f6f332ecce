// Stand-in for the transcode library's MediaTarget (served by no registry): the file a TranscodeTask writes;
// no line of the tree calls a member.
package com.calverex.smart.transcode.target;

public interface MediaTarget {
}
