/*
 * Builds a Gamelayout under Robolectric, drives it through clicks, long presses, dialog buttons
 * and menu items, and reads back the text of its views. Each test gets a fresh activity from open.
 * A test calls openGame again to see what a new scoreboard keeps through shared preferences. Time
 * moves only when idle advances the paused main looper, so every clock assertion depends on the
 * seconds idled before it. The dialog helpers act on the latest dialog shown, so they must come
 * after the click that opens it.
 */
package a.dev04.basketboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Each feature of the app, driven through the scoreboard's views, dialogs, menu and clocks.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreboardTest {

	/**
	 * Kept so a test can drive the lifecycle (pause, resume, stop) of the same activity that game
	 * points at. openGame replaces both together.
	 */
	private ActivityController<Gamelayout> controller;
	private Gamelayout game;

	@Before
	public void open() {
		// Every media source reports a 200 ms duration and no preparation delay, so the shadow
		// player can prepare and start the buzzer resource.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		openGame();
	}

	private void openGame() {
		// setup runs the activity up to resumed and visible, so views exist and resume-time
		// effects such as the wake lock are in place.
		controller = Robolectric.buildActivity(Gamelayout.class).setup();
		game = controller.get();
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	/**
	 * performClick runs the listener at once, so each click's effect is in place before the next
	 * one in the list.
	 */
	private void click(int... ids) {
		for (int id : ids) {
			game.findViewById(id).performClick();
		}
	}

	/**
	 * Advances the main looper's clock by the given seconds and runs every task due within it;
	 * idle(0) runs only tasks that are already due.
	 */
	private void idle(int seconds) {
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	/** Holds a finger on the view past the long-press timeout, then lifts it. */
	private void longPress(int id) {
		View view = game.findViewById(id);
		// Both events share the down time so the view treats them as one gesture. The idled second
		// outlasts the long-press timeout, so the long click fires from the looper before
		// ACTION_UP arrives.
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle(1);
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		// Runs whatever the release posted before the test reads the result.
		ShadowLooper.idleMainLooper();
	}

	private AlertDialog dialog() {
		// Holds only while the newest dialog is an AlertDialog; with no dialog shown this is null
		// and the callers fail.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void answer(int button) {
		dialog().getButton(button).performClick();
		// Lets the dismissal and any follow-up dialog or view change run before the assertions.
		ShadowLooper.idleMainLooper();
	}

	/** Types into the latest dialog's entry and presses its SAVE button. */
	private void enter(String entry) {
		// The entry is taken as the first child of the dialog's custom container, where an
		// AlertDialog places a view given through setView.
		ViewGroup custom = (ViewGroup) dialog().findViewById(android.R.id.custom);
		((EditText) custom.getChildAt(0)).setText(entry);
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	/** Picks an item of the scoreboard's own menu, and returns the screen it starts. */
	private Intent menu(int item) {
		// A RoboMenu filled by the activity's own onCreateOptionsMenu supplies real items to
		// select. The result is null when the item starts no activity, as with new game, which
		// first asks in a dialog.
		Menu menu = new RoboMenu(game);
		game.onCreateOptionsMenu(menu);
		assertTrue(game.onOptionsItemSelected(menu.findItem(item)));
		return shadowOf(game).getNextStartedActivity();
	}

	private void assertBuzzed() {
		// Reads game.mp at call time because a long press may replace the player. STARTED is
		// reachable only because open supplied media info.
		assertEquals(R.raw.buzzer, shadowOf(game.mp).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.mp).getState());
	}

	@Test
	public void opensAtTheStartOfAGame() {
		assertEquals("Home", text(R.id.textteam1));
		assertEquals("Away", text(R.id.textteam2));
		assertEquals("00", text(R.id.txtPoints1));
		assertEquals("00", text(R.id.txtPoints2));
		assertEquals("0", text(R.id.TextViewFouls1));
		assertEquals("0", text(R.id.TextViewFouls2));
		assertEquals("24", text(R.id.tv24));
		assertEquals("12:00", text(R.id.tvtime));
		assertEquals("Period: 1", text(R.id.tvPeriod));
		// The AdView stub keeps the request it loaded as its tag, so this shows loadAd was called.
		assertTrue(game.findViewById(R.id.adView).getTag() instanceof AdRequest);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		// The wake lock taken while resumed must be released on pause.
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume().pause().stop().destroy();
	}

	@Test
	public void scoresAddTwoOneAndThreeAndNeverGoBelowZero() {
		click(R.id.tbsclock2);
		idle(3);
		// Scoring stops the running shot clock and resets it to 24: two more idle seconds leave it
		// at 24.
		click(R.id.txtPoints1);
		assertEquals("02", text(R.id.txtPoints1));
		assertEquals("24", text(R.id.tv24));
		idle(2);
		assertEquals("24", text(R.id.tv24));
		// Trace: 2 + 1 + 3 + 3 - 1 = 8, padded to two digits as 08.
		click(R.id.bplusone, R.id.bplusthree, R.id.bplusthree, R.id.bsubsone);
		assertEquals("08", text(R.id.txtPoints1));
		click(R.id.bplusthree);
		assertEquals("11", text(R.id.txtPoints1));

		// Subtracting twice from zero still gives 00, so the score never goes below zero.
		click(R.id.bsubone2, R.id.bsubone2);
		assertEquals("00", text(R.id.txtPoints2));
		click(R.id.bplusone2);
		assertEquals("01", text(R.id.txtPoints2));
		// 1 + 2 + 3 = 6.
		click(R.id.txtPoints2, R.id.bplusthree2);
		assertEquals("06", text(R.id.txtPoints2));
	}

	@Test
	public void foulsGiveBonusAtTheLimitAndStartAgain() {
		// The label and the count both add a foul, so five clicks give 5.
		click(R.id.textfouls1, R.id.TextViewFouls1, R.id.textfouls1, R.id.textfouls1, R.id.textfouls1);
		assertEquals("5", text(R.id.TextViewFouls1));
		// One more foul past five shows Bonus, and the foul after that starts counting again from
		// 1.
		click(R.id.TextViewFouls1);
		assertEquals("Bonus", text(R.id.TextViewFouls1));
		click(R.id.textfouls1);
		assertEquals("1", text(R.id.TextViewFouls1));

		click(R.id.textfouls2, R.id.TextViewFouls2);
		assertEquals("2", text(R.id.TextViewFouls2));
	}

	@Test
	public void periodAdvancesAfterConfirmingUntilTheLast() {
		// Declining the period dialog changes nothing, the fouls included.
		click(R.id.textfouls1, R.id.textfouls2);
		click(R.id.tvPeriod);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Period: 1", text(R.id.tvPeriod));
		assertEquals("1", text(R.id.TextViewFouls1));

		click(R.id.tvPeriod);
		// Confirming advances the period and clears both teams' fouls.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Period: 2", text(R.id.tvPeriod));
		assertEquals("0", text(R.id.TextViewFouls1));
		assertEquals("0", text(R.id.TextViewFouls2));

		// Periods 3 and 4, then one more attempt. With no periods setting stored, 4 is the last,
		// so the period stays and the last-period message appears.
		for (int i = 0; i < 3; i++) {
			click(R.id.tvPeriod);
			answer(DialogInterface.BUTTON_POSITIVE);
		}
		assertEquals("Period: 4", text(R.id.tvPeriod));
		assertEquals("You Reach the last Pediod of the Game.", shadowOf(dialog()).getMessage().toString());
	}

	@Test
	public void gameClockPausesResumesAndStopsTheShotClock() {
		click(R.id.tbGameTimer);
		idle(3);
		assertEquals("11:57", text(R.id.tvtime));
		click(R.id.tbsclock2);
		idle(2);
		String shot = text(R.id.tv24);
		// Pausing the game clock also stops the shot clock and unchecks its toggle, so neither
		// display moves during the five idle seconds.
		click(R.id.tbGameTimer);
		idle(5);
		assertEquals("11:55", text(R.id.tvtime));
		assertEquals(shot, text(R.id.tv24));
		assertFalse(((ToggleButton) game.findViewById(R.id.tbsclock2)).isChecked());
		click(R.id.tbGameTimer);
		// Resuming does not tick at once: idle(0) leaves 11:55, and the next tick comes a full
		// second later.
		idle(0);
		assertEquals("11:55", text(R.id.tvtime));
		idle(1);
		assertEquals("11:54", text(R.id.tvtime));
	}

	@Test
	public void gameClockRunningOutGoesToTheNextFullPeriod() {
		// Twelve minutes with both clocks running end the period: the buzzer sounds, the period
		// advances, fouls clear and both clocks show their full values again.
		click(R.id.textfouls1, R.id.tbGameTimer, R.id.tbsclock2);
		idle(12 * 60);
		assertBuzzed();
		assertEquals("Period: 2", text(R.id.tvPeriod));
		assertEquals("0", text(R.id.TextViewFouls1));
		assertEquals("24", text(R.id.tv24));
		assertEquals("12:00", text(R.id.tvtime));

		// The reset clock then runs normally: 60 s after 12:00 it reads 11:00, still in period 2.
		click(R.id.tbGameTimer);
		idle(60);
		assertEquals("11:00", text(R.id.tvtime));
		assertEquals("Period: 2", text(R.id.tvPeriod));
	}

	@Test
	public void periodLengthIsAskedOnALongPress() {
		game.findViewById(R.id.tbGameTimer).performLongClick();
		// An empty entry leaves the time unchanged and reports it in a message.
		enter("");
		assertEquals("Time was not changed.", shadowOf(dialog()).getMessage().toString());
		assertEquals("12:00", text(R.id.tvtime));

		// The real long press must not also count as a click that starts the clock: after
		// cancelling and two idle seconds it still reads 12:00.
		longPress(R.id.tbGameTimer);
		answer(DialogInterface.BUTTON_NEGATIVE);
		idle(2);
		assertEquals("12:00", text(R.id.tvtime));

		game.findViewById(R.id.tbGameTimer).performLongClick();
		// Ten minutes shows 10:00 and survives pause and resume, so the first second ticks to
		// 09:59.
		enter("10");
		assertEquals("10:00", text(R.id.tvtime));
		controller.pause().resume();
		click(R.id.tbGameTimer);
		idle(1);
		assertEquals("09:59", text(R.id.tvtime));
	}

	@Test
	public void shotClockPausesResumesResetsAndBuzzes() {
		// Three idle seconds take 24 to 21. Pausing holds 21, and resuming waits a full second
		// before showing 20.
		click(R.id.tbsclock2);
		idle(3);
		assertEquals("21", text(R.id.tv24));
		click(R.id.tbsclock2);
		idle(3);
		assertEquals("21", text(R.id.tv24));
		click(R.id.tbsclock2);
		idle(0);
		assertEquals("21", text(R.id.tv24));
		idle(1);
		assertEquals("20", text(R.id.tv24));

		// button14 sets 14 and stops the clock, as two idle seconds show. Restarting then counts
		// 14 down to 12.
		click(R.id.button14);
		idle(2);
		assertEquals("14", text(R.id.tv24));
		click(R.id.tbsclock2);
		idle(2);
		assertEquals("12", text(R.id.tv24));
		// button24 likewise resets to 24 and leaves the clock stopped.
		click(R.id.button24);
		idle(2);
		assertEquals("24", text(R.id.tv24));

		// Running the full 24 s buzzes, and the display returns to 24.
		click(R.id.tbsclock2);
		idle(24);
		assertBuzzed();
		assertEquals("24", text(R.id.tv24));
	}

	@Test
	public void buzzerSoundsOnALongPress() {
		game.findViewById(R.id.buttonBuzzer).performLongClick();
		assertBuzzed();
		MediaPlayer first = game.mp;
		// Each long press replaces the player: the first has reached END and a new one plays the
		// buzzer.
		game.findViewById(R.id.buttonBuzzer).performLongClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertBuzzed();
	}

	@Test
	public void teamNamesAreAskedSavedAndShownAgain() {
		click(R.id.textteam1);
		enter("lakers");
		// The name is shown in upper case.
		assertEquals("LAKERS", text(R.id.textteam1));
		click(R.id.textteam2);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Away", text(R.id.textteam2));
		// The saved name must outlive this activity: after pause and stop, a new scoreboard shows
		// LAKERS, while the cancelled name stays at its default.
		controller.pause().stop();

		openGame();
		assertEquals("LAKERS", text(R.id.textteam1));
		assertEquals("Away", text(R.id.textteam2));
	}

	@Test
	public void newGameSavesTheNamesAndStartsAFreshScoreboard() {
		click(R.id.textteam2);
		enter("bulls");
		click(R.id.txtPoints1);
		// New game asks first, so selecting it starts nothing yet. Confirming finishes this
		// activity and starts a new Gamelayout.
		assertNull(menu(R.id.newgame));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(Gamelayout.class.getName(), next.getComponent().getClassName());

		// The new scoreboard keeps the saved team name but starts the score again at 00.
		openGame();
		assertEquals("BULLS", text(R.id.textteam2));
		assertEquals("00", text(R.id.txtPoints1));
	}

	@Test
	public void shareOffersAPlainTextMessage() {
		// Share wraps a plain-text ACTION_SEND in a chooser. Only the presence of the text is
		// checked, not its wording.
		Intent chooser = menu(R.id.Share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backAsksBeforeLeaving() {
		// Back asks first: declining keeps the activity, and confirming finishes it.
		game.onBackPressed();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		game.onBackPressed();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	/** Opens a setting of the Preferences screen and picks the entry with the given value. */
	private void choose(Preferences settings, int position, String value) {
		// Clicking a row of the preference list opens that setting's choice dialog. The caller
		// uses row 0 for fouls and row 1 for periods.
		settings.getListView().performItemClick(null, position, position);
		// Lets the choice dialog appear before it is read.
		idle(1);
		ListView entries = dialog().getListView();
		for (int i = 0; i < entries.getCount(); i++) {
			// Entries are matched by their shown text, so this relies on each label reading as its
			// stored value. If none matches, nothing is stored.
			if (value.equals(entries.getItemAtPosition(i).toString())) {
				entries.performItemClick(null, i, i);
			}
		}
		idle(1);
	}

	@Test
	public void settingsSetTheFoulsLimitAndThePeriodsOfTheNextScoreboard() {
		Intent intent = menu(R.id.config);
		// Preferences is built with the intent that the config item started.
		Preferences settings = Robolectric.buildActivity(Preferences.class, intent).setup().get();
		choose(settings, 0, "5");
		choose(settings, 1, "2");
		SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(settings);
		// Both values are stored as strings, as the settings screen writes them.
		assertEquals("5", stored.getString("fouls", null));
		assertEquals("2", stored.getString("periods", null));

		// The new scoreboard reads the settings. With a limit of 5, four fouls show 4 and the
		// fifth shows Bonus.
		openGame();
		click(R.id.textfouls1, R.id.textfouls1, R.id.textfouls1, R.id.textfouls1);
		assertEquals("4", text(R.id.TextViewFouls1));
		click(R.id.textfouls1);
		assertEquals("Bonus", text(R.id.TextViewFouls1));
		// With two periods, the second confirmation keeps period 2 and shows the last-period
		// message.
		for (int i = 0; i < 2; i++) {
			click(R.id.tvPeriod);
			answer(DialogInterface.BUTTON_POSITIVE);
		}
		assertEquals("Period: 2", text(R.id.tvPeriod));
		assertEquals("You Reach the last Pediod of the Game.", shadowOf(dialog()).getMessage().toString());
	}

	@Test
	public void helpListsTopicsThatExpandToTheirEntries() {
		Intent intent = menu(R.id.help);
		ExpandableListView_Personalizado help = Robolectric
				.buildActivity(ExpandableListView_Personalizado.class, intent).setup().get();
		ExpandableListView list = (ExpandableListView) help.findViewById(R.id.ExpandableListView01);
		// Three topics start collapsed. Expanding the third adds its three entries, so 3 + 3 = 6
		// rows.
		assertEquals(3, list.getCount());
		list.expandGroup(2);
		ShadowLooper.idleMainLooper();
		assertEquals(6, list.getCount());
		assertEquals("Score, Period, and Fouls", list.getItemAtPosition(2));
		// Row 2 is the expanded group and row 3 its first entry, built through the adapter rather
		// than read from a laid-out child.
		View row = list.getAdapter().getView(3, null, list);
		assertTrue(((TextView) row.findViewById(R.id.TextViewHijo01)).getText().toString()
				.startsWith("Score: to add two points"));
	}

}
