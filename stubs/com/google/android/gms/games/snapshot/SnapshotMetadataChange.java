// Stand-in for Play Games' SnapshotMetadataChange (cover image and description written on commit).
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/**
 * Keeps cover and description only; Play Games also records playtime and progress.
 */
public class SnapshotMetadataChange {
	final Bitmap coverImage;
	final String description;

	private SnapshotMetadataChange(Bitmap coverImage, String description) {
		this.coverImage = coverImage;
		this.description = description;
	}

	public static final class Builder {
		private Bitmap coverImage;
		private String description;

		public Builder setCoverImage(Bitmap coverImage) {
			this.coverImage = coverImage;
			return this;
		}

		public Builder setDescription(String description) {
			this.description = description;
			return this;
		}

		public SnapshotMetadataChange build() {
			return new SnapshotMetadataChange(coverImage, description);
		}
	}
}
