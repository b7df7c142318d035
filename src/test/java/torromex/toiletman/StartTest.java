package torromex.toiletman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startOpensTheGame() {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		assertEquals("Toilet Man", ((TextView) start.findViewById(R.id.textView2)).getText().toString());
		assertTrue(((TextView) start.findViewById(R.id.textView1)).getText().length() > 0);
		((Button) start.findViewById(R.id.start_button)).performClick();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(ToiletMan.class.getName(), next.getComponent().getClassName());

		for (int raw : new int[] { R.raw.flush, R.raw.stekanie })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://torromex.toiletman/" + raw), new ShadowMediaPlayer.MediaInfo(100, 0));
		ToiletMan game = Robolectric.buildActivity(ToiletMan.class, next).setup().get();
		LinearLayout ll = (LinearLayout) game.findViewById(R.id.mylayout);
		assertEquals(game.p, ll.getChildAt(0));
	}
}
