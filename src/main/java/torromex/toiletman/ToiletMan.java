/*
 * Runs a portrait game screen that hosts a Panel and turns accelerometer readings into game
 * progress. When a round ends it shows a popup with the time and appends that time to a local
 * results file. From the popup the player can submit the score or view top scores over HTTP.
 * Accelerometer callbacks write the panel's acc and delta fields and, while stan is 1, add
 * movement to shit_out until it reaches finish_value. Network work goes through one single-thread
 * executor, so a submission and a later reset of wyslano always run in click order. The back and
 * home keys stop the panel's thread and end the process.
 */
package torromex.toiletman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import torromex.FeedbackLib.feedback;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Receives onShake and onAccelerationChanged from AccelerometerManager once onResume has
 * registered it.
 */
public class ToiletMan extends Activity implements AccelerometerListener
{
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String URL = " http://www.scores.example/ToiletMan/Service1.asmx";
	private static final String insertscore_SOAP_ACTION = "http://www.scores.example/ToiletMan/Service1.asmx";
	private static final String gettopscores_SOAP_ACTION = "http://www.scores.example/ToiletMan/Service1.asmx";
	private static final String insertscore_method = "InsertScore";
	private static final String get_method = "GetTopScores";
	public Panel p;  
	/**
	 * Set to true by postData only when the server's whole reply is exactly "OK". While it is
	 * true, send_scoreClick posts nothing, and play_again_scoresClick clears it on the executor
	 * thread.
	 */
	public boolean wyslano = false;
	/**
	 * pw is the finish popup built when a round ends. pw_scores is built again on every top-scores
	 * fetch and is dismissed by back_Click.
	 */
	PopupWindow pw, pw_scores;
	// score server calls run here, one after another, off the UI thread
	ExecutorService network = Executors.newSingleThreadExecutor();
	//on exit;
	@Override
	public void onStop() {
		// The process ends whenever the activity stops, so p, the executor and the static CONTEXT
		// never outlive a stop.
		System.exit(0);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    if (keyCode == KeyEvent.KEYCODE_BACK) 
	    { 
	        
	        // The panel's loop thread is told to stop before the activity finishes and the process
	        // exits.
	        p._thread.setRunning(false);
	    	finish();
			System.exit(0);
	        return false;
	    }
	    else if (keyCode == KeyEvent.KEYCODE_HOME)
		{
	    	p._thread.setRunning(false);
	    	finish();
			System.exit(0);
	        return false;
		}
	    return super.onKeyDown(keyCode, event);
	}

	private View.OnClickListener send_scoreClick = new View.OnClickListener() {
		public void onClick(View v) {
			// The name and p.time are copied into finals on the UI thread, so the post sends the
			// values from the moment of the click even if Play Again has since set p.time to 0.
			EditText name = (EditText)pw.getContentView().findViewById(R.id.name_editText); 
			final String n = name.getText().toString();
			final int t = p.time;
			network.execute(new Runnable() {
				public void run() {
					// This check runs on the executor thread. After one successful post, a second
					// click finds wyslano true and sends nothing, while a failed post leaves it
					// false so another click retries.
					if (!wyslano)
					{
						postData( n,t);
					}
				}
			});
		}
	};
	
	private View.OnClickListener back_Click = new View.OnClickListener() {
		public void onClick(View v) {
			pw_scores.dismiss();
		}
	};
	
	private View.OnClickListener get_top_scoresClick = new View.OnClickListener() {
		public void onClick(View v) {
			network.execute(new Runnable() {
				public void run() {
					// getData returns "" on any failure, and the popup then shows no text. Each
					// '|' becomes a line break, so "a|b" shows as two lines.
					final String top = getData().replace("|", "\n");
					// Views must be built on the UI thread, so the fetched text is handed back
					// there before the popup is made.
					runOnUiThread(new Runnable() {
						public void run() {
							LayoutInflater inflater = (LayoutInflater) ToiletMan.this.getSystemService(LAYOUT_INFLATER_SERVICE);
							pw_scores = new PopupWindow(inflater.inflate(R.layout.topscores, null,true),180,250,true);
							
							TextView scores_text = (TextView)pw_scores.getContentView().findViewById(R.id.textView1);
							scores_text.setText(top);
							Button back_button = (Button)pw_scores.getContentView().findViewById(R.id.back_button);
							back_button.setOnClickListener(back_Click);
							pw_scores.showAtLocation((View)findViewById(R.id.mylayout),Gravity.CENTER,0,0);
						}
					});
				}
			});
		}
	};
	
	private View.OnClickListener play_again_scoresClick = new View.OnClickListener() {
		public void onClick(View v) {
			pw.dismiss();
			// Setting stan back to 0 means onAccelerationChanged adds no progress and shows no
			// popup until stan is 1 again.
			p.time = 0;
			p.stan=0;
			p.shit_out = 0;
			// not before a score still being sent is through
			network.execute(new Runnable() {
				// Writing the flag on the executor keeps every read and write of wyslano after
				// construction on that one thread.
				public void run() { wyslano = false; }
			});
		}
	};
	
	private View.OnClickListener feedback_Click = new View.OnClickListener() {
	    public void onClick(View v) {
	    	// The bundle values reach the feedback activity as extras, and the process is exited
	    	// right after the start request.
	    	Intent myIntent2 = new Intent(ToiletMan.this,feedback.class);
            Bundle b2 = new Bundle();
           b2.putString("tab","feedback");
           b2.putString("app","Toilet Man");
           b2.putString("url","torromex.toiletman");
           b2.putInt("app_more1",0);
           b2.putInt("app_more2",1);
           b2.putInt("app_more3",2);
            myIntent2.putExtras(b2);
            startActivity(myIntent2);    		
	    	System.exit(0);
	    }
	}; 
	  	
	/**
	 * Posts Name and v, with the time in decimal, as a URL-encoded form. The whole reply is read
	 * one byte at a time into a growing buffer. Exceptions are swallowed, which leaves wyslano
	 * unchanged.
	 */
	public void postData(String name,int t) {
	    // Create a new HttpClient and Post Header
	    HttpClient httpclient = new DefaultHttpClient();
	    HttpPost httppost = new HttpPost("http://scores.example/ToiletMan/dod.php");

	    try {
	        // Add your data
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
	        nameValuePairs.add(new BasicNameValuePair("Name",name));
	        nameValuePairs.add(new BasicNameValuePair("v", Integer.toString(t)));
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

	        // Execute HTTP Post Request
	        HttpResponse response = httpclient.execute(httppost);
	        
	        int current = 0; 

	        InputStream is = response.getEntity().getContent(); 
	       
	        BufferedInputStream bis = new BufferedInputStream(is);
	        ByteArrayBuffer baf = new ByteArrayBuffer(20);
	        
	        while((current = bis.read()) != -1){
	            baf.append(current);
	         }
	         // The bytes are decoded with the platform default charset. A reply such as "OK\n"
	         // does not equal "OK", so the flag stays false.
	         String text = new String (baf.toByteArray());
	         
	         if (text.equals("OK")) wyslano = true;
	    } catch (ClientProtocolException e) {
	    } catch (IOException e) {
	    } finally {
	        // This runs on success and on failure, releasing the client's connections each time.
	        httpclient.getConnectionManager().shutdown();
	    }
	}
	
/**
 * Sends a POST with no body and returns the whole reply as text. A protocol or I/O error gives "".
 */
public String getData() {
    // Create a new HttpClient and Post Header
    HttpClient httpclient = new DefaultHttpClient();
    HttpPost httppost = new HttpPost("http://scores.example/ToiletMan/pok.php?d=1");

    try {
        // Execute HTTP Post Request
        HttpResponse response = httpclient.execute(httppost);
        
        int current = 0; 

        InputStream is = response.getEntity().getContent(); 
       
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayBuffer baf = new ByteArrayBuffer(20);
        
        while((current = bis.read()) != -1){
            baf.append(current);
         }
         
         return  new String (baf.toByteArray());
         
         
         
    } catch (ClientProtocolException e) {
    } catch (IOException e) {
    } finally {
        httpclient.getConnectionManager().shutdown();
    }
    return "";
}	
	
	/**
	 * Calls the GetTopScores SOAP operation and returns its response as a String. If the call
	 * fails, or the response is not a String, the caught exception leaves the result as "".
	 */
	public String GetTopScores()
	{
		    String receivedString="";
		    SoapObject request = new SoapObject(NAMESPACE, get_method);
		    
		    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
		            SoapEnvelope.VER11);
		    // dotNet makes ksoap2 encode the request in the form ASP.NET web services expect.
		    envelope.dotNet = true;

		    
		    envelope.setOutputSoapObject(request);

		    
		    HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		    
		    try {
		        androidHttpTransport.call(gettopscores_SOAP_ACTION, envelope);

		       
		        receivedString = (String)envelope.getResponse();

		        
		       
		    }
		    catch (Exception e)
		    {
		        
		    }
		    return(receivedString);
	}
	 
	/**
	 * Sends name and value to the InsertScore SOAP operation. The reply and any exception are
	 * discarded, so callers cannot tell whether it worked.
	 */
	public void GetAdd(String name,int time)
	{
		  SoapObject request = new SoapObject(NAMESPACE, insertscore_method);
		  request.addProperty("name", name);
		  request.addProperty("value", time);
		  
		  SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
		            SoapEnvelope.VER11);
		    envelope.dotNet = true;

		    envelope.setOutputSoapObject(request);

		    
		    HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		    
		    try {
		        androidHttpTransport.call(insertscore_SOAP_ACTION, envelope);
		    }
		    catch (Exception e)
		    {
		        
		    }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Listening starts only on devices with an accelerometer, which is why onDestroy checks
		// isListening before stopping.
		if (AccelerometerManager.isSupported()) {
			AccelerometerManager.startListening(this);
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		if (AccelerometerManager.isListening()) {
			AccelerometerManager.stopListening();
		}
	}

	public void onShake(float force) {
	}
    
	public void onAccelerationChanged(float x, float y, float z) 
	{
		// Each delta is the previous reading minus the new one. For example, acc_x 1.0 followed by
		// x 0.1 gives delta_x 0.9.
		p.delta_x =  p.acc_x - x;
		p.delta_y =  p.acc_y - y;
		p.delta_z =  p.acc_z - z;
		
		p.acc_x = x;
		p.acc_y = y;
		p.acc_z = z;
		
		
		if (p.stan == 1)
		{
			if (p.shit_out<p.finish_value)
			{
				// With delta_x 0.9 and delta_y -0.2, progress grows by 1.1, plus 0.5 because
				// |delta_x| is over 0.8. The reading that crosses finish_value only adds progress,
				// and the popup comes on the next reading.
				p.shit_out += Math.abs(p.delta_x) + Math.abs(p.delta_y);
				if (Math.abs(p.delta_x) > 0.8) p.shit_out+=0.5;
			}
			else
			{
				// stan becomes 2, so later readings skip this whole block and the finish popup is
				// built once per round.
				p.stan++;
				p.stekanie.stop();
				
				LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
				pw = new PopupWindow(inflater.inflate(R.layout.finish, null,true),180,250,true);        
				TextView r = (TextView)pw.getContentView().findViewById(R.id.result_textView);
				r.setText("Your time: " + p.time_text);
				
				Button submit_button = (Button)pw.getContentView().findViewById(R.id.submit_button);
				submit_button.setOnClickListener(send_scoreClick);
				
				Button top_scores_button = (Button)pw.getContentView().findViewById(R.id.view_scores_button);
				top_scores_button.setOnClickListener(get_top_scoresClick);
				
				Button play_again_button = (Button)pw.getContentView().findViewById(R.id.again_button);
				play_again_button.setOnClickListener(play_again_scoresClick);
				
				
				
				
				
				
				r.setText("Your time: " + p.time_text);
		        
				
				// One line, ending in CRLF, is appended to the app-private results.txt for each
				// finished round. MODE_APPEND keeps the earlier lines.
				String FILENAME = "results.txt";
		        String s = p.time_text + "\r\n";
		        
				try {
					FileOutputStream fos = openFileOutput(FILENAME, MODE_APPEND);
					fos.write(s.getBytes());
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
		        
				pw.showAtLocation((View)findViewById(R.id.mylayout),Gravity.CENTER,0,0);
			}
		
			// move is set only from 0. Because delta is old minus new, delta_x below -0.8 (x rose
			// by over 0.8) gives 1, and above 0.8 gives -1. This also runs on the reading that
			// ends the round.
			if (p.move == 0)
			{
				if (p.delta_x < -0.8) p.move = 1;
				else if (p.delta_x > 0.8) p.move = -1;	
			}
		}
}

	/**
	 * Set in onCreate and returned by getContext to code that has no activity reference.
	 */
	private static Context CONTEXT;
	public void onConfigurationChanged(Configuration newConfig) 
	{
	    super.onConfigurationChanged(newConfig);
	    // Portrait is requested again on every configuration change.
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	public static Context getContext() {
	    return CONTEXT;
	}
	    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        CONTEXT = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LinearLayout ll = (LinearLayout)findViewById(R.id.mylayout);
        if (p==null)
        {
        	p = new Panel (this);
        	// The panel goes into mylayout, the same view that anchors both popups.
        	ll.addView(p);
        }
        AdView adView=(AdView)this.findViewById(R.id.adView);
        AdRequest r=new AdRequest();
        // An AdRequest with no targeting is loaded into the adView from the layout.
        adView.loadAd(r);
   
        ImageView plus_image = (ImageView)findViewById(R.id.plus_button);
        plus_image.setOnClickListener(feedback_Click);
    }
}
