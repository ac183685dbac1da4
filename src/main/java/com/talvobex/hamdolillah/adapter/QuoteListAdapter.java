/*
 * Shows quote strings one per row in an Arabic font loaded from assets, in a mode chosen by the
 * from string: "Categorie" hides the delete icon and "MyQuote" hides the four read-count labels.
 * Where the labels show, a row tap steps the visible label from 3 down to 0, and one more tap
 * removes the quote from the list in memory only. The delete icon asks for confirmation, then
 * removes the text from the database store and from the list. The adapter works on the very list
 * object it is given, which updateQuoteList clears and refills.
 */
package com.talvobex.hamdolillah.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvobex.hamdolillah.R;
import com.talvobex.hamdolillah.database.HamdolillahDatabaseStore;

import java.util.Collections;
import java.util.List;

public class QuoteListAdapter extends BaseAdapter {

	private Context context;
	private List<String> quoteList;
	private HamdolillahDatabaseStore hamdolillahDatabaseStore;
	private String from;

	public QuoteListAdapter(Context c, List<String> quoteList, String from) {
		this.context = c;
		this.quoteList = quoteList;
		hamdolillahDatabaseStore = new HamdolillahDatabaseStore(context);
		this.from = from;
	}

	public int getCount() {
		// A null list gives zero rows instead of failing.
		return (quoteList != null) ? quoteList.size() : 0;
	}

	/**
	 * Returns the position itself, not the quote; the text is read from quoteList directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	int count = 3;

	@SuppressLint("NewApi")
	public View getView(final int position, View view, final ViewGroup parent) {

		@SuppressWarnings("static-access")
		View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_quote_list_row, parent,
				false);

		Typeface myTypeFaceArabic = Typeface.createFromAsset(this.context.getAssets(),
				"aga-dimnah-regular.ttf");

		final TextView tv_quoteRow_quote = (TextView) viewItem.findViewById(R.id.tv_quoteRow_quote);
		tv_quoteRow_quote.setTypeface(myTypeFaceArabic);
		tv_quoteRow_quote.setText(quoteList.get(position));
		ImageView iv_quote_delete = (ImageView) viewItem.findViewById(R.id.iv_quote_delete);
		// from must be non-null; any value other than the two checked shows both the icon and the
		// labels.
		if (from.equals("Categorie")) {
			iv_quote_delete.setVisibility(View.GONE);
		}
		iv_quote_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteQuote(tv_quoteRow_quote, position);
			}
		});
		final TextView tv_numberOfRead3 = (TextView) viewItem.findViewById(R.id.tv_numberOfRead3);
		final TextView tv_numberOfRead2 = (TextView) viewItem.findViewById(R.id.tv_numberOfRead2);
		final TextView tv_numberOfRead1 = (TextView) viewItem.findViewById(R.id.tv_numberOfRead1);
		final TextView tv_numberOfRead0 = (TextView) viewItem.findViewById(R.id.tv_numberOfRead0);
		// With all labels hidden, no branch of the row tap below matches, so taps do nothing in
		// this mode.
		if (from.equals("MyQuote")) {
			tv_numberOfRead3.setVisibility(View.GONE);
			tv_numberOfRead2.setVisibility(View.GONE);
			tv_numberOfRead1.setVisibility(View.GONE);
			tv_numberOfRead0.setVisibility(View.GONE);
		}
		LinearLayout ll_quoteRow_main = (LinearLayout) viewItem.findViewById(R.id.ll_quoteRow_main);
		// Each tap counts down the remaining reads; after the last one the quote leaves the list
		ll_quoteRow_main.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The countdown lives only in label visibility on a freshly inflated row, so any
				// rebuild, such as after notifyDataSetChanged, starts again from the layout's
				// initial state. If label 3 starts shown, taps one to three move it to 2, 1 and 0,
				// and the fourth removes the quote.
				if (tv_numberOfRead3.isShown()) {
					tv_numberOfRead3.setVisibility(View.GONE);
					tv_numberOfRead2.setVisibility(View.VISIBLE);
				} else if (tv_numberOfRead2.isShown()) {
					tv_numberOfRead2.setVisibility(View.GONE);
					tv_numberOfRead1.setVisibility(View.VISIBLE);
				} else if (tv_numberOfRead1.isShown()) {
					tv_numberOfRead1.setVisibility(View.GONE);
					tv_numberOfRead0.setVisibility(View.VISIBLE);
				} else if (tv_numberOfRead0.isShown()) {
					// position is an int, so this removes by index, not by equal text as the
					// delete action does.
					quoteList.remove(position);
					notifyDataSetChanged();
				}
			}
		});

		return viewItem;
	}

	public void updateQuoteList(List<String> newList) {
		// Clearing first means that passing this adapter's own list object leaves it empty; the
		// list must also allow clear and addAll.
		quoteList.clear();
		quoteList.addAll(newList);
		this.notifyDataSetChanged();
	}

	private static boolean flag3 = true, flag2 = false, flag1 = false, flag0 = false;

	private void deleteQuote(final TextView tvQuote, final int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_rack_item, null);
		// The context given to the constructor must be an Activity or this cast fails.
		AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
		builder.setView(view);
		final AlertDialog alertDialog = builder.create();
		alertDialog.show();

		Button btn_yes = (Button) view.findViewById(R.id.btn_yes);
		btn_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
				// Deletes by text, so every stored copy of the same quote goes, and so does every
				// row that shows it.
				hamdolillahDatabaseStore.deleteQuote(tvQuote.getText().toString());
				quoteList.removeAll(Collections.singleton(quoteList.get(position)));
				notifyDataSetChanged();
			}
		});
		Button btn_no = (Button) view.findViewById(R.id.btn_no);
		btn_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
			}
		});
	}
}
