/*
 * Runnable that NoClubNoticeRunnable posts five seconds after showing its notice; it keeps a
 * reference to that notice.
 */
package com.quavalio.courtpiece;

final class NoClubNoticeDismissRunnable implements Runnable {
	private NoClubNoticeRunnable notice;

	NoClubNoticeDismissRunnable(NoClubNoticeRunnable notice) {
		this.notice = notice;
	}

	@Override
	public final void run() {
	}
}
