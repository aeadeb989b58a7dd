package com.renlator.tutorial.apexad;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric hosts the launcher activity as a phone would, and this prints the
 * titles that the start screen shows. Run it with: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		// setup() runs create, start and resume, so the list is filled before it is read.
		list screen = Robolectric.buildActivity(list.class).setup().get();
		ListView titles = screen.findViewById(R.id.list);
		System.out.println("Start screen: " + screen.getTitle());
		for (int i = 0; i < titles.getAdapter().getCount(); i++) {
			// Prints whatever object the adapter holds; ReadingTest shows these are the title
			// strings.
			System.out.println((i + 1) + ". " + titles.getAdapter().getItem(i));
		}
	}
}
