// Stand-in for Play Games' SnapshotMetadata of a saved game.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
	private final String uniqueName;

	SnapshotMetadata(String uniqueName) {
		this.uniqueName = uniqueName;
	}

	public String getCoverImageUrl() {
		// The stand-in uploads no cover image anywhere, so there is no URL to read it back from.
		return null;
	}

	public String getUniqueName() {
		return uniqueName;
	}
}
