/*
 * Checks that MyAppListActivity lists three apps. Each row takes its name, description and link
 * from the same index of three string arrays, and its image from one of three drawables. Tapping a
 * row's image or its description must open the row's link in a view intent started in a new task.
 * The back arrow then finishes the screen.
 */
package com.talvobex.hamdolillah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAppListActivityTest {

	@Test
	public void rowsShowTheAppsAndOpenTheirLinks() {
		MyAppListActivity activity = Robolectric.buildActivity(MyAppListActivity.class).setup().get();
		// Idling lets the list finish laying out its rows before the visible children are counted.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.lv_myApp_listview);
		String[] names = activity.getResources().getStringArray(R.array.appNameArray);
		String[] descriptions = activity.getResources().getStringArray(R.array.appDescription);
		String[] links = activity.getResources().getStringArray(R.array.appLink);
		// Row images are expected in this order, so index i matches the i-th entry of each string
		// array.
		int[] images = { R.drawable.one, R.drawable.two, R.drawable.tree };
		assertEquals(3, list.getChildCount());
		for (int i = 0; i < 3; i++) {
			View row = list.getChildAt(i);
			ImageView image = (ImageView) row.findViewById(R.id.iv_appListRow_image);
			assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
			assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_appListRow_title)).getText().toString());
			TextView description = (TextView) row.findViewById(R.id.tv_appListRow_description);
			assertEquals(descriptions[i], description.getText().toString());
			// The image and the description are separate tap targets, and both must lead to the
			// same link.
			for (View tapped : new View[] { image, description }) {
				tapped.performClick();
				// The intent is read from the application's record of started activities, where it
				// appears even though it carries the new-task flag.
				Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, intent.getAction());
				assertEquals(links[i], intent.getDataString());
				// The flag is checked by mask, so other flags may also be set on the intent.
				assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}
		activity.findViewById(R.id.iv_actionbar_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
