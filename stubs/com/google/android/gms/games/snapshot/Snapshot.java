// Stand-in for com.google.android.gms.games.snapshot.Snapshot of play-services-games, written here
// because no registry serves that library.
package com.google.android.gms.games.snapshot;

public final class Snapshot {

    private final SnapshotMetadata metadata;
    private final SnapshotContents snapshotContents;

    public Snapshot(SnapshotMetadata metadata, SnapshotContents snapshotContents) {
        this.metadata = metadata;
        this.snapshotContents = snapshotContents;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public SnapshotContents getSnapshotContents() {
        return snapshotContents;
    }
}
