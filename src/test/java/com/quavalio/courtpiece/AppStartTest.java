package com.quavalio.courtpiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;

import com.utils.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the app run as a device runs it, the host doing only the system's and the player's part. It
 * launches the launcher activity of the manifest, answers "Allow" to each permission asked, runs the clock,
 * starts the activities the app asks for and brings back the one below a finished one, and saves each screen
 * it shows as target/screens/NN-Name.png (1280x720 landscape, the size the layouts are made for).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AppStartTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
	/**
	 * Numbers the saved screens in the order they were shown.
	 */
	private int shots;

	@Test
	public void theLauncherOpensSplashThenDashboardWhosePlayButtonPlaysARoundToWinnerAndOn() throws Exception {
		// The running Application is the class the manifest names, so the app's own startup ran.
		assertEquals(app.getApplicationInfo().className, app.getClass().getName());
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// This is the first launcher entry of the manifest; get(0) throws if the manifest declares
		// none.
		ActivityInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
		// The component is named explicitly because start() loads the class from it.
		start(main.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		save();
		// Six seconds of clock let the splash hand over; the cast below fails if the dashboard is
		// not on top by then.
		run(6000L);

		Dashboard dashboard = (Dashboard) top();
		// The first launch offers Google Play sign-in: the player taps "Cancel".
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		run(1000L);
		save();
		// The player rates the app and comes back for the 5,000 chips: with 15,000 the 5,000 table still
		// leaves the twice-the-boot that Continue asks for, whichever side wins the round.
		dashboard.findViewById(R.id.rate_bg).performClick();
		run(1000L);
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		assertEquals(15000L, PreferenceManager.getChips());
		dashboard.findViewById(R.id.single_sir).performClick();
		run(500L);

		Playing table = (Playing) top();
		boolean shown = false;
		// Capped at 5000 steps of 100 ms. The loop ends as soon as another activity, the Winner
		// screen, takes the top.
		for (int t = 0; t < 5000 && top() == table; t++) {
			if (table.findViewById(R.id.suit_panel).getVisibility() == View.VISIBLE) {
				table.findViewById(R.id.circut_button).performClick();
			} else if (table.canPlay && table.handOver) {
				if (!shown) {
					save();
					shown = true;
				}
				// The player's turn: tap the cards from the left until the table takes one.
				for (int i = 0; i < table.cardViews.length && table.canPlay; i++) {
					if (table.cardViews[i].getVisibility() == View.VISIBLE) {
						table.cardViews[i].performClick();
					}
				}
			}
			run(100L);
		}
		Winner winner = (Winner) top();
		save();

		int played = PreferenceManager.getLaunchCount();
		long chips = PreferenceManager.getChips();
		winner.findViewById(R.id.continu).performClick();
		// Waits up to 10 seconds of clock for the next hand of 13 to be dealt.
		for (int t = 0; t < 100 && table.gameState.handCards.size() < 13; t++) {
			run(100L);
		}
		assertSame(table, top());
		assertEquals(played + 1, PreferenceManager.getLaunchCount());
		assertEquals("the next round takes its boot", chips - Dashboard.gameData.bootValue, PreferenceManager.getChips());
		assertEquals(13, table.gameState.handCards.size());
		run(2000L);
		save();
	}

	private Activity top() {
		// The deque's head is the last pushed controller, that is, the top one. This throws when
		// no activity is open.
		return activities.peek().get();
	}

	// The system: shows the asked activity over the current one, as the task's top.
	private void start(Intent intent) throws Exception {
		// This is set before setup, so the new activity's own onStart already sees itself as the
		// task's top.
		toFront(intent.getComponent());
		if (!activities.isEmpty()) {
			// The order follows Android's: the old top pauses, the new one is created and resumed,
			// then the old one stops.
			activities.peek().pause();
		}
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup();
		if (!activities.isEmpty()) {
			activities.peek().stop();
		}
		activities.push(next);
	}

	// The running task's top activity, as ActivityManager reports it.
	private void toFront(ComponentName top) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = top;
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
	}

	// The system and the player: starts what the app asked for (a permission asked is answered "Allow"),
	// and closes finished activities, bringing back the one below.
	private void settle() throws Exception {
		// Repeats until nothing changes, since a new or resumed activity may at once ask for
		// another or finish.
		for (boolean changed = true; changed; ) {
			changed = false;
			Intent asked = shadowOf(app).getNextStartedActivity();
			if (asked != null) {
				if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) {
					String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
					shadowOf(app).grantPermissions(names);
					// An all-zero results array means PERMISSION_GRANTED for every name.
					shadowOf(top()).receiveResult(asked, Activity.RESULT_OK, new Intent()
							.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
							.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
				} else if (asked.getComponent() != null) {
					start(asked);
				} else {
					// Another app's page (the store's rating page): the player looks and comes back.
					activities.peek().pause().stop().restart().resume();
				}
				changed = true;
				continue;
			}
			// This iterates over a copy, because removing from the ArrayDeque while iterating it
			// would throw ConcurrentModificationException.
			for (ActivityController<? extends Activity> c : activities.toArray(new ActivityController[0])) {
				if (c.get().isFinishing()) {
					boolean wasTop = c == activities.peek();
					activities.remove(c);
					if (wasTop) {
						// Only the top one was still resumed; those below were already stopped
						// when covered.
						c.pause().stop();
					}
					c.destroy();
					if (wasTop && !activities.isEmpty()) {
						// The task's top is updated before resuming, as start() does for a new
						// activity.
						toFront(top().getComponentName());
						activities.peek().restart().resume();
					}
					changed = true;
				}
			}
		}
	}

	// Runs the clock on by ms, letting the app's timer threads tick in between.
	private void run(long ms) throws Exception {
		for (long t = 0; t < ms; t += 100L) {
			Thread.sleep(2L);
			// The clock moves in 100 ms steps, so run(150) advances 200 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
			settle();
		}
	}

	// The screen as the device shows it (rendered as the hardware renderer draws each view).
	private void save() throws Exception {
		View decor = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		// Stays -1 until the copy callback runs.
		int[] result = { -1 };
		PixelCopy.request(top().getWindow(), bitmap, r -> result[0] = r, new Handler(Looper.getMainLooper()));
		// The callback is posted to the main looper, so it has run only after this idle.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PixelCopy.SUCCESS, result[0]);
		File dir = new File("target/screens");
		dir.mkdirs();
		// %02d pads to 01, 02 and so on; a hundredth shot would still be named "100".
		File file = new File(dir, String.format("%02d-%s.png", ++shots, top().getClass().getSimpleName()));
		try (OutputStream out = new FileOutputStream(file)) {
			assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
	}
}
