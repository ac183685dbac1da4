/*
 * Home screen that sets up analytics, banner and interstitial ads, a custom action bar, four
 * animated navigation buttons and a radio group that chooses how often reminder notifications
 * fire. The chosen option is kept in HamdolillahSharedPref as a string under "NotificationPerDay".
 * That string is translated into a repeat interval in minutes, which
 * startReceiverToShowNotification hands to AlarmManager to broadcast to NotificationReceiver.
 * onCreate restores the radio selection before attaching its listener, then schedules the alarm
 * once from the stored value. Back press offers an interstitial ad and an exit dialog, and onClick
 * routes the buttons to other screens or to the share dialog.
 */
package com.talvobex.hamdolillah;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.talvobex.background.NotificationReceiver;
import com.talvobex.constant.HamdolillahSharedPref;

import java.util.Calendar;

public class MainActivity extends ActionBarActivity implements OnClickListener{
	
	private Button btn_home_paramater, btn_home_quote, btn_home_shareapp, btn_home_categorie;
	private TextView tv_actionbar_title;
	private ImageView iv_mai_myApp;
	
	private RadioButton rdo_main_20,rdo_main_11To17,rdo_main_5To10,rdo_main_1To3;
	
	private HamdolillahSharedPref hamdolillahSharedPref;
	
	/**
	 * Static, so other classes can reach the tracker; both fields are reassigned on every onCreate
	 * of this activity.
	 */
	public static GoogleAnalytics analytics;
	public static Tracker tracker;
	
	/**
	 * Loaded once in onCreate and reloaded after each close, so a back press usually finds an ad
	 * ready.
	 */
	InterstitialAd mInterstitialAd;
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		analytics = GoogleAnalytics.getInstance(MainActivity.this);
		// Hits are batched and sent every 1800 seconds (30 minutes) instead of one by one.
		analytics.setLocalDispatchPeriod(1800);

		tracker = analytics.newTracker(getString(R.string.google_analytics));

		tracker.enableExceptionReporting(true);
		tracker.enableAdvertisingIdCollection(true);
		tracker.enableAutoActivityTracking(true);
		
		final Typeface face = Typeface.createFromAsset(getAssets(), "mokhtar_bold.ttf");
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		mInterstitialAd = new InterstitialAd(this);
		
	    mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    // Reloading on close keeps one ad cached for the next back press; the listener is set
	    // before the first load so it covers every ad this object shows.
	    mInterstitialAd.setAdListener(new AdListener() {
	      @Override
	      public void onAdClosed() {  
	        requestNewInterstitial();
	      }
	    });
	    requestNewInterstitial();
		
		getActionBar().setDisplayHomeAsUpEnabled(false);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayUseLogoEnabled(false);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setCustomView(R.layout.custom_actionbar);
		hamdolillahSharedPref=new HamdolillahSharedPref(getApplicationContext());
		
		tv_actionbar_title=(TextView)findViewById(R.id.tv_actionbar_title);
		tv_actionbar_title.setTextSize(22);
		tv_actionbar_title.setText(R.string.AppTitile);
		tv_actionbar_title.setTypeface(face);
		
		iv_mai_myApp=(ImageView)findViewById(R.id.iv_mai_myApp);
		iv_mai_myApp.setOnClickListener(this);
		
		
		Animation right_to_left_layout2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.right_to_left_layout2);
		Animation left_to_right_back2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.left_to_right_back2);
		
		btn_home_paramater=(Button)findViewById(R.id.btn_home_paramater);
		btn_home_paramater.startAnimation(left_to_right_back2);
		 btn_home_paramater.setTypeface(face);
	
		btn_home_quote=(Button)findViewById(R.id.btn_home_quote);
		btn_home_quote.startAnimation(right_to_left_layout2);
		btn_home_quote.setTypeface(face);
		
		btn_home_shareapp=(Button)findViewById(R.id.btn_home_shareapp);
		btn_home_shareapp.startAnimation(left_to_right_back2);
		btn_home_shareapp.setTypeface(face);
		
		btn_home_categorie=(Button)findViewById(R.id.btn_home_categorie);
		btn_home_categorie.startAnimation(right_to_left_layout2);
		btn_home_categorie.setTypeface(face);
		
		rdo_main_20=(RadioButton)findViewById(R.id.rdo_main_20);
		rdo_main_20.setTypeface(face);
		rdo_main_11To17=(RadioButton)findViewById(R.id.rdo_main_11To17);
		rdo_main_11To17.setTypeface(face);
		rdo_main_5To10=(RadioButton)findViewById(R.id.rdo_main_5To10);
		rdo_main_5To10.setTypeface(face);
		rdo_main_1To3 =(RadioButton)findViewById(R.id.rdo_main_1To3);
		rdo_main_1To3.setTypeface(face);
		
		
		btn_home_paramater.setOnClickListener(this);
		btn_home_quote.setOnClickListener(this);
		btn_home_shareapp.setOnClickListener(this);
		btn_home_categorie.setOnClickListener(this);
		
		// The saved option is pushed into the buttons below before the listener is attached, so
		// restoring the selection neither reschedules the alarm nor rewrites the preference.
		RadioGroup radioGrp=(RadioGroup)findViewById(R.id.rdg_main_group);
		
		
		// Only the four strings "20", "17", "10" and "3" check a button; any other stored value
		// leaves the group unchecked.
		if(hamdolillahSharedPref.getSessionValue("NotificationPerDay")!=null)	
		{
			if(hamdolillahSharedPref.getSessionValue("NotificationPerDay").equals("20"))
			{
				rdo_main_20.setChecked(true);
			}
			else if(hamdolillahSharedPref.getSessionValue("NotificationPerDay").equals("17"))
			{
				rdo_main_11To17.setChecked(true);
			}
			else if (hamdolillahSharedPref.getSessionValue("NotificationPerDay").equals("10"))
			{
				rdo_main_5To10.setChecked(true);
			}
			else if (hamdolillahSharedPref.getSessionValue("NotificationPerDay").equals("3"))
			{ 
				rdo_main_1To3.setChecked(true); 
			}
		}
		else
		{
			// On first launch the default "20" is stored, but no button is checked.
			hamdolillahSharedPref.setNotificationPerDay("20");
		}
		
		radioGrp.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// Each option stores its label and reschedules with its own interval: "20" repeats
				// every 3 minutes, "17" every 4, "10" every 6 and "3" every 20.
				if(rdo_main_20.isChecked())
				{
					hamdolillahSharedPref.setNotificationPerDay("20");
					
					startReceiverToShowNotification(3);
				}
				else if (rdo_main_11To17.isChecked())
				{
					startReceiverToShowNotification(4);
					
					hamdolillahSharedPref.setNotificationPerDay("17");
				}
				else if (rdo_main_5To10.isChecked())
				{
					startReceiverToShowNotification(6); 
					
					hamdolillahSharedPref.setNotificationPerDay("10");
				}
				else if (rdo_main_1To3.isChecked())
				{
					startReceiverToShowNotification(20);
					
					hamdolillahSharedPref.setNotificationPerDay("3");
				}
			}
		});
		
		
		// Runs on every launch with the interval of the stored option, so the alarm is
		// re-registered each time this screen is created.
		String perDay = hamdolillahSharedPref.getSessionValue("NotificationPerDay");
		// Uses the same mapping as the listener; a missing or unrecognized value falls back to 3
		// minutes, matching the "20" default written above.
		startReceiverToShowNotification("17".equals(perDay) ? 4 : "10".equals(perDay) ? 6 : "3".equals(perDay) ? 20 : 3);
	}

	
	/**
	 * Builds a request flagged with a test device id and loads it into the shared interstitial;
	 * onCreate and the close listener call it.
	 */
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	      .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
	      .build();
	    
	    mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_home_paramater:
			redirectoScreen(ParamaterActivity.class, "Pramater");
			break;
		case R.id.btn_home_quote:
			redirectoScreen(MyQuoteActivity.class, "MyQuote");
			break;
		case R.id.btn_home_shareapp:
			alertForShare();
			break;
		case R.id.btn_home_categorie:
			redirectoScreen(CategorieActivity.class, "Categorie");
			break;
		// Opens the app list with no extra and no custom transition, unlike the other buttons.
		case R.id.iv_mai_myApp:
			startActivity(new Intent(getApplicationContext(), MyAppListActivity.class));
		default:
			break;
		}
	}
	
	/**
	 * Replaces the default back behavior, so the activity only finishes through the dialog's yes
	 * button. A loaded interstitial is shown, and the exit dialog is built and shown right
	 * afterward either way.
	 */
	@Override
	public void onBackPressed()
	{
		// show advertising intersitial
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		
		final Dialog d=new Dialog(MainActivity.this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.exit_layout);
		DisplayMetrics metrics = getBaseContext().getResources().getDisplayMetrics();
		// Dialog width is 90% of the screen width; for example, 1080 px gives 1080*90/100 = 972
		// px. Multiplying before dividing keeps integer division from losing precision.
		int width=metrics.widthPixels*90/100;
		LinearLayout ll=(LinearLayout)d.findViewById(R.id.dialog_layout);
		ll.getLayoutParams().width=width;
		Button no=(Button)d.findViewById(R.id.no);
		no.setOnClickListener(
		new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				d.dismiss();
			}
		});
		Button yes=(Button)d.findViewById(R.id.yes);
		yes.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				d.dismiss();
				MainActivity.this.finish();
			}
		});
		Button ratapp=(Button)d.findViewById(R.id.ratapp);
		ratapp.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String appName = getPackageName();
				// The market: scheme opens the store app; if no activity handles it, the web page
				// for the same package id opens instead.
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appName)));
				} 
				catch (ActivityNotFoundException anfe)
				{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appName)));
				}
		    }
		});
		Button more=(Button)d.findViewById(R.id.more);
		more.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://more-apps.example/"));
				startActivity(i);
			}
		});
		d.show();
	}
	
	
	/**
	 * Starts the given activity with the label stored under the "from" extra, then applies the
	 * slide transition that is also used after sharing.
	 */
	private void redirectoScreen(Class mClass,String from)
	{
		Intent intent=new Intent(getApplicationContext(), mClass);
		intent.putExtra("from", from);
		startActivity(intent);
		overridePendingTransition(R.anim.right_to_left_layout, R.anim.left_to_right_layout);
	}
	
	
	@SuppressWarnings("deprecation")
	private void alertForShare()
	{
		// Inflated without a parent, so the dialog supplies the layout; the custom font is applied
		// only to the two buttons below.
		View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_delete_rack_item2, null);
		TextView edt_searchitem_item = (TextView) view.findViewById(R.id.edt_searchitem_item);
		edt_searchitem_item.setText(getApplicationContext().getResources().getString(R.string.shareAppMsg));
		
		final Typeface face = Typeface.createFromAsset(getAssets(),"mokhtar_bold.ttf");
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setView(view);
		final AlertDialog alertDialog = builder.create();
		// The dialog is shown before the button listeners are attached; both listeners dismiss it
		// through this final reference.
		alertDialog.show();
		
		Button btn_yes = (Button) view.findViewById(R.id.btn_yes);
		btn_yes.setTypeface(face);
		btn_yes.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0)
			{
				alertDialog.dismiss();
				// Shares plain text through a chooser. The subject is a fixed Arabic phrase, and
				// the body is an Arabic invitation followed by the store link built from this
				// package name.
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				String sAux="الحمد لله";
				i.putExtra(Intent.EXTRA_SUBJECT, sAux);
				sAux = "\n أخي أدعوك لتجرب هذا التطبيق المميز ، لترطبك لسانك بالأذكار و التسبيحات في كل و قت فبذكر الله تطمإن القلوب !\n\n";
				sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName();
				i.putExtra(Intent.EXTRA_TEXT, sAux);
				startActivity(Intent.createChooser(i, "choose one"));
				overridePendingTransition(R.anim.right_to_left_layout, R.anim.left_to_right_layout);
			}
		});
		
		Button btn_no = (Button) view.findViewById(R.id.btn_no);
		btn_no.setTypeface(face);
		btn_no.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0)
			{
				alertDialog.dismiss();
			}
		});
	}
	
	/**
	 * Marks notifications as started, then schedules a repeating RTC_WAKEUP alarm every minit
	 * minutes whose first trigger is today at 00:minit:00. For minit 4 the start is 00:04:00 and
	 * the interval is 4*60*1000 = 240000 ms. That start time has usually already passed, in which
	 * case AlarmManager fires right away. Request code 0 and the same intent on every call make
	 * each call replace the previous alarm rather than add another.
	 */
	@SuppressWarnings("deprecation")
	private void startReceiverToShowNotification(int minit)
	{
		hamdolillahSharedPref.setStartNotificationt(true);

		Calendar calendar=Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE,minit);
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.AM_PM,Calendar.AM);
		
		Intent i=new Intent(getApplicationContext(), NotificationReceiver.class);
		PendingIntent pi=PendingIntent.getBroadcast(getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager=(AlarmManager)getApplicationContext().getSystemService(ALARM_SERVICE);
		
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),minit*60*1000,pi);
	}
	
}
