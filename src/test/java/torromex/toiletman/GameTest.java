/*
 * Robolectric tests that drive the game activity and its Panel through fake sensor readings,
 * touches and drawing, and read or set the package fields of both directly. startGame adds an
 * accelerometer to the shadow sensor manager before building the activity; shake then sends
 * readings to whatever listeners the game registered. Score tests go through the score server on
 * the game's network executor, and settle waits for it and runs what the replies posted to the
 * main looper. Player names carry nanoTime because the server keeps every score it gets across
 * tests.
 */
package torromex.toiletman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private SensorManager sensors;
	private Sensor accelerometer;

	@Before
	public void sounds() {
		// Robolectric's media player needs known info for each data source; this gives both raw
		// sounds a 100 ms duration and no preparation delay so they can be prepared and played.
		for (int raw : new int[] { R.raw.flush, R.raw.stekanie })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://torromex.toiletman/" + raw), new ShadowMediaPlayer.MediaInfo(100, 0));
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	private ToiletMan startGame() {
		// The sensor is added before the activity is built;
		// withoutAccelerometerTheGameDoesNotListen shows that without one no listener gets
		// registered.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		return Robolectric.buildActivity(ToiletMan.class).setup().get();
	}

	private void shake(float x) {
		// Only x varies; y and z are always 0 here.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0, 0 }).build());
	}

	private static void tap(Panel p, float x, float y) {
		// A single ACTION_DOWN at (x, y) with no meta state; no up event follows.
		p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private static Bitmap draw(Panel p) {
		// The bitmap takes the panel's size after setup, and onDraw is called directly rather than
		// through the draw thread.
		Bitmap frame = Bitmap.createBitmap(p.getWidth(), p.getHeight(), Bitmap.Config.ARGB_8888);
		p.onDraw(new Canvas(frame));
		return frame;
	}

	/** Taps to start and shakes until the finish popup shows. */
	private void finish(ToiletMan game) {
		draw(game.p);
		tap(game.p, 1, 1);
		// Two pairs of opposite swings; shakingPlaysToTheFinish reaches the end after three.
		for (int i = 0; i < 2; i++) {
			shake(1000);
			shake(-1000);
		}
		assertTrue(game.pw.isShowing());
	}

	private static void submit(ToiletMan game, String name, int time) {
		// Time is set just before submitting, so 4321 is sent and shows as "43:21".
		game.p.time = time;
		((EditText) game.pw.getContentView().findViewById(R.id.name_editText)).setText(name);
		game.pw.getContentView().findViewById(R.id.submit_button).performClick();
	}

	/** Waits for the score server calls and shows what they bring back. */
	private static void settle(ToiletMan game) throws Exception {
		// get() blocks until the empty task has run on the network executor; idling the main
		// looper then runs the UI updates the calls posted back.
		game.network.submit(() -> {}).get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertExits(Runnable r) {
		// Every permission is allowed, but System.exit turns into an exception carrying its
		// status, so the game's exit call does not end the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			r.run();
			fail("the process did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally so later tests run without it even when an assertion fails.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void startButtonOpensTheGame() {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		assertEquals("Toilet Man", ((TextView) start.findViewById(R.id.textView2)).getText().toString());
		assertTrue(((TextView) start.findViewById(R.id.textView1)).getText().length() > 0);
		start.findViewById(R.id.start_button).performClick();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(ToiletMan.class.getName(), next.getComponent().getClassName());

		ToiletMan game = Robolectric.buildActivity(ToiletMan.class, next).setup().get();
		// The game adds its Panel as the first child of mylayout.
		assertEquals(game.p, ((LinearLayout) game.findViewById(R.id.mylayout)).getChildAt(0));
	}

	@Test
	public void drawThreadDrawsFramesUntilStopped() throws Exception {
		Panel p = startGame().p;
		Bitmap frame = Bitmap.createBitmap(p.getWidth(), p.getHeight(), Bitmap.Config.ARGB_8888);
		int[] frames = { 0 };
		// A SurfaceHolder proxy: lockCanvas hands out a canvas over frame, and every third
		// unlockCanvasAndPost stops the thread, so each run draws exactly three frames; every
		// other method returns null.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { SurfaceHolder.class }, (proxy, m, args) -> {
			if (m.getName().equals("lockCanvas")) return new Canvas(frame);
			if (m.getName().equals("unlockCanvasAndPost") && ++frames[0] % 3 == 0) p._thread.setRunning(false);
			return null;
		});
		// 1234 is expected to be shown as "12:34".
		p.time = 1234;
		p._thread = new TutorialThread(holder, p);
		p.surfaceCreated(holder);
		// The timeout keeps a thread that never stops from hanging the test.
		p._thread.join(5000);
		p.surfaceDestroyed(holder);
		assertEquals(3, frames[0]);
		assertEquals("12:34", p.time_text);
		assertEquals(Color.BLUE, frame.getPixel(p.getWidth() / 2, p.getHeight() / 2)); // START box

		// the head colour moves on every 80 swings
		assertEquals(1, p.kolor);
		// 80 counted moves move kolor from 1 to 2 on the next draw.
		p.moves_count = 80;
		draw(p);
		assertEquals(2, p.kolor);

		// the surface is made again when the game comes back from the background
		p.surfaceCreated(holder);
		p._thread.join(5000);
		p.surfaceDestroyed(holder);
		assertEquals(6, frames[0]);
	}

	@Test
	public void backKeyAndStopEndTheGame() {
		ActivityController<ToiletMan> controller = Robolectric.buildActivity(ToiletMan.class).setup();
		ToiletMan game = controller.get();
		game.p._thread.setRunning(true);
		assertExits(() -> game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// The back key finishes the activity as well as exiting with status 0; stopping it exits
		// too.
		assertTrue(game.isFinishing());
		assertExits(() -> controller.stop());
	}

	@Test
	public void shakingPlaysToTheFinish() throws Exception {
		ToiletMan game = startGame();
		Panel p = game.p;
		draw(p);
		tap(p, 1, 1);
		// The upper-left tap starts the round: stan goes to 1 and the straining sound plays.
		assertEquals(1, p.stan);
		assertTrue(p.stekanie.isPlaying());
		assertEquals(0, p.shit_out, 0);

		shake(1000);
		assertEquals(1000.5, p.shit_out, 0.001);
		assertEquals(1, p.move);
		shake(-1000);
		assertEquals(3001, p.shit_out, 0.001);
		draw(p);
		shake(1000);
		// The third swing ends the round: stan 2, sound stopped, time shown in the popup and
		// appended to results.txt.
		assertEquals(2, p.stan);
		assertFalse(p.stekanie.isPlaying());
		assertTrue(p.time_text.matches("\\d\\d:\\d\\d"));
		TextView result = (TextView) game.pw.getContentView().findViewById(R.id.result_textView);
		assertEquals("Your time: " + p.time_text, result.getText().toString());
		// results.txt in the app's files directory gets the time plus CRLF.
		assertEquals(p.time_text + "\r\n", new String(Files.readAllBytes(game.getFileStreamPath("results.txt").toPath())));
	}

	@Test
	public void onlyTheLowerRightQuarterFlushes() {
		Panel p = startGame().p;
		draw(p);
		// Taps in the lower-left and upper-right quarters change nothing; only the lower-right one
		// adds 0.5 and plays the flush.
		tap(p, 10, p.getHeight() - 10);
		tap(p, p.getWidth() - 10, 10);
		assertEquals(0, p.shit_out, 0);
		tap(p, p.getWidth() - 10, p.getHeight() - 10);
		assertEquals(0.5, p.shit_out, 0);
		assertTrue(p.flush.isPlaying());
	}

	@Test
	public void playAgainResetsTheGame() throws Exception {
		ToiletMan game = startGame();
		finish(game);
		// Set by hand so the test can see play again clear it.
		game.wyslano = true;
		game.pw.getContentView().findViewById(R.id.again_button).performClick();
		settle(game);
		assertFalse(game.pw.isShowing());
		assertEquals(0, game.p.time);
		assertEquals(0, game.p.stan);
		assertEquals(0, game.p.shit_out, 0);
		assertFalse(game.wyslano);
	}

	@Test
	public void withoutAccelerometerTheGameDoesNotListen() {
		Robolectric.buildActivity(ToiletMan.class).setup();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void submitSendsTheScoreOnce() throws Exception {
		ToiletMan game = startGame();
		finish(game);
		String name = "Submit" + System.nanoTime();
		submit(game, name, 4321);
		// split with limit -1 keeps trailing empty parts, so exactly two parts means the name and
		// time occur once on the server despite the double tap.
		submit(game, name, 4321); // tapped again before the reply
		settle(game);
		assertTrue(game.wyslano);
		assertEquals(2, game.getData().split(name + " 43:21", -1).length);
		// Once wyslano is true, a further submit sends nothing.
		submit(game, name, 4321);
		settle(game);
		assertEquals(2, game.getData().split(name + " 43:21", -1).length);
	}

	@Test
	public void topScoresListTheBestFirst() throws Exception {
		ToiletMan game = startGame();
		String slow = "Slow" + System.nanoTime(), fast = "Fast" + System.nanoTime();
		finish(game);
		submit(game, slow, 9902);
		game.pw.getContentView().findViewById(R.id.again_button).performClick();
		finish(game);
		submit(game, fast, 9901);
		game.pw.getContentView().findViewById(R.id.view_scores_button).performClick();
		// The tap only queues the request; the popup exists after settle runs the reply.
		assertNull(game.pw_scores); // the tap does not wait for the server
		settle(game);
		String top = ((TextView) game.pw_scores.getContentView().findViewById(R.id.textView1)).getText().toString();
		// The server joins scores with "|", while the popup is expected to show one per line.
		assertFalse(top.contains("|"));
		assertTrue(top.contains(fast + " 99:01\n") && top.indexOf(fast) < top.indexOf(slow));
		game.pw_scores.getContentView().findViewById(R.id.back_button).performClick();
		assertFalse(game.pw_scores.isShowing());
	}

	@Test
	public void soapCallsAddAndListScores() {
		// Built without Robolectric's lifecycle: the SOAP calls run directly on the test thread,
		// and their list keeps the "|" separators.
		ToiletMan game = new ToiletMan();
		String slow = "SoapSlow" + System.nanoTime(), fast = "SoapFast" + System.nanoTime();
		game.GetAdd(slow, 8802);
		game.GetAdd(fast, 8801);
		String top = game.GetTopScores();
		assertTrue(top.contains(fast + " 88:01|") && top.indexOf(fast) < top.indexOf(slow));
	}

	@Test
	public void plusOpensFeedbackOnItsTab() {
		ToiletMan game = startGame();
		// The plus button starts the feedback screen and then exits with status 0, yet the started
		// intent stays recorded.
		assertExits(() -> game.findViewById(R.id.plus_button).performClick());
		Intent feedback = shadowOf(game).getNextStartedActivity();
		assertEquals(torromex.FeedbackLib.feedback.class.getName(), feedback.getComponent().getClassName());
		assertEquals("feedback", feedback.getStringExtra("tab"));
		assertEquals("Toilet Man", feedback.getStringExtra("app"));
		assertEquals("torromex.toiletman", feedback.getStringExtra("url"));
		assertEquals(2, feedback.getIntExtra("app_more3", -1));

		TabHost tabs = Robolectric.buildActivity(torromex.FeedbackLib.feedback.class, feedback).setup().get().getTabHost();
		// The "feedback" tab opens index 0, whose tag is "rate".
		assertEquals(0, tabs.getCurrentTab());
		// Each row holds a tab tag, its label and the screen class it shows.
		String[][] expected = { { "rate", "Feedback", "RatePlease" }, { "more", "More Apps", "MoreApps" }, { "about", "About", "About" } };
		for (String[] tab : expected) {
			TabHost.TabSpec spec = shadowOf(tabs).getSpecByTag(tab[0]);
			assertEquals(tab[1], shadowOf(spec).getIndicatorLabel());
			Intent content = shadowOf(spec).getContentAsIntent();
			assertEquals("torromex.FeedbackLib." + tab[2], content.getComponent().getClassName());
			assertEquals("Toilet Man", content.getStringExtra("app"));
		}
	}
}
