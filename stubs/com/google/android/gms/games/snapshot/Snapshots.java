// Stand-in for the Play Games saved games API (Games.Snapshots). Saved games are kept in memory for
// the life of the process: bytes committed under a name are read back by the next open of that name.
// There is one copy of each game, so no conflict ever arises.
package com.google.android.gms.games.snapshot;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;

public class Snapshots {
	public static class OpenSnapshotResult {
		private final Status status;
		private final Snapshot snapshot;

		OpenSnapshotResult(Status status, Snapshot snapshot) {
			this.status = status;
			this.snapshot = snapshot;
		}

		public Status getStatus() {
			return status;
		}

		public Snapshot getSnapshot() {
			return snapshot;
		}

		public Snapshot getConflictingSnapshot() {
			return null;
		}

		public String getConflictId() {
			return null;
		}
	}

	public static class CommitSnapshotResult {
		private final Status status;

		CommitSnapshotResult(Status status) {
			this.status = status;
		}

		public Status getStatus() {
			return status;
		}
	}

	private final Map<String, byte[]> saved = new HashMap<>();

	public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName, boolean createIfNotFound) {
		byte[] data = saved.get(fileName);
		if (data == null && !createIfNotFound) {
			// 4000: the snapshot is not found.
			return new PendingResult<>(new OpenSnapshotResult(new Status(4000, "STATUS_SNAPSHOT_NOT_FOUND"), null));
		}
		Snapshot snapshot = new Snapshot(fileName, data == null ? new byte[0] : data);
		return new PendingResult<>(new OpenSnapshotResult(new Status(GamesStatusCodes.STATUS_OK, "STATUS_OK"), snapshot));
	}

	public synchronized PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change) {
		// The metadata change is dropped here, so no cover image or description is kept, unlike
		// Play Games, which stores both with the commit.
		saved.put(snapshot.getMetadata().getUniqueName(), contentsOf(snapshot));
		return new PendingResult<>(new CommitSnapshotResult(new Status(GamesStatusCodes.STATUS_OK, "STATUS_OK")));
	}

	/**
	 * The conflict id is ignored: the given snapshot just overwrites the stored bytes and is
	 * reopened.
	 */
	public synchronized PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
		String name = snapshot.getMetadata().getUniqueName();
		saved.put(name, contentsOf(snapshot));
		return open(client, name, true);
	}

	public synchronized SnapshotMetadata getSnapshotFromBundle(Bundle extras) {
		String name = extras == null ? null : extras.getString("com.google.android.gms.games.SNAPSHOT_METADATA");
		return name != null && saved.containsKey(name) ? new SnapshotMetadata(name) : null;
	}

	private static byte[] contentsOf(Snapshot snapshot) {
		try {
			return snapshot.getSnapshotContents().readFully();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
