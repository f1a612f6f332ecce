// Stand-in for the IoT platform SDK's LAN frame helper (its short name kept as the code calls it): builds a
// frame of a type around a JSON text, and gives a frame's bytes for a UDP send. The first commit names no
// layout for those bytes, so this stand-in uses a plain framing of its own: the type, the data's length,
// then the data (big-endian ints).
package com.calverex.sdk.hardware;

import com.calverex.smart.android.hardware.bean.ThingFrame;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class qbqddpp {

    private qbqddpp() {
    }

    /** A frame of the given type carrying the text. */
    public static ThingFrame bdpdqbp(int type, String json) {
        ThingFrame frame = new ThingFrame();
        frame.setType(type);
        frame.setData(json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8));
        return frame;
    }

    /** The frame's bytes: type, length, data. */
    public static byte[] bdpdqbp(ThingFrame frame) {
        byte[] data = frame.data == null ? new byte[0] : frame.data;
        return ByteBuffer.allocate(8 + data.length).putInt(frame.type).putInt(data.length).put(data).array();
    }
}
