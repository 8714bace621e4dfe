// Stand-in for com.google.android.gms.games.snapshot.SnapshotMetadataChange of play-services-games,
// written here because no registry serves that library.
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

public final class SnapshotMetadataChange {

    private final String description;

    private SnapshotMetadataChange(String description) {
        this.description = description;
    }

    /**
     * null when the change leaves the description as it is.
     */
    public String getDescription() {
        return description;
    }

    public static final class Builder {

        private String description;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * Accepted and not kept: nothing here shows cover images.
         */
        public Builder setCoverImage(Bitmap coverImage) {
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(description);
        }
    }
}
