/*
 * Shows a fixed list of other apps: three drawables are paired by index with name, description and
 * link string arrays from resources. Each entry is wrapped in a MyAppListItem and handed to
 * AppListArrayAdaptor for the ListView. The back icon in the custom action bar shows the
 * interstitial if one is loaded and then finishes the activity. The interstitial is loaded in
 * onCreate and reloaded whenever it is closed.
 */
package com.talvobex.hamdolillah;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.talvobex.hamdolillah.adapter.AppListArrayAdaptor;
import com.talvobex.hamdolillah.adapter.MyAppListItem;

import java.util.ArrayList;
import java.util.List;

public class MyAppListActivity extends ActionBarActivity{

	private TextView tv_actionbar_title;
	
	InterstitialAd mInterstitialAd;
	
	private ImageView iv_actionbar_back;
	
	private ListView lv_myApp_listview;
	
	private AppListArrayAdaptor appListArrayAdaptor;
	
	/**
	 * The length of this array sets how many rows are built, so each string array must hold at
	 * least this many entries.
	 */
	private int [] appImage={R.drawable.one,R.drawable.two,R.drawable.tree};
	private String [] appname;
	private String [] appDescription;
	private String [] appLink;
	
	private List<MyAppListItem> appListItems=new ArrayList<MyAppListItem>();
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_applist_activity);
		
		final Typeface face = Typeface.createFromAsset(getAssets(),"mokhtar_bold.ttf");
		
		mInterstitialAd = new InterstitialAd(this);
		
	    mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    // Reloads after close so the next back tap can show an ad again.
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
		
		appname=getApplicationContext().getResources().getStringArray(R.array.appNameArray);
		appDescription=getApplicationContext().getResources().getStringArray(R.array.appDescription);
		appLink=getApplicationContext().getResources().getStringArray(R.array.appLink);
		
		lv_myApp_listview=(ListView)findViewById(R.id.lv_myApp_listview);  
		
		tv_actionbar_title = (TextView)findViewById(R.id.tv_actionbar_title);
		tv_actionbar_title.setTypeface(face);
		
		iv_actionbar_back=(ImageView)findViewById(R.id.iv_actionbar_back);
		iv_actionbar_back.setVisibility(View.VISIBLE);
		
		tv_actionbar_title.setText("أفضل التطبيقات الإسلامية");
		
		// Shows a loaded interstitial, if any, then finishes the activity at once without waiting
		// for the ad to close.
		iv_actionbar_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				
				// show advertising intersitial
				  if (mInterstitialAd.isLoaded()) {
					  mInterstitialAd.show();
				  }
				
				MyAppListActivity.this.finish();
			}
		});
		
		// Index i ties the image to the i-th name, description and link; a shorter string array
		// throws ArrayIndexOutOfBoundsException here.
		for (int i = 0; i < appImage.length; i++)
		{
			MyAppListItem appListItem=new MyAppListItem();
			appListItem.setAppImage(appImage[i]);
			appListItem.setAppDescription(appDescription[i]);
			appListItem.setAppName(appname[i]);
			appListItem.setAppLink(appLink[i]);
			appListItems.add(appListItem);
		}
		
		appListArrayAdaptor=new AppListArrayAdaptor(getApplicationContext(),R.id.lv_myApp_listview, appListItems);
        lv_myApp_listview.setAdapter(appListArrayAdaptor);
        
	}
	
	/**
	 * Sends the same request as the home screen, flagged with a test device id; called from
	 * onCreate and after each close.
	 */
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	      .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
	      .build();
	    
	    mInterstitialAd.loadAd(adRequest);
	}
	
}
