/*
 * Builds the scoreboard activity up to resumed and prints each shown view's resource name beside
 * its text, one line per view, so the starting state can be read by eye.
 */
package a.dev04.basketboard;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under its host here, Robolectric: it opens the launcher activity and prints what
 * the scoreboard shows. It asserts nothing, and runs only when named: mvn -q test -Dtest=StartScoreboard
 */
@RunWith(RobolectricTestRunner.class)
public class StartScoreboard {

	@Test
	public void start() {
		Gamelayout game = Robolectric.buildActivity(Gamelayout.class).setup().get();
		int[] shown = { R.id.textteam1, R.id.textteam2, R.id.txtPoints1, R.id.txtPoints2, R.id.tvtime,
				R.id.tv24, R.id.tvPeriod, R.id.TextViewFouls1, R.id.TextViewFouls2 };
		for (int id : shown) {
			TextView view = (TextView) game.findViewById(id);
			// getResourceEntryName gives the id's name as declared, such as textteam1, so each
			// line reads name: text.
			System.out.println(game.getResources().getResourceEntryName(id) + ": " + view.getText());
		}
	}

}
