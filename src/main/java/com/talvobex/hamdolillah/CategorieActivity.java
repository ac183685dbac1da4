/*
 * Shows 27 category buttons under a custom action bar and opens the quote list for the chosen
 * category. onCreate loads the font, starts the first interstitial ad load, sets up the action bar
 * and wires every button to onClick. onClick turns the tapped view's id into a category number
 * from 1 to 27 and hands it to redirectToQuoteList. It shows the interstitial only if one has
 * finished loading. Closing an ad calls requestNewInterstitial, so a fresh ad loads for a later
 * tap.
 */
package com.talvobex.hamdolillah;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.talvobex.constant.Constant;

public class CategorieActivity extends ActionBarActivity implements View.OnClickListener{

	private TextView tv_actionbar_title;
	private ImageView iv_actionbar_back;
	/**
	 * Shared by onCreate, the close listener and onClick; it is reloaded after each close so
	 * isLoaded can be true again on a later tap.
	 */
	InterstitialAd mInterstitialAd;
	/**
	 * There is one field per category: buttons one to five use btn_categorie ids, six to
	 * twenty-seven use i6 to i27, and onClick maps each id to the matching number.
	 */
	private Button btn_categorie_one,btn_categorie_two,btn_categorie_three,btn_categorie_fourth,btn_categorie_five,btn_categorie_six,btn_categorie_seven,
	btn_categorie_eight,btn_categorie_nine,btn_categorie_ten,btn_categorie_eleven,btn_categorie_twelve,btn_categorie_thirteen,btn_categorie_fourteen,
	
	btn_categorie_fifteen,btn_categorie_sixteen,btn_categorie_seventeen,btn_categorie_eighteen,
	btn_categorie_nineteen,btn_categorie_twenty,btn_categorie_twenty_one,btn_categorie_twenty_two,
	btn_categorie_twenty_three,btn_categorie_twenty_four,btn_categorie_twenty_five,btn_categorie_twenty_six,btn_categorie_twenty_seven;

	private ScrollView mScrollView;
	/**
	 * The load is asynchronous, so isLoaded stays false until it completes and taps before then
	 * get no ad; the builder also registers a test device id.
	 */
	private void requestNewInterstitial() {
		  AdRequest adRequest = new AdRequest.Builder()
		      .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
		      .build();

		  mInterstitialAd.loadAd(adRequest);
		}
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.categorie_activity);
		// One typeface is created from the asset and reused for the title and all 27 buttons.
		Typeface face = Typeface.createFromAsset(getAssets(),"mokhtar_bold.ttf");
		
		
		// The ad object is bound to this activity and gets its unit id before any load starts.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

		// Each close starts a new load, so later taps can show another ad.
		mInterstitialAd.setAdListener(new AdListener() {
		  @Override
		  public void onAdClosed() {
		    requestNewInterstitial();
		  }
		});

		// This first load starts early so an ad may be ready by the first tap.
		requestNewInterstitial();
		
		
		
		// Uses the platform action bar, which the NewApi suppression covers; the home icon and
		// logo are hidden and the custom layout takes their place.
		getActionBar().setDisplayHomeAsUpEnabled(false);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayUseLogoEnabled(false);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setCustomView(R.layout.custom_actionbar);
		
		// The title and back arrow belong to the custom action bar view, so they are looked up
		// only after setCustomView.
		tv_actionbar_title=(TextView)findViewById(R.id.tv_actionbar_title);
		// Right gravity aligns the title text to the right edge of its view.
		tv_actionbar_title.setGravity(Gravity.RIGHT);
		tv_actionbar_title.setTypeface(face);
		
		iv_actionbar_back=(ImageView)findViewById(R.id.iv_actionbar_back);
		// The back arrow is made visible here; its click handler is set at the end of onCreate.
		iv_actionbar_back.setVisibility(View.VISIBLE);
		tv_actionbar_title.setText(R.string.categories);
		
		
		mScrollView=(ScrollView)findViewById(R.id.hassan);
		
		
		
		/**Declaration of Button */
		btn_categorie_one=(Button)findViewById(R.id.btn_categorie_one);
		// Each lookup is followed by the shared typeface; an id missing from the layout would make
		// setTypeface throw NullPointerException.
		btn_categorie_one.setTypeface(face);
		
		btn_categorie_two=(Button)findViewById(R.id.btn_categorie_two);
		btn_categorie_two.setTypeface(face);
		
		btn_categorie_three=(Button)findViewById(R.id.btn_categorie_three);
		btn_categorie_three.setTypeface(face);
		
		btn_categorie_fourth=(Button)findViewById(R.id.btn_categorie_fourth);
		btn_categorie_fourth.setTypeface(face);
		
		btn_categorie_five=(Button)findViewById(R.id.btn_categorie_five);
		btn_categorie_five.setTypeface(face);
		
		// From category six on, the layout ids follow the iN pattern instead of btn_categorie
		// names.
		btn_categorie_six=(Button)findViewById(R.id.i6);
		btn_categorie_six.setTypeface(face);
		
		btn_categorie_seven=(Button)findViewById(R.id.i7);
		btn_categorie_seven.setTypeface(face);
		
		btn_categorie_eight=(Button)findViewById(R.id.i8);
		btn_categorie_eight.setTypeface(face);
		
		btn_categorie_nine=(Button)findViewById(R.id.i9);
		btn_categorie_nine.setTypeface(face);
		
		btn_categorie_ten=(Button)findViewById(R.id.i10);
		btn_categorie_ten.setTypeface(face);
		
		btn_categorie_eleven=(Button)findViewById(R.id.i11);
		btn_categorie_eleven.setTypeface(face);
		
		
		btn_categorie_twelve=(Button)findViewById(R.id.i12);
		btn_categorie_twelve.setTypeface(face);
		
		
		btn_categorie_thirteen=(Button)findViewById(R.id.i13);
		btn_categorie_thirteen.setTypeface(face);
		
		
		btn_categorie_fourteen=(Button)findViewById(R.id.i14);
		btn_categorie_fourteen.setTypeface(face);
		
		
		btn_categorie_fifteen=(Button)findViewById(R.id.i15);
		btn_categorie_fifteen.setTypeface(face);
		
		
		btn_categorie_sixteen=(Button)findViewById(R.id.i16);
		btn_categorie_sixteen.setTypeface(face);
		
		
		btn_categorie_seventeen=(Button)findViewById(R.id.i17);
		btn_categorie_seventeen.setTypeface(face);
		
		
		btn_categorie_eighteen=(Button)findViewById(R.id.i18);
		btn_categorie_eighteen.setTypeface(face);
		
		
		btn_categorie_nineteen=(Button)findViewById(R.id.i19);
		btn_categorie_nineteen.setTypeface(face);
		
		
		btn_categorie_twenty=(Button)findViewById(R.id.i20);
		btn_categorie_twenty.setTypeface(face);
		
		
		btn_categorie_twenty_one=(Button)findViewById(R.id.i21);
		btn_categorie_twenty_one.setTypeface(face);
		
		
		btn_categorie_twenty_two=(Button)findViewById(R.id.i22);
		btn_categorie_twenty_two.setTypeface(face);
		
		
		btn_categorie_twenty_three=(Button)findViewById(R.id.i23);
		btn_categorie_twenty_three.setTypeface(face);
		
		
		btn_categorie_twenty_four=(Button)findViewById(R.id.i24);
		btn_categorie_twenty_four.setTypeface(face);
		
		
		btn_categorie_twenty_five=(Button)findViewById(R.id.i25);
		btn_categorie_twenty_five.setTypeface(face);
		
		
		btn_categorie_twenty_six=(Button)findViewById(R.id.i26);
		btn_categorie_twenty_six.setTypeface(face);
		
		
		btn_categorie_twenty_seven=(Button)findViewById(R.id.i27);
		btn_categorie_twenty_seven.setTypeface(face);

		
		
		// All 27 buttons share this activity as listener; the registration order does not matter
		// because onClick switches on the id.
		btn_categorie_one.setOnClickListener(this);
		btn_categorie_two.setOnClickListener(this);
		btn_categorie_three.setOnClickListener(this);
		btn_categorie_fourth.setOnClickListener(this);
		btn_categorie_five.setOnClickListener(this);
		btn_categorie_six.setOnClickListener(this);
		btn_categorie_seven.setOnClickListener(this);
		btn_categorie_eight.setOnClickListener(this);
		btn_categorie_nine.setOnClickListener(this);
		btn_categorie_ten.setOnClickListener(this);
		btn_categorie_twenty_seven.setOnClickListener(this);
		btn_categorie_eleven.setOnClickListener(this);
		btn_categorie_twelve.setOnClickListener(this);
		btn_categorie_thirteen.setOnClickListener(this);
		btn_categorie_fourteen.setOnClickListener(this);
		btn_categorie_twenty_six.setOnClickListener(this);
		btn_categorie_fifteen.setOnClickListener(this);
		btn_categorie_sixteen.setOnClickListener(this);
		btn_categorie_seventeen.setOnClickListener(this);
		btn_categorie_eighteen.setOnClickListener(this);
		btn_categorie_twenty_five.setOnClickListener(this);
		btn_categorie_nineteen.setOnClickListener(this);
		btn_categorie_twenty.setOnClickListener(this);
		btn_categorie_twenty_one.setOnClickListener(this);
		btn_categorie_twenty_two.setOnClickListener(this);
		btn_categorie_twenty_four.setOnClickListener(this);
		btn_categorie_twenty_three.setOnClickListener(this);
		
		// The back arrow has its own listener instead of a case in onClick.
		iv_actionbar_back.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish is followed by overridePendingTransition, so the exit uses the two back
				// animations instead of the default.
				finish();
				overridePendingTransition(R.anim.left_to_right_back, R.anim.right_to_left_back);
			}
		});
		
	}

	
	
	
	@Override
	public void onClick(View v) {
		// Each case calls redirectToQuoteList first and then shows the interstitial if it is
		// loaded; for example, the i12 button opens category 12, and when no ad is ready the quote
		// list opens without one.
		switch (v.getId()) {
		// Buttons one to five keep their btn_categorie ids, and their numbers follow that naming.
		case R.id.btn_categorie_one:
			
			redirectToQuoteList(1);
			if (mInterstitialAd.isLoaded()) {
				  mInterstitialAd.show();
				}
			break;
		case R.id.btn_categorie_two:
			
			redirectToQuoteList(2);
			if (mInterstitialAd.isLoaded()) {
				  mInterstitialAd.show();
				}
			break;
		case R.id.btn_categorie_three:
			
			redirectToQuoteList(3);
			if (mInterstitialAd.isLoaded()) {
				  mInterstitialAd.show();
				}
			break;
		case R.id.btn_categorie_fourth:
			
			redirectToQuoteList(4);
			if (mInterstitialAd.isLoaded()) {
				  mInterstitialAd.show();
				}
			
			break;
		case R.id.btn_categorie_five:
			
			redirectToQuoteList(5);
			if (mInterstitialAd.isLoaded()) {
				  mInterstitialAd.show();
				}
			
			break;
		// From here on the cases match the iN ids, with N equal to the category number passed on.
		case R.id.i6:
			
			redirectToQuoteList(6);
			if (mInterstitialAd.isLoaded()) {
				  mInterstitialAd.show();
				}
			
			break;
		case R.id.i7:
			
			redirectToQuoteList(7);
			if (mInterstitialAd.isLoaded()) {
				  mInterstitialAd.show();
				}
			
			break;
			
	case R.id.i8:
			
			redirectToQuoteList(8);
			if (mInterstitialAd.isLoaded()) {
				  mInterstitialAd.show();
				}
			
			break;
			
	case R.id.i9:
		
		redirectToQuoteList(9);
		if (mInterstitialAd.isLoaded()) {
			  mInterstitialAd.show();
			}
		
		break;
			
	case R.id.i10:
		
		redirectToQuoteList(10);
		if (mInterstitialAd.isLoaded()) {
			  mInterstitialAd.show();
			}
		
		break;
			
	case R.id.i11:
	
	redirectToQuoteList(11);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	case R.id.i12:
	
	redirectToQuoteList(12);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	case R.id.i13:
	
	redirectToQuoteList(13);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	case R.id.i14:
	
	redirectToQuoteList(14);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	case R.id.i15:
	
	redirectToQuoteList(15);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	case R.id.i16:
	
	redirectToQuoteList(16);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	case R.id.i17:
	
	redirectToQuoteList(17);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	case R.id.i18:
	
	redirectToQuoteList(18);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	case R.id.i19:
	
	redirectToQuoteList(19);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	case R.id.i20:
	
	redirectToQuoteList(20);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	case R.id.i21:
	
	redirectToQuoteList(21);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	case R.id.i22:
	
	redirectToQuoteList(22);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}

	break;
			
	case R.id.i23:
	
	redirectToQuoteList(23);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	case R.id.i24:
	
	redirectToQuoteList(24);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	case R.id.i25:
	
	redirectToQuoteList(25);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	case R.id.i26:
	
	redirectToQuoteList(26);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;
			
	// This is the last category; 27 matches the count of buttons wired in onCreate.
	case R.id.i27:
	
	redirectToQuoteList(27);
	if (mInterstitialAd.isLoaded()) {
		  mInterstitialAd.show();
		}
	
	break;

		// Clicks from any other view are ignored.
		default:
			break;
		}
		
	}
	
	
	
	
	
	/**
	 * Builds an intent for MyQuoteActivity with two extras: From set to CATEGORIE, and the
	 * category number under the literal key categorie, which is not defined in Constant.
	 */
	private void redirectToQuoteList(int categorieNumber) 
	{
		Intent intent =new Intent(getApplicationContext(),MyQuoteActivity.class);
		intent.putExtra(Constant.MainActivity.From, Constant.MainActivity.CATEGORIE);
		// categorieNumber is 1 to 27 for every call in onClick.
		intent.putExtra("categorie",categorieNumber);
		startActivity(intent);
	}
	
}
