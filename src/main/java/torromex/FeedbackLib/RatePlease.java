/*
 * Shows a portrait-only screen with two buttons that route the user onward, one to ThankYou and
 * the other to IndependentDeveloper. onCreate saves the starting Intent's extras in bundle, and
 * each listener copies them into the next Intent so that values such as "app" and "url" reach the
 * next screen.
 */
package torromex.FeedbackLib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class RatePlease extends Activity {
	
	public Bundle bundle;

	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // Reapplies the portrait lock from onCreate after configuration changes.
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		bundle = this.getIntent().getExtras();
		// Capture button clicks
		Button like_button = (Button) findViewById(R.id.like_button);
        like_button.setOnClickListener(like_Click); 
        
        Button problem_button = (Button) findViewById(R.id.problem_button);
        problem_button.setOnClickListener(problem_Click);
	}
	
	private OnClickListener like_Click = new OnClickListener() {
		public void onClick(View v) {
			Intent myIntent = new Intent(RatePlease.this, ThankYou.class);
			// Forwarding the extras gives ThankYou the "url" and "app" values that its buttons
			// read.
			myIntent.putExtras(bundle);
			RatePlease.this.startActivity(myIntent);
		  }
	};
	
	private OnClickListener problem_Click = new OnClickListener() {
		public void onClick(View v) {
			Intent myIntent = new Intent(RatePlease.this, IndependentDeveloper.class);
			// IndependentDeveloper reads "app" from these forwarded extras to build its mail
			// subject.
			myIntent.putExtras(bundle);
			RatePlease.this.startActivity(myIntent);
		  }
	};

}
