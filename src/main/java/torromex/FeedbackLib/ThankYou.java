/*
 * Shows a portrait-only screen whose buttons open either an app's store details page or a chooser
 * for sending a plain-text mail saying the user likes the app. onCreate keeps the starting
 * Intent's extras in bundle, and the listeners later read "url" and "app" from it.
 */
package torromex.FeedbackLib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

public class ThankYou extends Activity {

	public Context context;
	public Bundle bundle;
	
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // Keeps the portrait lock from onCreate in force after configuration changes.
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thankyou);
		context = this;
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		bundle = this.getIntent().getExtras();
		// Capture button clicks
        Button like_button = (Button) findViewById(R.id.like_button);
        like_button.setOnClickListener(rate_Click); 
        
        Button share_button = (Button) findViewById(R.id.problem_button);
        share_button.setOnClickListener(share_by_mail_Click);
	}
	
	private OnClickListener rate_Click = new OnClickListener() {
		public void onClick(View v) {
			String url = bundle.getString("url");
			Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.setData(Uri.parse("market://details?id=" + url));		    
		    try {
		    	// If no installed app handles the market URI, the exception is caught and the
		    	// click has no visible effect.
		    	startActivity(intent);	
		    } catch (ActivityNotFoundException ex) {}
		    
		  }
	};
	
	private OnClickListener share_by_mail_Click = new OnClickListener() {
		public void onClick(View v) {
		    // Name of the app the feedback is about
			String app = bundle.getString("app"); 
		    Intent i = new Intent(Intent.ACTION_SEND);

		    i.setType("text/plain");
		    String developer_email = "developer@mail.example";
		    // Put recipient, subject and text into the mail
		    i.putExtra(Intent.EXTRA_EMAIL, new String[]{developer_email});
		    i.putExtra(Intent.EXTRA_SUBJECT, "I like this app! " + app);
		    i.putExtra(Intent.EXTRA_TEXT, "Hi,");
		    
		    // Start activity
		    try {
		    	// If no mail app can handle the chooser, the catch shows a toast instead.
		    	startActivity(Intent.createChooser(i, "Send mail..."));
		    } catch (ActivityNotFoundException ex) {
		    	Toast.makeText(ThankYou.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		    }
		  }
	};
}
