package torromex.FeedbackLib;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

/**
 * Hosts the Feedback, More Apps and About tabs. Every tab activity receives the same extras this
 * activity was started with.
 */
public class feedback extends TabActivity {
	
	
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		
		Resources res = getResources(); // Resource object to get Drawables
	    TabHost tabHost = getTabHost();  // The activity TabHost
	    TabSpec spec;  // Reusable TabSpec for each tab
	    Intent intent;  // Reusable Intent for each tab
	    
	    // Extras must be present and include a "tab" string.
	    Bundle bundle = this.getIntent().getExtras();

		String selected_tab = bundle.getString("tab");
		
		// Create an Intent to launch an Activity for the tab (to be reused)
	    intent = new Intent().setClass(this, RatePlease.class);
	    // The whole bundle is forwarded, so MoreApps can read its app_more keys from it.
	    intent.putExtras(bundle);

	    // Initialize a TabSpec for each tab and add it to the TabHost
	    spec = tabHost.newTabSpec("rate").setIndicator("Feedback",
	                      res.getDrawable(R.drawable.feedback))
	                  .setContent(intent);
	    // Tab positions follow the order of addTab: rate is 0, more is 1, about is 2. The
	    // setCurrentTab numbers below depend on this order.
	    tabHost.addTab(spec);

	    // Do the same for the other tabs
	    intent = new Intent().setClass(this, MoreApps.class);
	    intent.putExtras(bundle);
	    spec = tabHost.newTabSpec("more").setIndicator("More Apps",
	                      res.getDrawable(R.drawable.more))
	                  .setContent(intent);
	    tabHost.addTab(spec);

	    intent = new Intent().setClass(this, About.class);
	    intent.putExtras(bundle);
	    spec = tabHost.newTabSpec("about").setIndicator("About",
	                      res.getDrawable(R.drawable.about))
	                  .setContent(intent);
	    tabHost.addTab(spec);

	    //Set current tab
	    if(selected_tab.equalsIgnoreCase("feedback")){
	    	tabHost.setCurrentTab(0);
	    } else if(selected_tab.equalsIgnoreCase("more")){	    	
	    	tabHost.setCurrentTab(1);
	    } else if(selected_tab.equalsIgnoreCase("about")){
	    	tabHost.setCurrentTab(2);
	    }	    
	    
	    for(int i=0;i<tabHost.getTabWidget().getChildCount();i++)
	    { 
	    }
	    
	}
}
