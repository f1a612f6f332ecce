// Stand-in for the IoT platform SDK's LAN frame codec (its short name kept as the code calls it):
// builds a frame of a type around a JSON text, and encodes a frame for the pre-3.5 LAN protocol as
// prefix 000055aa, sequence, type, length, data, CRC-32, suffix 0000aa55.
package com.calverex.sdk.hardware;

import com.calverex.smart.android.hardware.bean.ThingFrame;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

public final class qbqddpp {

    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private qbqddpp() {
    }

    /** A frame of the given type carrying the text. */
    public static ThingFrame bdpdqbp(int type, String json) {
        ThingFrame frame = new ThingFrame();
        frame.setType(type);
        frame.setData(json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8));
        return frame;
    }

    /** The frame's bytes on the wire. */
    public static byte[] bdpdqbp(ThingFrame frame) {
        byte[] data = frame.data == null ? new byte[0] : frame.data;
        ByteBuffer b = ByteBuffer.allocate(24 + data.length);
        b.putInt(0x000055aa).putInt(SEQUENCE.incrementAndGet()).putInt(frame.type).putInt(data.length + 8).put(data);
        CRC32 crc = new CRC32();
        crc.update(b.array(), 0, b.position());
        b.putInt((int) crc.getValue()).putInt(0x0000aa55);
        return b.array();
    }
}
