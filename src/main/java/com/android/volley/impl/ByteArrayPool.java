/*
 * Reads whole streams through a shared pool of at most four buffers, ordered by BY_LENGTH. Each
 * read takes a buffer from the pool or makes a new one, copies the stream into a growing output,
 * and always puts the buffer back, even when reading throws.
 */
package com.android.volley.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads response bodies through a small pool of reused buffers, kept sorted by size.
 */
public class ByteArrayPool {
    private static final int POOL_LIMIT = 4;
    private static final ByteArrayComparator BY_LENGTH = new ByteArrayComparator();
    private static final List<byte[]> pool = new ArrayList<byte[]>();
    /**
     * Shared by all threads, and changing it affects only buffers taken after the change.
     */
    private static int bufferSize = 4096;

    /**
     * Sets the size of the buffers that bodies are read with.
     */
    public static void setBufferSize(int size) {
        // Pooled buffers shorter than the new size stay in the pool but take skips them until they
        // are pushed out.
        bufferSize = size;
    }

    /**
     * Reads the stream to its end.
     */
    public static byte[] readFully(InputStream in) throws IOException {
        byte[] buffer = take();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int count;
            // The buffer is only scratch space, and the result is a fresh array sized to the bytes
            // read.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            // Returning the buffer in finally keeps the pool filled even when a read fails.
            giveBack(buffer);
        }
    }

    /**
     * Scans from the front for the first buffer at least bufferSize long. With bufferSize 4096 and
     * a pool of 1024 and 8192 bytes, the 8192-byte buffer is removed and used. A new buffer is
     * made only when none fits.
     */
    private static synchronized byte[] take() {
        // Both pool methods lock the class, while the copying in readFully runs unlocked on the
        // caller's own buffer.
        for (int k = 0; k < pool.size(); k++) {
            if (pool.get(k).length >= bufferSize) {
                return pool.remove(k);
            }
        }
        return new byte[bufferSize];
    }

    private static synchronized void giveBack(byte[] buffer) {
        // A negative result encodes the insertion point as -(point) - 1, so -position - 1 recovers
        // it and keeps the order.
        int position = Collections.binarySearch(pool, buffer, BY_LENGTH);
        pool.add(position < 0 ? -position - 1 : position, buffer);
        if (pool.size() > POOL_LIMIT) {
            // Above four buffers, the first one in the order is dropped.
            pool.remove(0);
        }
    }
}
