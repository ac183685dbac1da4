/*
 * Lets the user switch a repeating notification alarm on or off. Start saves true in
 * HamdolillahSharedPref, redraws the buttons and schedules NotificationReceiver broadcasts through
 * AlarmManager; stop saves false, redraws and cancels that alarm. setButtonBackgroung reads the
 * stored flag, so on opening the screen the highlighted button matches the saved choice.
 */
package com.talvobex.hamdolillah;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvobex.background.NotificationReceiver;
import com.talvobex.constant.HamdolillahSharedPref;

import java.util.Calendar;

public class ParamaterActivity extends ActionBarActivity implements
		OnClickListener {

	private Button btn_paramater_start;
	private Button btn_paramater_stop;
	private HamdolillahSharedPref hamdolillahSharedPref;
	private TextView tv_actionbar_title;
	private ImageView iv_actionbar_back;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paramater_activity);

		Typeface face = Typeface.createFromAsset(getAssets(),
				"mokhtar_bold.ttf");

		getActionBar().setDisplayHomeAsUpEnabled(false);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayUseLogoEnabled(false);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setCustomView(R.layout.custom_actionbar);

		hamdolillahSharedPref = new HamdolillahSharedPref(
				getApplicationContext());

		btn_paramater_start = (Button) findViewById(R.id.btn_paramater_start);
		btn_paramater_start.setTypeface(face);
		btn_paramater_stop = (Button) findViewById(R.id.btn_paramater_stop);
		btn_paramater_stop.setTypeface(face);
		setButtonBackgroung();
		tv_actionbar_title = (TextView) findViewById(R.id.tv_actionbar_title);
		tv_actionbar_title.setText(R.string.paramater);
		tv_actionbar_title.setTypeface(face);
		iv_actionbar_back = (ImageView) findViewById(R.id.iv_actionbar_back);
		iv_actionbar_back.setVisibility(View.VISIBLE);
		iv_actionbar_back.setOnClickListener(this);

		// events
		btn_paramater_start.setOnClickListener(this);
		btn_paramater_stop.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The flag is saved before setButtonBackgroung runs because that method reads it back from
		// the preferences.
		switch (v.getId()) {
		case R.id.iv_actionbar_back:
			finish();
			overridePendingTransition(R.anim.left_to_right_back,
					R.anim.right_to_left_back);
			break;
		case R.id.btn_paramater_start:
			hamdolillahSharedPref.setStartNotificationt(true);
			setButtonBackgroung();
			startReceiverToShowNotification();
			break;
		case R.id.btn_paramater_stop:
			hamdolillahSharedPref.setStartNotificationt(false);
			setButtonBackgroung();
			cancelAlarm();
			break;
		}

	}

	/**
	 * Schedules a wake-up broadcast to NotificationReceiver every 60 * 1000 = 60000 ms, starting
	 * at 00:00:10 of the current day. That time has already passed by then, so AlarmManager
	 * delivers the first broadcast at once and repeats each minute after it.
	 */
	private void startReceiverToShowNotification() {
		Calendar calendar = Calendar.getInstance();
		// Set the alarm to start at 00:00:10
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 10);
		calendar.set(Calendar.AM_PM, Calendar.AM);

		// The NotificationReceiver will be called every minute
		Intent i = new Intent(getApplicationContext(),
				NotificationReceiver.class);
		// Request code 0 and the NotificationReceiver target must match cancelAlarm so both build
		// the same PendingIntent; FLAG_UPDATE_CURRENT reuses an existing one instead of adding a
		// second.
		PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(),
				0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) getApplicationContext()
				.getSystemService(Activity.ALARM_SERVICE);
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				60 * 1000, pi);
	}

	/**
	 * Rebuilds the PendingIntent with the same target and request code 0; PendingIntent matching
	 * ignores the flags, so this finds the scheduled one and cancel removes it.
	 */
	public void cancelAlarm() {
		Intent intent = new Intent(getApplicationContext(),
				NotificationReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(
				getApplicationContext(), 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) getApplicationContext()
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}

	/**
	 * Both buttons are reset first and then exactly one is highlighted, start when the stored
	 * StartNotification flag is true and stop otherwise.
	 */
	private void setButtonBackgroung() {
		btn_paramater_start.setBackgroundResource(R.drawable.button_drawable);
		btn_paramater_stop.setBackgroundResource(R.drawable.button_drawable);

		if (hamdolillahSharedPref.getBoolean("StartNotification"))
			btn_paramater_start
					.setBackgroundResource(R.drawable.button_drawable_pram_selected);
		else
			btn_paramater_stop
					.setBackgroundResource(R.drawable.button_drawable_pram_selected);
	}
}
