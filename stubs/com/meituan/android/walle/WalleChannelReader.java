// Stand-in for Walle's channel reader (com.meituan.android.walle), not served here: reads the channel written into the
// apk's signing block (id 0x71777777, JSON {"channel": ...}); returns the default when there is none.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        try {
            String channel = readChannel(context.getApplicationInfo().sourceDir);
            return channel == null || channel.isEmpty() ? defaultChannel : channel;
        } catch (Exception e) {
            return defaultChannel;
        }
    }

    private static String readChannel(String apkPath) throws IOException, JSONException {
        if (apkPath == null) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long length = apk.length();
            // End of central directory: 22 bytes plus a comment of up to 65535 bytes.
            int tailSize = (int) Math.min(length, 22 + 0xFFFF);
            ByteBuffer tail = read(apk, length - tailSize, tailSize);
            int eocd = -1;
            for (int i = tailSize - 22; i >= 0; i--) {
                if (tail.getInt(i) == 0x06054b50) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            long centralDirOffset = tail.getInt(eocd + 16) & 0xFFFFFFFFL;
            if (centralDirOffset < 24) {
                return null;
            }
            // The signing block ends right before the central directory: size (8), magic (16).
            ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
            if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
                return null;
            }
            // This stub does not compare this size with the copy stored at the start of the block.
            // Walle's reader rejects a block whose two sizes differ, and the default channel is
            // then returned.
            long blockSize = footer.getLong(0);
            long pairsStart = centralDirOffset - blockSize;
            int pairsSize = (int) (blockSize - 24);
            if (pairsStart < 8 || pairsSize < 0) {
                return null;
            }
            ByteBuffer pairs = read(apk, pairsStart, pairsSize);
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                int id = pairs.getInt();
                int valueLength = (int) (pairLength - 4);
                if (valueLength < 0 || valueLength > pairs.remaining()) {
                    return null;
                }
                byte[] value = new byte[valueLength];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
