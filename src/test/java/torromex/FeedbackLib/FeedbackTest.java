/*
 * Robolectric tests of the feedback screens, each starting one screen with the extras the game
 * passes on and checking what its buttons start next. The bundle helper builds that intent, open
 * creates and fully sets up the activity, and click performs a click and then reads the next
 * intent the screen started. The assertMails helper checks the mail chooser, then makes
 * unresolvable intents fail so the no-mail-client toast path runs.
 */
package torromex.FeedbackLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	/** The bundle that the game hands on, as ToiletMan's + button makes it. */
	private static Intent bundle(Class<? extends Activity> screen, String tab) {
		Bundle b = new Bundle();
		b.putString("tab", tab);
		b.putString("app", "Toilet Man");
		b.putString("url", "torromex.toiletman");
		// The three app_more values are indexes of other apps listed on the more-apps screen;
		// moreAppsNamesAndOpensTheBundlesApps overrides them.
		b.putInt("app_more1", 0);
		b.putInt("app_more2", 1);
		b.putInt("app_more3", 2);
		// The intent names the screen class itself, so open can build exactly that activity from
		// it.
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(b);
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() runs create, start, postCreate, resume and visible, so the layout's views exist
		// when the test looks them up.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Intent click(Activity screen, int button) {
		screen.findViewById(button).performClick();
		// getNextStartedActivity removes the intent from the shadow's queue and gives null when
		// none was started, so each click sees only its own result.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Checks the chooser of a mail to the developer, then that a phone without mail app gets a toast. */
	private static void assertMails(Activity screen, int button, String subject) {
		// The button starts a chooser; the actual mail intent is wrapped inside it as
		// EXTRA_INTENT.
		Intent mail = click(screen, button).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("developer@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// From here on, startActivity throws ActivityNotFoundException for intents nothing
		// resolves, and no mail app exists under Robolectric; the screen is expected to catch this
		// and toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Nothing was started this time, so the queue gives null.
		assertNull(click(screen, button));
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackOpensOnTheNamedTab() {
		// Tag "more" selects tab index 1 and "about" index 2; plusOpensFeedbackOnItsTab shows
		// "feedback" lands on index 0.
		assertEquals(1, open(feedback.class, bundle(feedback.class, "more")).getTabHost().getCurrentTab());
		assertEquals(2, open(feedback.class, bundle(feedback.class, "about")).getTabHost().getCurrentTab());
	}

	@Test
	public void aboutShowsItsLayout() {
		assertNotNull(open(About.class, bundle(About.class, "about")).findViewById(R.id.textView1));
	}

	@Test
	public void ratePleaseLeadsOnWithTheBundle() {
		RatePlease rate = open(RatePlease.class, bundle(RatePlease.class, "feedback"));
		Intent like = click(rate, R.id.like_button);
		assertEquals(ThankYou.class.getName(), like.getComponent().getClassName());
		assertEquals("torromex.toiletman", like.getStringExtra("url"));
		Intent problem = click(rate, R.id.problem_button);
		assertEquals(IndependentDeveloper.class.getName(), problem.getComponent().getClassName());
		assertEquals("Toilet Man", problem.getStringExtra("app"));
	}

	@Test
	public void thankYouRatesAndMails() {
		ThankYou thanks = open(ThankYou.class, bundle(ThankYou.class, "feedback"));
		// Liking on the thank-you screen opens the market page built from the bundle's url extra.
		assertEquals("market://details?id=torromex.toiletman", click(thanks, R.id.like_button).getDataString());
		assertMails(thanks, R.id.problem_button, "I like this app! Toilet Man");
	}

	@Test
	public void independentDeveloperMailsAProblem() {
		assertMails(open(IndependentDeveloper.class, bundle(IndependentDeveloper.class, "feedback")), R.id.problem_button, "There is a problem...Toilet Man");
	}

	@Test
	public void moreAppsNamesAndOpensTheBundlesApps() {
		// putExtra after putExtras replaces the three indexes, so this run picks apps 10, 3 and
		// 22.
		Intent intent = bundle(MoreApps.class, "more").putExtra("app_more1", 10).putExtra("app_more2", 3).putExtra("app_more3", 22);
		MoreApps more = open(MoreApps.class, intent);
		Button first = (Button) more.findViewById(R.id.funny_button);
		assertEquals("Toilet Man", first.getText().toString());
		// The first button also carries the matching app icon as its left compound drawable.
		assertEquals(R.drawable.toilet_icon, shadowOf(first).getCompoundDrawablesWithIntrinsicBoundsLeft());
		assertEquals("Naked Scanner", ((Button) more.findViewById(R.id.sexy_button)).getText().toString());
		assertEquals("Droid Vibrator", ((Button) more.findViewById(R.id.traffic_button)).getText().toString());
		assertEquals("market://details?id=torromex.toiletman", click(more, R.id.funny_button).getDataString());
		assertEquals("market://details?id=torromex.bodyscanner", click(more, R.id.sexy_button).getDataString());
		assertEquals("market://details?id=torromex.DroidVibrator", click(more, R.id.traffic_button).getDataString());

		// With the second and third indexes gone, the screen is expected to fall back to other
		// apps for those two buttons.
		intent.removeExtra("app_more2");
		intent.removeExtra("app_more3");
		more = open(MoreApps.class, intent);
		assertEquals("Sexy Soundboard", ((Button) more.findViewById(R.id.sexy_button)).getText().toString());
		assertEquals("Traffic Light Changer", ((Button) more.findViewById(R.id.traffic_button)).getText().toString());
	}
}
