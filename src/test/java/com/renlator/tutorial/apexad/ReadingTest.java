/*
 * Drives list and read through Robolectric as a phone would, then checks their text, the intents
 * they start and the urls they load against the string array R.array.list. The helpers share one
 * rule: entry i has the title titles[i] and the page i.html in the assets folder Config.urlFile.
 * read is opened with the extras "ten" (the array's resource id as a string), "vt" (the index as a
 * string) and "nameforder". Each test builds its activities afresh, so no screen state passes from
 * one test to the next.
 */
package com.renlator.tutorial.apexad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tortator.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The start screen, search, share, opening and reading an entry, next and
 * previous, and adapter_list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	/**
	 * Read from the app's resources for each test instance. Every expected title and the counter's
	 * upper bound come from here, so a new entry also needs its own page in assets.
	 */
	private final String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.list);

	private list start() {
		return Robolectric.buildActivity(list.class).setup().get();
	}

	private read open(int index) {
		// Ids and indexes go in as strings, so "vt" = "3" opens entry 3.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), read.class)
				.putExtra("ten", "" + R.array.list).putExtra("vt", "" + index).putExtra("nameforder", "");
		return Robolectric.buildActivity(read.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void assertShowing(read page, int index) {
		assertEquals(titles[index], text(page, R.id.tv_title));
		assertEquals(index + "/" + (titles.length - 1), text(page, R.id.tv_stt));
		assertEquals("file:///android_asset/" + Config.urlFile + "/" + index + ".html",
				shadowOf((WebView) page.findViewById(R.id.read)).getLastLoadedUrl());
	}

	@Test
	public void startScreenShowsEveryTitle() {
		ListView rows = start().findViewById(R.id.list);
		assertEquals(titles.length, rows.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			// Each row must be a bare TextView; the cast fails if the row layout wraps its text.
			TextView row = (TextView) rows.getAdapter().getView(i, null, rows);
			assertEquals(titles[i], row.getText().toString());
		}
	}

	@Test
	public void searchFiltersCaseInsensitivelyAndAnEmptyFieldShowsAllAgain() {
		list screen = start();
		EditText field = screen.findViewById(R.id.editText1);
		ListView rows = screen.findViewById(R.id.list);

		// Exactly one title must contain "play" in any letter case, and it must be "Team Play".
		// The filter has to apply on setText itself, because the count is checked right after.
		field.setText("PLAY");
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Team Play", rows.getAdapter().getItem(0));
		field.setText("");
		assertEquals(titles.length, rows.getAdapter().getCount());

		// Focus goes to the search button first, so the next assert proves that the click, not the
		// layout, moves focus to the field.
		View search = screen.findViewById(R.id.timkiem);
		search.requestFocus();
		assertFalse(field.isFocused());
		search.performClick();
		assertTrue(field.isFocused());
	}

	@Test
	public void shareSendsTheStoreLinkFromBothScreens() {
		list screen = start();
		screen.findViewById(R.id.share).performClick();
		// getNextStartedActivity removes the intent it returns, so each screen's share is checked
		// on its own intent.
		assertStoreLink(shadowOf(screen).getNextStartedActivity());

		read page = open(0);
		page.findViewById(R.id.im_chiase).performClick();
		assertStoreLink(shadowOf(page).getNextStartedActivity());
	}

	private static void assertStoreLink(Intent sent) {
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.renlator.tutorial.apexad",
				sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void tappingAFilteredRowOpensReadAtItsIndexInTheFullList() {
		list screen = start();
		((EditText) screen.findViewById(R.id.editText1)).setText("play");
		ListView rows = screen.findViewById(R.id.list);
		// Filtering by "play" leaves one row, and a click on it must send "vt" = "4": its index in
		// the full array, not 0 in the filtered list.
		rows.getAdapter().getView(0, null, rows).performClick();

		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(read.class.getName(), opened.getComponent().getClassName());
		assertEquals("" + R.array.list, opened.getStringExtra("ten"));
		assertEquals("4", opened.getStringExtra("vt"));
		// The started intent is replayed into a new read to check the screen it would open.
		assertShowing(Robolectric.buildActivity(read.class, opened).setup().get(), 4);
	}

	@Test
	public void readShowsTitleCounterAndPageAndEveryTitleHasItsPage() throws Exception {
		assertShowing(open(0), 0);
		for (int i = 0; i < titles.length; i++) {
			// Each page in assets must contain its title as plain text, so a title that the HTML
			// writes in escaped form would fail here.
			try (InputStream page = RuntimeEnvironment.getApplication().getAssets()
					.open(Config.urlFile + "/" + i + ".html")) {
				assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains(titles[i]));
			}
		}
	}

	@Test
	public void nextAndPreviousMoveOneEntryAndStopAtBothEnds() {
		int last = titles.length - 1;
		// Opening one entry before the last, the first next reaches the last entry and a second
		// next must leave it showing; back from entry 1 stops at 0 in the same way.
		read page = open(last - 1);
		page.findViewById(R.id.im_next).performClick();
		assertShowing(page, last);
		page.findViewById(R.id.im_next).performClick();
		assertShowing(page, last);

		page = open(1);
		page.findViewById(R.id.im_back).performClick();
		assertShowing(page, 0);
		page.findViewById(R.id.im_back).performClick();
		assertShowing(page, 0);
	}

	@Test
	public void backClosesTheReadingScreen() {
		read page = open(0);
		page.findViewById(R.id.back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void adapterListShowsItsStringsInItemRows() {
		// Built straight from two strings with no activity; row 1 must be a TextView showing
		// "Two".
		adapter_list rows = new adapter_list(RuntimeEnvironment.getApplication(), new String[] {"One", "Two"});
		assertEquals(2, rows.getCount());
		TextView row = (TextView) rows.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()));
		assertEquals("Two", row.getText().toString());
	}
}
