/*
 * Shows a portrait-only screen whose button opens a chooser to send a plain-text problem report
 * about an app by mail. onCreate keeps the starting Intent's extras in bundle, and the click
 * listener later reads the "app" extra from it for the subject.
 */
package torromex.FeedbackLib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

public class IndependentDeveloper extends Activity {
	
	public Context context;
	public Bundle bundle;

	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // Keeps the portrait lock set in onCreate in force after any configuration change.
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.independent);
		context = this;
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		bundle = this.getIntent().getExtras();
		// Capture button clicks
        Button share_button = (Button) findViewById(R.id.problem_button);
        share_button.setOnClickListener(share_by_mail_Click);
        
        
	}
	
	private OnClickListener share_by_mail_Click = new OnClickListener() {
		public void onClick(View v) {
		    // Name of the app the problem is reported for
			String app = bundle.getString("app"); 
		    Intent i = new Intent(Intent.ACTION_SEND);

		    i.setType("text/plain");
		    String developer_email = "developer@mail.example";
		    // Put recipient, subject and text into the mail
		    i.putExtra(Intent.EXTRA_EMAIL, new String[]{developer_email});
		    // A missing "app" extra gives null, which the concatenation writes as the text null in
		    // the subject.
		    i.putExtra(Intent.EXTRA_SUBJECT, "There is a problem..." + app);
		    i.putExtra(Intent.EXTRA_TEXT, "Hi,");
		    
		    // Start activity
		    try {
		    	// Wrapping the send in a chooser asks the user to pick a mail app. If no activity
		    	// can handle it, the catch shows a toast instead of letting the exception escape.
		    	startActivity(Intent.createChooser(i, "Send mail..."));
		    } catch (ActivityNotFoundException ex) {
		    	Toast.makeText(IndependentDeveloper.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		    }
		  }
	};
}
