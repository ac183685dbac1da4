/*
 * Shows a random quote from the notification.json asset as a custom toast near the top of the
 * screen. doReminderWork posts the whole UI build to the main looper. There getNotificationQuote
 * reads the array through loadJSONFromAsset, the text slides in, and a CountDownTimer keeps
 * re-showing the toast for 15 seconds before a slide-back animation cancels it. The toast and the
 * timer are fields, so onTouch can stop both early.
 */
package com.talvobex.background;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ParseException;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvobex.constant.HamdolillahSharedPref;
import com.talvobex.hamdolillah.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBGService extends WakeIntentService implements View.OnTouchListener{
	
	private HamdolillahSharedPref hamdolillahSharedPref;
	/**
	 * Built inside the posted runnable; the timer ticks, the closing animation and onTouch all act
	 * on this one instance.
	 */
	Toast mFixedToast;
	CountDownTimer t;
	public NotificationBGService() {
		super("AlarmService");
	}

	@Override
	void doReminderWork(Intent intent) {
		try
		{
			hamdolillahSharedPref = new HamdolillahSharedPref(getApplicationContext());
			
				// Inflating views and showing toasts must happen on the UI thread, so the work is
				// posted to the main looper instead of running on the caller's thread.
				Handler handler = new Handler(Looper.getMainLooper());
				 handler.post(new Runnable(){
			         public void run(){
							Typeface face = Typeface.createFromAsset(getAssets(),"mokhtar_bold.ttf");
							View layout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_toast, null);
							LinearLayout ll_main = (LinearLayout) layout.findViewById(R.id.ll_main);
							 final TextView textView= (TextView) layout.findViewById(R.id.tv_customToast_notification);
							 textView.setTypeface(face);
							 textView.setText(getNotificationQuote());
								
							 	mFixedToast =new Toast(getApplicationContext());
								mFixedToast.setView(layout);
								// The toast spans the full width and sits 80 pixels below the top
								// edge.
								mFixedToast.setGravity( Gravity.TOP |   Gravity.FILL_HORIZONTAL, 0, 80);
								ll_main.bringToFront();
								
								View view=mFixedToast.getView();
								view.setOnTouchListener(NotificationBGService.this);
								
								final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_to_left_layout);
								textView.startAnimation(animation);
								
						 // re-show the toast on every tick so it stays visible for 15 seconds
						 t = new CountDownTimer(15000, 100) {
				            // With a 100 ms interval over 15000 ms, this runs about 150 times.
				            public void onTick(long millisUntilFinished) {
				            	mFixedToast.show();
				            }
				            @SuppressLint("NewApi")
							public void onFinish() {
				            	
				            	// The text slides back first, and the toast is cancelled only in
				            	// onAnimationEnd, so it does not vanish mid-animation.
				            	Animation animationback_toast = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.toast_back);
				            	textView.startAnimation(animationback_toast);
				            	animationback_toast.setAnimationListener(new Animation.AnimationListener() {
				                    @Override
				                    public void onAnimationStart(Animation arg0) {
				                    }
				                    @Override
				                    public void onAnimationRepeat(Animation arg0) {
				                    }

				                    @Override
				                    public void onAnimationEnd(Animation arg0) {
				                    	mFixedToast.cancel();
				                    }
				            	});
				           
				            }
				        };
				        t.start();
				        
			     }
				 });
		
		}
		catch (ParseException px) 
		{
			px.printStackTrace();
	    }
	}
	
	public JSONArray loadJSONFromAsset() throws JSONException {
	    String json = null;
	    try {

	        InputStream is = getAssets().open("notification.json");

	        // available() is taken as the whole asset size and read in one call; the bytes are
	        // then decoded as UTF-8 and parsed as a top-level JSON array.
	        int size = is.available();

	        byte[] buffer = new byte[size];

	        is.read(buffer);

	        is.close();

	        json = new String(buffer, "UTF-8");


	    } catch (IOException ex) {
	        ex.printStackTrace();
	        
	    }
	    return new JSONArray(json);
	}


	//get the qoute to display in notification
	private String getNotificationQuote()
	{
		 JSONArray quotes = null;
		 String notification=null;
		try {
			 quotes = loadJSONFromAsset();
			 
			Random r = new Random();
			// Picks uniformly from 0 to length-1, e.g. 0 to 4 for five entries; an empty array
			// makes nextInt throw IllegalArgumentException, which the JSONException catch does not
			// cover.
			int index = r.nextInt(quotes.length());
			JSONObject item = quotes.getJSONObject(index);
		    	notification = item.getString("quote");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return notification;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A touch stops the re-show loop and hides the toast at once; returning true consumes the
		// event.
		t.cancel();
		mFixedToast.cancel();
		return true;
	}
}
