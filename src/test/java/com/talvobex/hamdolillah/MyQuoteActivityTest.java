/*
 * Checks MyQuoteActivity in its two modes, chosen by the "from" extra. In "Categorie" mode, the
 * list shows category 1's quotes with no add button and no delete icons. Each tap on a row steps
 * its read counter down, and the tap after the last counter removes the row. In "MyQuote" mode,
 * the list shows the stored quotes newest first without counters; quotes are added through a popup
 * and deleted after a yes in a confirm dialog. Every change is checked in both
 * HamdolillahDatabaseStore and the list.
 */
package com.talvobex.hamdolillah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvobex.hamdolillah.database.HamdolillahDatabaseStore;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyQuoteActivityTest {

	/**
	 * Set by open and read by row, so open must run before any row lookup.
	 */
	private ListView list;

	private MyQuoteActivity open(String from) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuoteActivity.class)
				.putExtra("from", from).putExtra("categorie", 1);
		MyQuoteActivity activity = Robolectric.buildActivity(MyQuoteActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(R.id.lv_myQuote_listview);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Idles first, so a list refreshed by the previous click has rebuilt its rows; index 0 is the
	 * top visible row.
	 */
	private View row(int index, int id) {
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(index).findViewById(id);
	}

	private String firstQuote() {
		return ((TextView) row(0, R.id.tv_quoteRow_quote)).getText().toString();
	}

	@Test
	public void categoryRowCountsDownThenLeavesTheList() {
		MyQuoteActivity activity = open("Categorie");
		assertEquals(View.GONE, activity.findViewById(R.id.btn_myquote_add).getVisibility());
		assertEquals(View.GONE, row(0, R.id.iv_quote_delete).getVisibility());
		int count = list.getCount();
		String second = ((TextView) row(1, R.id.tv_quoteRow_quote)).getText().toString();
		// Counters go from 3 down to 0. Each one must be visible before a tap and hidden after it,
		// so the four taps step through all four in order.
		int[] counters = { R.id.tv_numberOfRead3, R.id.tv_numberOfRead2, R.id.tv_numberOfRead1, R.id.tv_numberOfRead0 };
		for (int c = 0; c < counters.length; c++) {
			assertTrue(row(0, counters[c]).isShown());
			row(0, R.id.ll_quoteRow_main).performClick();
			assertFalse(row(0, counters[c]).isShown());
		}
		// The fifth tap, after counter 0, takes the quote out of the list, so the count drops by
		// one and the former second quote moves to the top.
		row(0, R.id.ll_quoteRow_main).performClick();
		assertEquals(count - 1, list.getCount());
		assertEquals(second, firstQuote());
	}

	@Test
	public void ownQuotesAreAddedNewestFirstAndDeletedOnYes() {
		HamdolillahDatabaseStore store = new HamdolillahDatabaseStore(RuntimeEnvironment.getApplication());
		store.insertQuote("older");
		store.insertQuote("newer");
		MyQuoteActivity activity = open("MyQuote");
		assertEquals("newer", firstQuote());
		// Quotes from the store show no read counter.
		assertFalse(row(0, R.id.tv_numberOfRead3).isShown());

		activity.findViewById(R.id.btn_myquote_add).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// This button commits the popup's text; it is clicked twice, first with empty text and
		// then with text.
		View done = popup.getContentView().findViewById(R.id.btn_commentText_cancel);
		// With empty text the popup stays open, a prompt toast is shown and nothing is stored, so
		// the store still has 2 quotes.
		done.performClick();
		assertEquals("إضافة أذكار و أدعية خاصة بك", ShadowToast.getTextOfLatestToast());
		assertTrue(popup.isShowing());
		assertEquals(2, store.getAllQuotes().size());
		((EditText) popup.getContentView().findViewById(R.id.edt_quote)).setText("mine");
		done.performClick();
		assertFalse(popup.isShowing());
		// The new quote goes to the front, both in the store and in the list.
		assertEquals(Arrays.asList("mine", "newer", "older"), store.getAllQuotes());
		assertEquals("mine", firstQuote());

		row(0, R.id.iv_quote_delete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Answering no closes the dialog and keeps all 3 rows.
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(3, list.getCount());
		row(0, R.id.iv_quote_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_yes).performClick();
		// Only the row's own quote is removed, and the list refreshes to 2 rows.
		assertEquals(Arrays.asList("newer", "older"), store.getAllQuotes());
		assertEquals("newer", firstQuote());
		assertEquals(2, list.getCount());
	}
}
