/*
 * Checks that each category button on CategorieActivity opens MyQuoteActivity for that category,
 * with the matching title and quote list. BUTTONS and TITLES are parallel arrays: index i pairs a
 * button with its title, with category number i + 1 and with the asset categorie-(i+1).json.
 * Adding a category therefore means extending both arrays in the same order. The test ends by
 * checking that the back arrow finishes the screen.
 */
package com.talvobex.hamdolillah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategorieActivityTest {

	private static final int[] BUTTONS = { R.id.btn_categorie_one, R.id.btn_categorie_two, R.id.btn_categorie_three,
			R.id.btn_categorie_fourth, R.id.btn_categorie_five, R.id.i6, R.id.i7, R.id.i8, R.id.i9, R.id.i10, R.id.i11,
			R.id.i12, R.id.i13, R.id.i14, R.id.i15, R.id.i16, R.id.i17, R.id.i18, R.id.i19, R.id.i20, R.id.i21,
			R.id.i22, R.id.i23, R.id.i24, R.id.i25, R.id.i26, R.id.i27 };
	private static final int[] TITLES = { R.string.categorieOne, R.string.categorieTwo, R.string.categorieThree,
			R.string.categorieFourth, R.string.categorieFive, R.string.i6, R.string.i7, R.string.i8, R.string.i9,
			R.string.i10, R.string.i11, R.string.i12, R.string.i13, R.string.i14, R.string.i15, R.string.i16,
			R.string.i17, R.string.i18, R.string.i19, R.string.i20, R.string.i21, R.string.i22, R.string.i23,
			R.string.i24, R.string.i25, R.string.i26, R.string.i27 };

	/** Each button opens its category: that title and that asset's quotes, in file order. */
	@Test
	public void everyCategoryButtonOpensItsTitleAndQuotes() throws Exception {
		// One activity serves every click. getNextStartedActivity consumes each recorded intent,
		// so each pass of the loop sees only the intent its own click started.
		CategorieActivity activity = Robolectric.buildActivity(CategorieActivity.class).setup().get();
		for (int i = 0; i < BUTTONS.length; i++) {
			activity.findViewById(BUTTONS[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(MyQuoteActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals("Categorie", intent.getStringExtra("from"));
			// Categories are numbered from 1, so the first button sends 1 and the default of 0
			// never matches.
			assertEquals(i + 1, intent.getIntExtra("categorie", 0));

			// Building the quote screen from the captured intent checks what the receiving side
			// does with the extras, not just that the extras were sent.
			MyQuoteActivity quotes = Robolectric.buildActivity(MyQuoteActivity.class, intent).setup().get();
			assertEquals(activity.getString(TITLES[i]),
					((TextView) quotes.findViewById(R.id.tv_actionbar_title)).getText().toString());
			JSONArray asset = new JSONArray(new String(
					activity.getAssets().open("categorie-" + (i + 1) + ".json").readAllBytes(), "UTF-8"));
			ListAdapter adapter = ((ListView) quotes.findViewById(R.id.lv_myQuote_listview)).getAdapter();
			assertEquals(asset.length(), adapter.getCount());
			for (int q = 0; q < asset.length(); q++) {
				// Each row is built straight from the adapter with a throwaway parent, so every
				// quote in the asset is checked, not only the rows a real layout would put on
				// screen.
				TextView row = (TextView) adapter.getView(q, null, new ListView(quotes)).findViewById(R.id.tv_quoteRow_quote);
				assertEquals(asset.getJSONObject(q).getString("quote"), row.getText().toString());
			}
		}
		activity.findViewById(R.id.iv_actionbar_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
