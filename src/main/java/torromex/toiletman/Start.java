/*
 * Shows a portrait-locked start screen with a banner ad and two black text labels, and opens the
 * ToiletMan activity when the start button is tapped. The click listener field is initialized when
 * the activity is constructed, so it already exists when onCreate registers it.
 */
package torromex.toiletman;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Start extends Activity  {
  
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig); 
      // Re-applies the portrait lock whenever a configuration change reaches this activity.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      // The layout must be set before the findViewById calls below, or they return null and the
      // later calls throw.
      setContentView(R.layout.start);
      
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      
	  AdView adView = (AdView)this.findViewById(R.id.adView);
	  AdRequest r = new AdRequest();
	  adView.loadAd(r);
      
      TextView t = (TextView) findViewById(R.id.textView1);
      // Forced to black whatever the theme's default text colour is.
      t.setTextColor(Color.BLACK);
      
      TextView t2 = (TextView) findViewById(R.id.textView2);
      t2.setTextColor(Color.BLACK);
      
       //Capture our button from layout
      Button start_button = (Button) findViewById(R.id.start_button);

      //Register the onClick listener 
      start_button.setOnClickListener(this.start_now_Click);    
   
}

  private View.OnClickListener start_now_Click = 
		    new View.OnClickListener() {
      @Override
      public void onClick(View v) {
    	  // No flags and no finish() here, so this screen stays on the back stack and Back from
    	  // ToiletMan returns to it.
    	  Intent myIntent = new Intent(Start.this, ToiletMan.class);
    	  Start.this.startActivity(myIntent);
      }
  };
  
 
}
