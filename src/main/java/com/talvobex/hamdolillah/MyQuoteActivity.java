/*
 * Shows a list of quotes in one of two modes chosen by the launching intent's "from" extra. With
 * "MyQuote" it lists the quotes in HamdolillahDatabaseStore and lets the user add more through a
 * popup. With any other value it hides the add button, and setTitle picks a title from the
 * "categorie" extra and fills the list from a bundled JSON asset read by loadJSONFromAsset and
 * getCategorieQuotes. onCreate also loads a banner ad and an interstitial, and
 * requestNewInterstitial reloads the interstitial after each close. hamdolillahDatabaseStore is
 * only created in MyQuote mode, which is also the only mode that leaves the add button visible.
 */
package com.talvobex.hamdolillah;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talvobex.hamdolillah.adapter.QuoteListAdapter;
import com.talvobex.hamdolillah.database.HamdolillahDatabaseStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyQuoteActivity extends ActionBarActivity implements OnClickListener {

	private ListView lv_myQuote_listview;
	private Button btn_myquote_add;
	private HamdolillahDatabaseStore hamdolillahDatabaseStore;
	/**
	 * Set in either mode of onCreate; the add popup later pushes a freshly queried list into it.
	 */
	private QuoteListAdapter quoteListAdapter;
	private TextView tv_actionbar_title;
	/**
	 * Kept as a field so setTitle can read the "categorie" extra after onCreate.
	 */
	private Intent intent;
	private ImageView iv_actionbar_back;
	/**
	 * Reloaded by the listener set in onCreate each time the ad is closed.
	 */
	InterstitialAd mInterstitialAd;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_quote_activity);
		// Load the advertisements.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"mokhtar_bold.ttf");
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		requestNewInterstitial();
		intent = getIntent();

		// The platform action bar's home, logo and title are turned off so only the
		// custom_actionbar view shows; the title text and back arrow looked up below are then
		// styled and wired.
		getActionBar().setDisplayHomeAsUpEnabled(false);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayUseLogoEnabled(false);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setCustomView(R.layout.custom_actionbar);

		lv_myQuote_listview = (ListView) findViewById(R.id.lv_myQuote_listview);
		btn_myquote_add = (Button) findViewById(R.id.btn_myquote_add);
		btn_myquote_add.setTypeface(face);
		tv_actionbar_title = (TextView) findViewById(R.id.tv_actionbar_title);
		tv_actionbar_title.setTypeface(face);
		iv_actionbar_back = (ImageView) findViewById(R.id.iv_actionbar_back);
		iv_actionbar_back.setVisibility(View.VISIBLE);
		iv_actionbar_back.setOnClickListener(this);

		// Picks the mode: "MyQuote" reads the local store, anything else shows a bundled category.
		if (intent.getStringExtra("from").equals("MyQuote")) {
			tv_actionbar_title.setText(R.string.myQuote);
			hamdolillahDatabaseStore = new HamdolillahDatabaseStore(
					getApplicationContext());

			this.quoteListAdapter = new QuoteListAdapter(MyQuoteActivity.this,
					hamdolillahDatabaseStore.getAllQuotes(), "MyQuote");

			lv_myQuote_listview.setAdapter(this.quoteListAdapter);
		} else {
			// Hiding the add button keeps openAddQutoPopupWindow out of reach here, since
			// hamdolillahDatabaseStore is never created in this branch.
			btn_myquote_add.setVisibility(View.GONE);
			setTitle();
		}

		// listener events
		btn_myquote_add.setOnClickListener(this);
	}

	/**
	 * Inflates add_quote_window into a focusable popup centred on screen, raises the soft keyboard
	 * and wires the confirm button. Empty text shows a toast and leaves the popup open; otherwise
	 * the popup closes, the text is inserted into the store and the whole list is queried again,
	 * so a typed "abc" appears after one insert and one full reload.
	 */
	public void openAddQutoPopupWindow() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.add_quote_window,
				(ViewGroup) findViewById(R.id.popupWindow));

		final EditText edt_quote = (EditText) layout
				.findViewById(R.id.edt_quote);

		final PopupWindow pwindo = new PopupWindow(layout,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pwindo.setOutsideTouchable(true);
		pwindo.setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.WHITE));
		pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
		// The animation style is set after showAtLocation, so the update call below is what
		// applies it and the touch and focus settings to the popup already showing.
		pwindo.setAnimationStyle(R.style.Animation);
		edt_quote.requestFocus();
		pwindo.setTouchable(true);
		pwindo.setFocusable(true);
		pwindo.update();

		// Posting with zero delay runs the keyboard toggle after the current message, once the
		// popup is attached and the edit field has focus.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);

		// The button with id btn_commentText_cancel acts as the confirm button of the popup.
		Button done = (Button) layout.findViewById(R.id.btn_commentText_cancel);
		done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only a zero-length entry is refused; whitespace-only text is still stored.
				if (edt_quote.getText().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"إضافة أذكار و أدعية خاصة بك", Toast.LENGTH_SHORT)
							.show();
				} else {
					pwindo.dismiss();

					hamdolillahDatabaseStore.insertQuote(edt_quote.getText()
							.toString());
					quoteListAdapter
							.updateQuoteList(hamdolillahDatabaseStore
									.getAllQuotes());
				}
			}
		});
	}

	/**
	 * Finishes directly instead of calling super, so the same exit animation as the back arrow is
	 * used.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.left_to_right_back,
				R.anim.right_to_left_back);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_actionbar_back:
			finish();
			overridePendingTransition(R.anim.left_to_right_back,
					R.anim.right_to_left_back);
			break;
		case R.id.btn_myquote_add:
			openAddQutoPopupWindow();
			break;
		}
	}

	/**
	 * Maps "categorie" 1 to 27 to a string resource for the title, shows "My Quote" for any other
	 * number, and treats a missing extra as 6. It then lists the same category in "Categorie"
	 * mode; for example 3 sets categorieThree and loads categorie-3.json.
	 */
	private void setTitle() {
		switch (intent.getIntExtra("categorie", 6)) {
		case 1:
			tv_actionbar_title.setText(R.string.categorieOne);
			break;
		case 2:
			tv_actionbar_title.setText(R.string.categorieTwo);
			break;
		case 3:
			tv_actionbar_title.setText(R.string.categorieThree);
			break;
		case 4:
			tv_actionbar_title.setText(R.string.categorieFourth);
			break;
		case 5:
			tv_actionbar_title.setText(R.string.categorieFive);
			break;
		case 6:
			tv_actionbar_title.setText(R.string.i6);
			break;
		case 7:
			tv_actionbar_title.setText(R.string.i7);
			break;
		case 8:
			tv_actionbar_title.setText(R.string.i8);
			break;
		case 9:
			tv_actionbar_title.setText(R.string.i9);
			break;
		case 10:
			tv_actionbar_title.setText(R.string.i10);
			break;
		case 11:
			tv_actionbar_title.setText(R.string.i11);
			break;
		case 12:
			tv_actionbar_title.setText(R.string.i12);
			break;
		case 13:
			tv_actionbar_title.setText(R.string.i13);
			break;
		case 14:
			tv_actionbar_title.setText(R.string.i14);
			break;
		case 15:
			tv_actionbar_title.setText(R.string.i15);
			break;
		case 16:
			tv_actionbar_title.setText(R.string.i16);
			break;
		case 17:
			tv_actionbar_title.setText(R.string.i17);
			break;
		case 18:
			tv_actionbar_title.setText(R.string.i18);
			break;
		case 19:
			tv_actionbar_title.setText(R.string.i19);
			break;
		case 20:
			tv_actionbar_title.setText(R.string.i20);
			break;
		case 21:
			tv_actionbar_title.setText(R.string.i21);
			break;
		case 22:
			tv_actionbar_title.setText(R.string.i22);
			break;
		case 23:
			tv_actionbar_title.setText(R.string.i23);
			break;
		case 24:
			tv_actionbar_title.setText(R.string.i24);
			break;
		case 25:
			tv_actionbar_title.setText(R.string.i25);
			break;
		case 26:
			tv_actionbar_title.setText(R.string.i26);
			break;
		case 27:
			tv_actionbar_title.setText(R.string.i27);
			break;
		default:
			tv_actionbar_title.setText("My Quote");
			break;
		}
		this.quoteListAdapter = new QuoteListAdapter(MyQuoteActivity.this,
				this.getCategorieQuotes(intent.getIntExtra("categorie", 6)),
				"Categorie");
		lv_myQuote_listview.setAdapter(this.quoteListAdapter);
	}

	/**
	 * Opens categorie-N.json for N from 1 to 27, reads it in one buffer, decodes it as UTF-8 and
	 * parses it as a JSON array. The separate if chains test distinct values, so at most one file
	 * is opened. An IOException is only printed, which leaves json null when the array is built.
	 */
	public JSONArray loadJSONFromAsset(int categorie) throws JSONException {
		String json = null;
		InputStream is = null;
		try {
			if (categorie == 1)
				is = getAssets().open("categorie-1.json");
			else if (categorie == 2)
				is = getAssets().open("categorie-2.json");
			else if (categorie == 3)
				is = getAssets().open("categorie-3.json");
			else if (categorie == 4)
				is = getAssets().open("categorie-4.json");
			else if (categorie == 5)
				is = getAssets().open("categorie-5.json");

			if (categorie == 6)
				is = getAssets().open("categorie-6.json");
			else if (categorie == 7)
				is = getAssets().open("categorie-7.json");
			else if (categorie == 8)
				is = getAssets().open("categorie-8.json");
			else if (categorie == 9)
				is = getAssets().open("categorie-9.json");
			else if (categorie == 10)
				is = getAssets().open("categorie-10.json");

			if (categorie == 11)
				is = getAssets().open("categorie-11.json");
			else if (categorie == 12)
				is = getAssets().open("categorie-12.json");
			else if (categorie == 13)
				is = getAssets().open("categorie-13.json");
			else if (categorie == 14)
				is = getAssets().open("categorie-14.json");
			else if (categorie == 15)
				is = getAssets().open("categorie-15.json");

			if (categorie == 16)
				is = getAssets().open("categorie-16.json");
			else if (categorie == 17)
				is = getAssets().open("categorie-17.json");
			else if (categorie == 18)
				is = getAssets().open("categorie-18.json");
			else if (categorie == 19)
				is = getAssets().open("categorie-19.json");
			else if (categorie == 20)
				is = getAssets().open("categorie-20.json");

			if (categorie == 21)
				is = getAssets().open("categorie-21.json");
			else if (categorie == 22)
				is = getAssets().open("categorie-22.json");
			else if (categorie == 23)
				is = getAssets().open("categorie-23.json");
			else if (categorie == 24)
				is = getAssets().open("categorie-24.json");
			else if (categorie == 25)
				is = getAssets().open("categorie-25.json");
			else if (categorie == 26)
				is = getAssets().open("categorie-26.json");
			else if (categorie == 27)
				is = getAssets().open("categorie-27.json");

			// The buffer is sized from available() and filled by a single read before the stream
			// is closed.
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

	/**
	 * Collects the "quote" string of each object in the category array, in array order; for
	 * [{"quote":"a"},{"quote":"b"}] it returns ["a","b"]. A JSONException is printed and null is
	 * returned.
	 */
	private List<String> getCategorieQuotes(int categorie) {
		List<String> objectList = new ArrayList<String>();

		try {
			JSONArray jsonArray = loadJSONFromAsset(categorie);
			for (int i = 0; i < jsonArray.length(); i++) {
				objectList.add(jsonArray.getJSONObject(i).getString("quote"));
			}
			return objectList;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Called once from onCreate and again from onAdClosed, so a new interstitial starts loading
	 * after each one is dismissed.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		mInterstitialAd.loadAd(adRequest);
	}
}
