// Stand-in for Google Play services' PendingResult; the stand-in's calls finish at once, so await()
// hands back the result without blocking.
package com.google.android.gms.common.api;

public class PendingResult<R> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	/**
	 * This also works on the main thread, where the library's await() throws.
	 */
	public R await() {
		return result;
	}
}
