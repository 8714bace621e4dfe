// Stand-in for com.google.android.gms.games.SnapshotsClient of play-services-games, written here
// because no registry serves that library. Saved games are kept in memory for the process; with one
// store no conflicts arise.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps saved games in static maps for the life of the process, where the public client stores
 * them with the player's Play Games account. open hands out a fresh copy of the stored bytes, and
 * commitAndClose and resolveConflict both write through commit, which also closes the contents.
 * Since no result ever carries a conflict, isConflict is always false here.
 */
public class SnapshotsClient {

    public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";
    public static final String EXTRA_SNAPSHOT_NEW = "com.google.android.gms.games.SNAPSHOT_NEW";

    private static final int STATUS_SNAPSHOT_NOT_FOUND = 26570;

    /** Committed saves by unique name: their metadata and bytes. */
    private static final Map<String, SnapshotMetadata> savedMetadata = new HashMap<>();
    private static final Map<String, byte[]> savedData = new HashMap<>();

    SnapshotsClient() {
    }

    /**
     * The saved games screen's intent, carrying the arguments.
     */
    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        Intent intent = new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT")
                .putExtra("com.google.android.gms.games.TITLE", title)
                .putExtra("com.google.android.gms.games.ALLOW_CREATE_SNAPSHOT", allowAddButton)
                .putExtra("com.google.android.gms.games.ALLOW_DELETE_SNAPSHOT", allowDelete)
                .putExtra("com.google.android.gms.games.MAX_SNAPSHOTS", maxSnapshots);
        return Tasks.forResult(intent);
    }

    /**
     * An open copy of the save; a missing one is new and empty when createIfNotFound, else the task
     * fails. conflictPolicy is not needed: no conflicts arise.
     */
    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        SnapshotMetadata metadata = savedMetadata.get(fileName);
        if (metadata == null) {
            if (!createIfNotFound) {
                return Tasks.forException(new ApiException(new Status(STATUS_SNAPSHOT_NOT_FOUND, "Snapshot not found")));
            }
            return Tasks.forResult(new DataOrConflict<>(new Snapshot(new SnapshotMetadata(fileName, null, 0L), new SnapshotContents(new byte[0])), null));
        }
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(metadata, new SnapshotContents(savedData.get(fileName))), null));
    }

    /**
     * Saves the snapshot's bytes, with the change's description when it has one, and closes it.
     */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        if (snapshot.getSnapshotContents().isClosed()) {
            return Tasks.forException(new IllegalStateException("Snapshot already closed"));
        }
        return Tasks.forResult(commit(snapshot, metadataChange.getDescription()));
    }

    /**
     * Keeps the chosen snapshot as the save and opens it again.
     */
    public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        // conflictId is ignored in this stub, unlike the public client, which uses it to pick the
        // conflict being resolved.
        commit(snapshot, null);
        return open(snapshot.getMetadata().getUniqueName(), false, 0);
    }

    private static SnapshotMetadata commit(Snapshot snapshot, String description) {
        SnapshotMetadata old = snapshot.getMetadata();
        SnapshotMetadata metadata = new SnapshotMetadata(old.getUniqueName(),
                description != null ? description : old.getDescription(), System.currentTimeMillis());
        savedMetadata.put(metadata.getUniqueName(), metadata);
        savedData.put(metadata.getUniqueName(), snapshot.getSnapshotContents().readFully());
        snapshot.getSnapshotContents().close();
        return metadata;
    }

    public static class DataOrConflict<T> {

        private final T data;
        private final SnapshotConflict conflict;

        public DataOrConflict(T data, SnapshotConflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public boolean isConflict() {
            return conflict != null;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return conflict;
        }
    }

    public static class SnapshotConflict {

        private final Snapshot snapshot;
        private final String conflictId;
        private final Snapshot conflictingSnapshot;

        public SnapshotConflict(Snapshot snapshot, String conflictId, Snapshot conflictingSnapshot) {
            this.snapshot = snapshot;
            this.conflictId = conflictId;
            this.conflictingSnapshot = conflictingSnapshot;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public String getConflictId() {
            return conflictId;
        }

        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }
    }
}
