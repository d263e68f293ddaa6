// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

/** Packet data written into and read from a netty byte buffer (PacketByteBuf). */
public class class_2540 {
    private static final int MAX_STRING_LENGTH = 32767;

    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public ByteBuf getBuffer() {
        return buf;
    }

    public int readableBytes() {
        return buf.readableBytes();
    }

    /** Writes an int in 7-bit groups, low group first; the high bit of each byte says more follow. */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            if (shift >= 35) {
                throw new IllegalStateException("VarInt too big");
            }
            b = buf.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    /** Writes a string as its UTF-8 byte length (VarInt) and the bytes. */
    public class_2540 method_10814(String value) {
        if (value.length() > MAX_STRING_LENGTH) {
            throw new IllegalArgumentException("String too big (" + value.length() + " > " + MAX_STRING_LENGTH + ")");
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        int length = method_10816();
        if (length < 0 || length > buf.readableBytes()) {
            throw new IllegalStateException("Bad string length " + length);
        }
        byte[] bytes = new byte[length];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public class_2540 method_52964(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public class_2540 method_52974(long value) {
        buf.writeLong(value);
        return this;
    }

    public long readLong() {
        return buf.readLong();
    }
}
