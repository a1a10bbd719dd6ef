// Stand-in for Play Games' Snapshot: an open saved game (metadata and contents).
package com.google.android.gms.games.snapshot;

public class Snapshot {
	private final SnapshotMetadata metadata;
	private final SnapshotContents contents;

	Snapshot(String uniqueName, byte[] data) {
		metadata = new SnapshotMetadata(uniqueName);
		contents = new SnapshotContents(data);
	}

	public SnapshotContents getSnapshotContents() {
		return contents;
	}

	public SnapshotMetadata getMetadata() {
		return metadata;
	}
}
