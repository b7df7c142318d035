/*
 * Shows three app promotions as buttons, each with a name, an icon and a store link, all chosen by
 * index from the launching intent's extras. onCreate reads three indices from the extras and
 * labels each button from app_names and getIcon. Each click listener reads its index when clicked
 * and opens the store page built from app_urls. The three tables share one index: position n in
 * app_names, app_urls and the getIcon switch must describe the same app.
 */
package torromex.FeedbackLib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class MoreApps extends Activity {
	
	/**
	 * Holds the extras of the intent that started this activity; the feedback tab host copies its
	 * own extras into each tab's intent, so the "app_more" keys come from whoever launched that
	 * host.
	 */
	public Bundle bundle;

	// more apps
	public int more_app1 = 0;
	/**
	 * Indices into app_names, app_urls and getIcon for the second and third buttons; onCreate
	 * overwrites these starting values.
	 */
	public int more_app2 = 1;
	public int more_app3 = 2;
	
	public Bitmap[] icons;
	/**
	 * Holds 23 entries, indexed 0 to 22; any index the extras supply must fall in this range, or
	 * the array lookup throws.
	 */
	public String[] app_names = { 
			"Funny Naked Scanner", //0
			"Sexy Soundboard",	//1
			"Traffic Light Changer",  //2
			"Naked Scanner",  //3
			"Bleep Censored!",  //4
			"Baby Pregnancy Ultrasound",  //5
			"Flying Mice",
			"Horror Soundboard", //7
			"Mini Mini",	//8
			"Super X-Ray", //9
			"Toilet Man",
			"Mosquito Repellent", //11
			"Scary Maze for Android",
			"Alarms & Sirens Soundboard",
			"Love Dice",// 14
			"Baby Soundboard",
			"War Soundboard",
			"Scream Soundboard", //17
			"Talking Dino",
			"Annoying Ultrasound", //19
			"Talking Mouse", 
			"Screen Maze Free", //21
			"Droid Vibrator"
	};
	
	/**
	 * Each entry is a package id appended to a market URI, in the same order as app_names.
	 */
	public String[] app_urls = { 
			"torromex.funnyscanner",
			"torromex.sexysoundboard",
			"torromex.TrafficLightChanger",
			"torromex.bodyscanner",
			"torromex.cenzored",
			"torromex.ultrasound",
			"torromex.flyingmice",
			"torromex.horrorSoundboard",
			"torromex.minimini",
			"torromex.xray",
			"torromex.toiletman",
			"torromex.MosquitoRepellent",
			"torromex.ScaryMazedGame",
			"torromex.sirenSoundboard",
			"torromex.lovedice",
			"torromex.babySoundboard",
			"torromex.warsoundboard",
			"torromex.screamSoundboard",
			"torromex.TalkingDino",
			"torromex.AnnoyingUltraSound",
			"torromex.talkingMouse",
			"torromex.ScreenMaze",
			"torromex.DroidVibrator",
	};
	
	/**
	 * Forces portrait again after any configuration change, as onCreate does at startup.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapps);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		bundle = this.getIntent().getExtras();
		// getInt returns 0 for an absent key, so a missing "app_more1" leaves the first slot at
		// index 0, the same as its starting value.
		more_app1 = bundle.getInt("app_more1");
		more_app2 = bundle.getInt("app_more2");
		more_app3 = bundle.getInt("app_more3");
		// Missing values fall back to the default apps
		if (!bundle.containsKey("app_more2")) more_app2 = 1;
		if (!bundle.containsKey("app_more3")) more_app3 = 2;
		
		Button funny_button = (Button) findViewById(R.id.funny_button);
        funny_button.setOnClickListener(funny_Click);
        funny_button.setText(app_names[more_app1]);
        int id = getIcon(more_app1);
        // Draws the icon on the left side of the button; each 0 leaves that side without a
        // drawable.
        funny_button.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
        
        Button sexy_button = (Button) findViewById(R.id.sexy_button);
        sexy_button.setOnClickListener(sexy_Click);
        sexy_button.setText(app_names[more_app2]);
        id = getIcon(more_app2);
        sexy_button.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
        
        Button traffic_button = (Button) findViewById(R.id.traffic_button);
        traffic_button.setOnClickListener(traffic_Click);
        traffic_button.setText(app_names[more_app3]);
        id = getIcon(more_app3);        
        traffic_button.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
	}
	
	/**
	 * Builds the store URI when the button is clicked, so it uses whatever more_app1 holds at that
	 * moment; if no activity handles the market scheme, the exception is swallowed and the click
	 * does nothing.
	 */
	private OnClickListener funny_Click = new OnClickListener() {
		public void onClick(View v) {
		    Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.setData(Uri.parse("market://details?id=" + app_urls[more_app1]));		    
		    try{
		    	startActivity(intent);	
		    } catch (ActivityNotFoundException ex) {}
		    
		  }
	};
	
	private OnClickListener sexy_Click = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.setData(Uri.parse("market://details?id=" + app_urls[more_app2]));		    
		    try{
		    	startActivity(intent);	
		    } catch (ActivityNotFoundException ex) {}
		  }
	};
	
	private OnClickListener traffic_Click = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.setData(Uri.parse("market://details?id=" + app_urls[more_app3]));		    
		    try{
		    	startActivity(intent);	
		    } catch (ActivityNotFoundException ex) {}
		  }
	}; 
	
	/**
	 * Maps an app index to its icon resource with the same numbering as app_names; an index
	 * outside 0 to 22 matches no case and keeps the funny_icon value set at the start.
	 */
	public int getIcon(int nIcon){
		int id = R.drawable.funny_icon;
		
		switch (nIcon){
		case 0:
			id = R.drawable.funny_icon;
			break;
		case 1:
			id = R.drawable.sexy_icon;
			break;
		case 2:
			id = R.drawable.traffic_icon;
			break;
		case 3:
			id = R.drawable.naked_icon;
			break;
		case 4:
			id = R.drawable.censored_icon;
			break;
		case 5:
			id = R.drawable.ultrasound_icon;
			break;
		case 6:
			id = R.drawable.flyingmice_icon;
			break;
		case 7:
			id = R.drawable.horror_icon;
			break;
		case 8:
			id = R.drawable.minimini_icon;
			break;
		case 9:
			id = R.drawable.xray_icon;
			break;
		case 10:
			id = R.drawable.toilet_icon;
			break;
		case 11:
			id = R.drawable.mosqito_icon;
			break;
		case 12:
			id = R.drawable.scarymaze_icon;
			break;
		case 13:
			id = R.drawable.alarms_icon;
			break;
		case 14:
			id = R.drawable.lovedice_icon;
			break;
		case 15:
			id = R.drawable.baby_icon;
			break;
		case 16:
			id = R.drawable.war_icon;
			break;
		case 17:
			id = R.drawable.scream_icon;
			break;
		case 18:
			id = R.drawable.talkingdino_icon;
			break;
		case 19:
			id = R.drawable.annoying_icon;
			break;
		case 20:
			id = R.drawable.talkingmouse_icon;
			break;
		case 21:
			id = R.drawable.screenmaze_icon;
			break;
		case 22:
			id = R.drawable.vibrator_icon;
			break;
		}
		
		return id;
	}
}
