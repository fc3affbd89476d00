// Stand-in for Walle's WalleChannelReader: reads the channel written into the APK signing block.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * The channel is a JSON value ({"channel": "..."}) under its own id in the APK Signing Block (the
 * block before the zip central directory). An APK without that block or entry has no channel:
 * null.
 */
public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        File apk = new File(info.sourceDir);
        if (!apk.isFile()) {
            return null;
        }
        try {
            byte[] value = readChannelBlock(apk);
            if (value == null) {
                return null;
            }
            JSONObject json = new JSONObject(new String(value, Charset.forName("UTF-8")));
            return json.has("channel") ? json.getString("channel") : null;
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] readChannelBlock(File apk) throws IOException {
        RandomAccessFile file = new RandomAccessFile(apk, "r");
        try {
            long length = file.length();
            if (length < EOCD_MIN_SIZE) {
                return null;
            }
            // End of central directory: at the end, after a comment of up to 65535 bytes.
            int tailSize = (int) Math.min(length, EOCD_MIN_SIZE + 0xffff);
            ByteBuffer tail = read(file, length - tailSize, tailSize);
            int eocd = -1;
            for (int pos = tailSize - EOCD_MIN_SIZE; pos >= 0; pos--) {
                if (tail.getInt(pos) == EOCD_SIGNATURE
                        && (tail.getShort(pos + 20) & 0xffff) == tailSize - EOCD_MIN_SIZE - pos) {
                    eocd = pos;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            long centralDirOffset = tail.getInt(eocd + 16) & 0xffffffffL;
            if (centralDirOffset < 32) {
                return null;
            }
            // Signing block footer: size (8 bytes) then the 16-byte magic, just before the central directory.
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!SIG_BLOCK_MAGIC.equals(new String(magic, Charset.forName("US-ASCII")))) {
                return null;
            }
            long blockSize = footer.getLong(0);
            long pairsStart = centralDirOffset - blockSize;
            long pairsSize = blockSize - 24;
            if (blockSize < 24 || pairsStart < 8 || pairsSize > Integer.MAX_VALUE) {
                return null;
            }
            ByteBuffer pairs = read(file, pairsStart, (int) pairsSize);
            // Entries: length (8 bytes, covering id and value), id (4 bytes), value.
            while (pairs.remaining() >= 12) {
                long entryLength = pairs.getLong();
                if (entryLength < 4 || entryLength > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) entryLength - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return value;
                }
            }
            return null;
        } finally {
            file.close();
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
