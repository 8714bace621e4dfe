// Stand-in for com.google.android.gms.games.snapshot.SnapshotContents of play-services-games,
// written here because no registry serves that library. The bytes of an open snapshot.
package com.google.android.gms.games.snapshot;

import java.util.Arrays;

public final class SnapshotContents {

    private byte[] bytes;
    private boolean closed;

    public SnapshotContents(byte[] bytes) {
        this.bytes = Arrays.copyOf(bytes, bytes.length);
    }

    /**
     * Replaces the contents; false once closed.
     */
    public boolean writeBytes(byte[] content) {
        if (closed) {
            return false;
        }
        bytes = Arrays.copyOf(content, content.length);
        return true;
    }

    public byte[] readFully() {
        if (closed) {
            throw new IllegalStateException("Snapshot contents closed");
        }
        return Arrays.copyOf(bytes, bytes.length);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
