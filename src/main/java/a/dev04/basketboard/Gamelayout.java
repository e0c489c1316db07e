/*
 * Runs a basketball scoreboard screen with two scores, two foul counters that turn into a bonus
 * marker, a period counter, a game countdown clock and a shot-clock countdown, all driven by taps
 * on views that onCreate wires up. The two inner CountDownTimer subclasses write their remaining
 * milliseconds back into GameTimer/GameTimerTmp and ShotClock on every tick. The toggle listeners
 * build a fresh timer from those fields, which is how stop and resume work. Scoring taps stop the
 * shot clock and reset ShotClock to 24000 ms. Team names are saved to the "MYPREFS" preferences
 * and read back in onCreate, while foul and period limits come from the default preferences.
 */
package a.dev04.basketboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Gamelayout extends Activity{

	/**
	 * Team 1 score, never below zero because the minus button clamps it; shown with a leading zero
	 * below 10.
	 */
	int counter;
	int counter2;
	TextView tv;
	TextView tvtime;
	TextView tviewPeriod;
	Button bBuzzer;

	Button bsub;
	Button bstat;

	/**
	 * Current period, starting at 1 and never raised past PeriodLimit.
	 */
	int PeriodCounter;

	Button baddone;
	Button baddtwo;
	Button baddthree;

	Button bsubone2;
	Button baddone2;
	Button baddtwo2;
	Button baddthree2;

	Button bstopsc;
	Button bstop;
	Button bstartsc;
	ToggleButton tbsc;
	ToggleButton tbsc2;
	ToggleButton tbGameTimer;

	TextView tvt;

	TextView textteam1, textteam2, textfouls1, textfouls2;
	Button bnt1;
	/**
	 * Created in onCreate, acquired in onResume and released in onPause, so the screen stays on
	 * only while the scoreboard is in front.
	 */
	private PowerManager.WakeLock wl;
	/**
	 * Team 1 fouls in the current period; it wraps back to 0 when it reaches FoulsLimit and is
	 * cleared on each period change.
	 */
	int FoulCounter1;
	public int FoulsLimit;
	int FoulCounter2;
	public int PeriodLimit;
	/**
	 * Milliseconds left on the shot clock; ShotClockCounter updates it each tick, and the shot
	 * toggle builds its next timer from it.
	 */
	long ShotClock;
	TextView tvFouls1;
	TextView tvFouls2;
	
	Button sharingButton;
	
	TimeCounter TimeCounter;
	ShotClockCounter sctimer;
	/**
	 * Milliseconds left on the game clock, which is the value the game toggle starts its next
	 * TimeCounter from.
	 */
	long GameTimer = 0;
	long GameTimerTmp = 0;
	/**
	 * Full period length in milliseconds, restored into GameTimer when a period ends.
	 */
	long NGameTimer2;
	long PeriodMinutes;
	String NGameTimer;
	String newtime;
	protected static final Context ConfigMenu = null;
	TextView txtPoints;
	TextView txtPoints2;
	TextView TextViewFouls2;
	TextView TextViewFouls1;
	/**
	 * Holds the last buzzer player so it can be released before the next one is created.
	 */
	MediaPlayer mp = null;
	Button UndoButton;
	private AdView adView;
	Button bsubone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gamelayout);
        // The ad request registers the emulator as a test device.
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("TEST_DEVICE_ID")
        .build();
        adView.loadAd(adRequest);

		// start the GameTimer at 12 min
		if (TimeCounter == null) {
			GameTimer = 720000;
			GameTimerTmp = 720000;
			NGameTimer2 = 720000;
			// Built but not started; the game toggle replaces it with a new counter when it is
			// first checked.
			TimeCounter = new TimeCounter(GameTimer, 1000);
		}

		// Screen Stays on
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A full wake lock keeps the screen bright; it is only acquired later, in onResume.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "LScreen");
		// Landscape View
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// The dotted font is applied to every score, foul and clock display below.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/charlie_dotted.ttf");

		// Final locals are needed so the anonymous listeners can read them; they share their names
		// with fields, which onCreate leaves unset.
		final TextView txtPoints = (TextView) findViewById(R.id.txtPoints1);
		txtPoints.setTypeface(tf);

		final TextView txtPoints2 = (TextView) findViewById(R.id.txtPoints2);
		txtPoints2.setTypeface(tf);

		TextView tv24 = (TextView) findViewById(R.id.tv24);
		tv24.setTypeface(tf);

		tvtime = (TextView) findViewById(R.id.tvtime);
		tvtime.setTypeface(tf);

		
		
		final TextView TextViewFouls1 = (TextView) findViewById(R.id.TextViewFouls1);
		TextViewFouls1.setTypeface(tf);

		final TextView TextViewFouls2 = (TextView) findViewById(R.id.TextViewFouls2);
		TextViewFouls2.setTypeface(tf);

		Button button24 = (Button) findViewById(R.id.button24);
		button24.setTypeface(tf);

		Button button14 = (Button) findViewById(R.id.button14);
		button14.setTypeface(tf);

		// tv is the shot-clock display and tvt the game-clock display; they point at the same
		// views as tv24 and tvtime.
		tv = (TextView) findViewById(R.id.tv24);
		tvt = (TextView) findViewById(R.id.tvtime);



		tv.setText("24");

		tviewPeriod = (TextView) findViewById(R.id.tvPeriod);
		textteam1 = (TextView) findViewById(R.id.textteam1);

		textteam2 = (TextView) findViewById(R.id.textteam2);
		textfouls1 = (TextView) findViewById(R.id.textfouls1);

		textfouls2 = (TextView) findViewById(R.id.textfouls2);
		tvFouls1 = (TextView) findViewById(R.id.TextViewFouls1);
		tvFouls2 = (TextView) findViewById(R.id.TextViewFouls2);
		bsubone = (Button) findViewById(R.id.bsubsone);
		baddone = (Button) findViewById(R.id.bplusone);
		baddtwo = (Button) findViewById(R.id.bplustwo);
		baddthree = (Button) findViewById(R.id.bplusthree);
		bsubone2 = (Button) findViewById(R.id.bsubone2);
		baddone2 = (Button) findViewById(R.id.bplusone2);
		baddtwo2 = (Button) findViewById(R.id.bplustwo2);
		baddthree2 = (Button) findViewById(R.id.bplusthree2);
		bBuzzer = (Button) findViewById(R.id.buttonBuzzer);
		
		
		Button sharingButton = new Button(this);



		// Scores and fouls start at zero and the period at 1; every listener below builds its
		// display from these counters.
		counter = 0;

		counter2 = 0;

		PeriodCounter = 1;

		FoulCounter1 = 0;

		FoulCounter2 = 0;

		tbsc2 = (ToggleButton) findViewById(R.id.tbsclock2);
		tbGameTimer = (ToggleButton) findViewById(R.id.tbGameTimer);

		// ********** Load the last names of the teams that the user inserted ***
		SharedPreferences settings = getSharedPreferences("MYPREFS", MODE_PRIVATE);

		textteam1.setText(settings.getString("team1", "Home"));
		textteam2.setText(settings.getString("team2", "Away"));

		// ********* updates the values for Periods and Fouls from
		// preferences menu
		String fouls = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getString("fouls", "6");
		String Periods = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getString("periods", "4");
		// parseInt throws NumberFormatException if the stored preference is not a whole number;
		// the defaults give 6 fouls and 4 periods.
		FoulsLimit = Integer.parseInt(fouls);
		PeriodLimit = Integer.parseInt(Periods);

		// 24000 ms is the 24-second shot clock; the counter is built but not started.
		ShotClock = 24000;
		sctimer = new ShotClockCounter(ShotClock, 1000);

		// Checking builds a new counter from ShotClock, so the shot clock continues from the value
		// of its last tick; unchecking only cancels it, and ShotClock keeps that value.
		tbsc2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tbsc2.isChecked()) {
					sctimer = new ShotClockCounter(ShotClock, 1000);
					sctimer.start();

				} else {
					sctimer.cancel();
				}
			}
		});
		
		sharingButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
                              
				shareIt();

			}

		});	
		
		// *********** Controls the Game Timer Activity
		tbGameTimer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The new counter starts from GameTimer, the remaining time saved by the last
				// tick. For example, after stopping at 7:30 the clock resumes from 450000 ms.
				if (tbGameTimer.isChecked()) {
					TimeCounter = new TimeCounter(GameTimer, 1000);
					TimeCounter.start();

				} else {
					// setChecked does not run the shot toggle's click listener, so the shot timer
					// is cancelled here directly before the toggle is unchecked.
					TimeCounter.cancel();
					sctimer.cancel();
					tbsc2.setChecked(false);
				}
			}

		});

		// Dialog builders inside the listeners need the activity, not the listener, as their
		// context.
		final Gamelayout gamelayout = this;

		// *********** Controls the Game Timer Activity, change the time by the
		// user
		tbGameTimer.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				AlertDialog.Builder alert = new AlertDialog.Builder(
						gamelayout);

				alert.setTitle("BasketBoard");
				alert.setMessage("Change Period Time?. Please enter the time in minutes:");
				alert.setIcon(R.drawable.ic_launcher);

				// Set an EditText view to get user input
				final EditText input = new EditText(gamelayout);
				// Only digits and at most two characters are accepted, so the period length is 0
				// to 99 minutes and a non-empty entry always parses.
				input.setKeyListener(DigitsKeyListener
						.getInstance("0123456789"));

				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(2);

				input.setFilters(FilterArray);
				alert.setView(input);

				alert.setPositiveButton("SAVE",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								newtime = input.getEditableText().toString();

								// An empty entry leaves every timer value unchanged and only tells
								// the user so.
								if (newtime.equals("")) {

									AlertDialog.Builder alt_bld = new AlertDialog.Builder(
											gamelayout);

									alt_bld
											.setMessage("Time was not changed.");

									alt_bld.setPositiveButton("OK", null);

									AlertDialog alert = alt_bld.create();
									alert
											.setIcon(R.drawable.ic_launcher);
									alert.show();

								} else {

									// The running clock is stopped first. The toggle is then
									// unchecked so that the next check starts a new counter from
									// the new GameTimer.
									TimeCounter.cancel();

									// For example, "10" gives 10 * 60 * 1000 = 600000 ms. Setting
									// NGameTimer2 too makes later periods use the new length after
									// each period ends. The label shows "10:00", or "5:00" for a
									// one-digit entry.
									PeriodMinutes = Long.parseLong(newtime);
									// convierte a milisegundos !!!! ***
									GameTimer = PeriodMinutes * 60 * 1000;
									NGameTimer2 = PeriodMinutes * 60 * 1000;
									GameTimerTmp = GameTimer;

									// Muestra el nuevo tiempo
									tvtime.setText(newtime + ":00");
									tbGameTimer.setChecked(false);

								}
							}
						});
				alert.setNegativeButton("CANCEL",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Canceled.
								dialog.cancel();
							}
						});
				AlertDialog alertDialog = alert.create();
				alertDialog.show();
				
				return true;
			}
		});

		// Returning false leaves the long press unconsumed by this listener.
		bBuzzer.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// buzzer button

				managerOfSound();
				return false;
			}

		});// END OF BUTTON BUZZER

		// Sets a stopped 14-second shot clock; it starts counting only when the shot toggle is
		// checked, which builds a new counter from ShotClock.
		button14.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				tv.setText("14");
				sctimer.cancel();
				ShotClock = 14000;
				tbsc2.setChecked(false);
				sctimer = new ShotClockCounter(ShotClock, 1000);
			}

		});

		// Sets a stopped 24-second shot clock.
		button24.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				tv.setText("24");
				sctimer.cancel();
				ShotClock = 24000;
				tbsc2.setChecked(false);
				sctimer = new ShotClockCounter(ShotClock, 1000);

			}

		});

		// Logical of button Add Period, and Fouls

		tviewPeriod.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				AlertDialog.Builder alt_bld = new AlertDialog.Builder(
						gamelayout);

				alt_bld
						.setMessage("Change Period?, Fouls will reset to 0.")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// Action for 'Yes' Button

										if (PeriodCounter == PeriodLimit) {

											AlertDialog.Builder alt_bld = new AlertDialog.Builder(
													gamelayout);

											tviewPeriod.setText("Period: "
													+ PeriodCounter);

											alt_bld
													.setMessage("You Reach the last Pediod of the Game.");

											alt_bld.setPositiveButton("OK",
													null);

											alt_bld.show();

										} else {

											PeriodCounter++;

											tviewPeriod.setText("Period: "
													+ PeriodCounter);
											TextViewFouls1.setText("0");
											TextViewFouls2.setText("0");
											FoulCounter1 = 0;
											FoulCounter2 = 0;

										}
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// Action for 'NO' Button
										dialog.cancel();
									}
								});

				// Title for AlertDialog
				AlertDialog alert = alt_bld.create();
				alert.setTitle("BasketBoard");
				alert.setIcon(R.drawable.ic_launcher);
				alert.show();

			}
		});

		// Fouls counter of team 1

		textfouls1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FoulCounter1++;

				if (FoulCounter1 < FoulsLimit) {

					TextViewFouls1.setText("" + FoulCounter1);

				} else {

					FoulCounter1 = 0;

					TextViewFouls1.setText("Bonus");

				}

			}
		});

		// Fouls counter of team 2

		textfouls2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FoulCounter2++;

				if (FoulCounter2 < FoulsLimit) {

					TextViewFouls2.setText("" + FoulCounter2);

				} else {

					FoulCounter2 = 0;

					TextViewFouls2.setText("Bonus");

				}

			}

		});

		// Fouls counter of team 1

		TextViewFouls1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FoulCounter1++;

				if (FoulCounter1 < FoulsLimit) {

					TextViewFouls1.setText("" + FoulCounter1);

				} else {

					FoulCounter1 = 0;

					TextViewFouls1.setText("Bonus");

				}

			}
		});

		TextViewFouls2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FoulCounter2++;

				if (FoulCounter2 < FoulsLimit) {

					TextViewFouls2.setText("" + FoulCounter2);

				} else {

					FoulCounter2 = 0;

					TextViewFouls2.setText("Bonus");

				}

			}

		});

		// *** OnclickListener for Entering team name
		textteam1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AlertDialog.Builder alert = new AlertDialog.Builder(
						gamelayout);

				alert.setTitle("BasketBoard");
				alert.setMessage("Enter Team's Name Here");

				// Set an EditText view to get user input
				final EditText input = new EditText(gamelayout);
				alert.setView(input);

				alert.setPositiveButton("SAVE",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String srt = input.getEditableText()
										.toString();
								textteam1.setText(srt.toUpperCase());
							}
						});
				alert.setNegativeButton("CANCEL",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Canceled.
								dialog.cancel();
							}
						});
				AlertDialog alertDialog = alert.create();
				alertDialog.setIcon(R.drawable.ic_launcher);
				alertDialog.show();
			}

		});

		// *** OnclickListener for Entering team name
		textteam2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AlertDialog.Builder alert = new AlertDialog.Builder(
						gamelayout);

				alert.setTitle("BasketBoard");
				alert.setMessage("Enter Team's Name Here");

				// Set an EditText view to get user input
				final EditText input = new EditText(gamelayout);
				alert.setView(input);

				alert.setPositiveButton("SAVE",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String srt = input.getEditableText()
										.toString();
								textteam2.setText(srt.toUpperCase());
							}
						});
				alert.setNegativeButton("CANCEL",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Canceled.
								dialog.cancel();
							}
						});
				AlertDialog alertDialog = alert.create();
				alertDialog.setIcon(R.drawable.ic_launcher);
				alertDialog.show();
			}
		});

		// *********** OnClick Listener for Set POINTS Button - Points 1
		bsubone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// subtraction of 1

				counter--;

				if (counter < 10) {
					if (counter <= 0) {
						counter = 0;
						txtPoints.setText("00");
					} else {
						txtPoints.setText("0" + counter);
					}

				} else {
					txtPoints.setText("" + counter);
				}

			}

		});

		// *********** OnClick Listener for Set POINTS Button '-' - Points 2
		bsubone2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// subtraction of 1

				counter2--;

				if (counter2 < 10) {
					if (counter2 <= 0) {
						counter2 = 0;
						txtPoints2.setText("00");
					} else {
						txtPoints2.setText("0" + counter2);
					}

				} else {
					txtPoints2.setText("" + counter2);
				}

			}

		});

		// *********** OnClick Listener for Set POINTS Button '+' - Points 1
		baddone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// adds 1

				counter++;

				// Scores of 10 and above are shown as they are, so 100 shows as three digits.
				if (counter < 10) {
					txtPoints.setText("0" + counter);
				} else {
					txtPoints.setText("" + counter);
				}

				tv.setText("24");
				sctimer.cancel();
				ShotClock = 24000;
				tbsc2.setChecked(false);
			}

		});

		// *********** OnClick Listener for Set POINTS Button '+' - Points 2
		baddthree2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// adds 3

				counter2 = counter2 + 3;

				if (counter2 < 10) {
					txtPoints2.setText("0" + counter2);
				} else {
					txtPoints2.setText("" + counter2);
				}

				tv.setText("24");
				sctimer.cancel();
				ShotClock = 24000;
				tbsc2.setChecked(false);

			}

		});

		baddthree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// adds 3

				counter = counter + 3;

				if (counter < 10) {
					txtPoints.setText("0" + counter);
				} else {
					txtPoints.setText("" + counter);
				}

				tv.setText("24");
				sctimer.cancel();
				ShotClock = 24000;
				tbsc2.setChecked(false);

			}

		});

		// Tapping team 1's score adds two points and resets the shot clock like the buttons.
		txtPoints.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// adds 2
				counter = counter + 2;

				if (counter < 10) {
					txtPoints.setText("0" + counter);
				} else {
					txtPoints.setText("" + counter);
				}

				tv.setText("24");
				sctimer.cancel();
				ShotClock = 24000;
				tbsc2.setChecked(false);

			}

		});

		// *********** OnClick Listener for Set POINTS Button '+' - Points 2
		txtPoints2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// adds 2

				counter2 = counter2 + 2;

				if (counter2 < 10) {
					txtPoints2.setText("0" + counter2);
				} else {
					txtPoints2.setText("" + counter2);
				}

				tv.setText("24");
				sctimer.cancel();
				ShotClock = 24000;
				tbsc2.setChecked(false);
			}

		});

		// *********** OnClick Listener for Set POINTS Button '+' - Points 2
		baddone2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// adds 1

				counter2 = counter2 +1;

				if (counter2 < 10) {
					txtPoints2.setText("0" + counter2);
				} else {
					txtPoints2.setText("" + counter2);
				}

				tv.setText("24");
				sctimer.cancel();
				ShotClock = 24000;
				tbsc2.setChecked(false);

			}

		});

	}
	

	/**
	 * Converts milliseconds to a "MM:SS" string using whole seconds. For example, 754000 ms gives
	 * 754 s, which is 12 min 34 s and shows "12:34"; 65000 shows "01:05". Minutes are taken modulo
	 * 60, so 3600000 ms formats as "00:00".
	 */
	public String formatTime(long millisUntilFinished) {
		
		// miliseconds to 0:00 transliation 
	    long totalSecs = millisUntilFinished / 1000;
	    long minutes = (totalSecs / 60);
	    long seconds = totalSecs % 60;
	    minutes = minutes % 60;

	    String minutesString = String.valueOf(minutes);
	    String secondsString = String.valueOf(seconds);

	    if (seconds < 10)
	        secondsString = "0" + seconds;
	    if (minutes < 10)
	        minutesString = "0" + minutes;

	    String finalTimer = minutesString +":"+secondsString;

	    return finalTimer;
	}

	/**
	 * Locks landscape again and inflates the options menu.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		// *** Adds the Menu from xml
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.configmenu, menu);
		return true;
	}

	/**
	 * Foul and period limits are read only in onCreate, so preference changes made here take
	 * effect on the next game.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		/* Set up the menu selection */

		switch (item.getItemId()) {

		case R.id.config:

			startActivity(new Intent(this, Preferences.class));
			return true;

		case R.id.help:

			startActivity(new Intent(this, ExpandableListView_Personalizado.class));
			return true;
		
		case R.id.Share:

			shareIt();
			return true;

		// A new game cancels both timers, saves the team names, finishes this activity and starts
		// a fresh one, whose onCreate resets scores, fouls, period and clocks. finish only
		// schedules the teardown, so the code after it still runs.
		case R.id.newgame:

			AlertDialog.Builder alt_bld = new AlertDialog.Builder(
					Gamelayout.this);

			alt_bld.setMessage("Do you want to start a new Game?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Action for 'Yes' Button

									sctimer.cancel();
									TimeCounter.cancel();

									Gamelayout.this.finish();

									// ******* Save the names inserted to sp
									SharedPreferences settings = getSharedPreferences(
											"MYPREFS", MODE_PRIVATE);
									SharedPreferences.Editor editor = settings
											.edit();
									editor.putString("team1", textteam1
											.getText().toString());
									editor.putString("team2", textteam2
											.getText().toString());

									editor.commit();

									Intent i = new Intent(getBaseContext(),
											Gamelayout.class);
									startActivity(i);

								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Action for 'NO' Button
									dialog.cancel();
								}
							});

			// Title for AlertDialog
			AlertDialog alert = alt_bld.create();
			alert.setTitle("BasketBoard");
			alert.setIcon(R.drawable.ic_launcher);
			alert.show();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * Back asks for confirmation before finishing, because the scores live only in this activity's
	 * fields.
	 */
	public void onBackPressed() {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(Gamelayout.this);

		alt_bld.setMessage("Do you want to leave the game?, you will loose the game in progress!")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Action for 'Yes' Button

								Gamelayout.this.finish();

							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Action for 'NO' Button
						dialog.cancel();
					}
				});

		// Title for AlertDialog
		AlertDialog alert = alt_bld.create();
		alert.setTitle("BasketBoard");
		alert.setIcon(R.drawable.ic_launcher);
		alert.show();

	}// END OF ON BACK PRESSED

	/**
	 * Any previous player is reset and released first, so at most one buzzer player is held and
	 * each call plays the sound from the start.
	 */
	protected void managerOfSound() {

		if (mp != null) {
			mp.reset();
			mp.release();

		}
		mp = MediaPlayer.create(Gamelayout.this, R.raw.buzzer);
		mp.start();

	}

	/**
	 * Called when the game clock runs out. At the limit it shows "Final" and keeps the counter;
	 * otherwise it advances the period and clears both foul counts.
	 */
	public void managerOfPeriod() {

		if (PeriodCounter == PeriodLimit) {
			tviewPeriod.setText("Final");

		} else {

			PeriodCounter++;
			tviewPeriod.setText("Period: " + PeriodCounter);
			FoulCounter1 = 0;
			FoulCounter2 = 0;
			tvFouls1.setText("0");
			tvFouls2.setText("0");

		}

	}
	
	/**
	 * Saves both team names and the game-clock text whenever the activity leaves the screen, so
	 * the names come back in the next onCreate.
	 */
	protected void onStop() {
		super.onStop();
		
		// Save team names and the game time each time that the activity is stopped
		
		SharedPreferences onState = getSharedPreferences("MYPREFS",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = onState.edit();
		editor.putString("team1", textteam1.getText().toString());
		editor.putString("team2", textteam2.getText().toString());
		editor.putString("GameTimer", tvt.getText().toString());
		editor.commit();

	}
	
	/**
	 * Releases the wake lock acquired in onResume. GameTimer already equals GameTimerTmp after
	 * each tick, so this keeps the last remaining time.
	 */
	protected void onPause(){

		super.onPause();
		wl.release();

		GameTimer = GameTimerTmp;

		if (adView != null) {
			adView.pause();
		}
		
		
		super.onPause();

	}
	
 protected void onResume(){

		// Activity get back from pause keep items and resume all on the
		// Activity.
		super.onResume();

		// Pairs with the release in onPause; because onResume follows onCreate, the lock is held
		// for as long as the screen is visible.
		wl.acquire();

		GameTimer = GameTimerTmp;

		if (adView != null) {
			adView.resume();
		}

	}
 
 /**
  * Cancels both timers so their callbacks stop updating the views, and releases the buzzer player.
  */
 protected void onDestroy(){

		super.onDestroy();

		GameTimer = GameTimerTmp;

		sctimer.cancel();
		TimeCounter.cancel();

		if (adView != null) {
			adView.destroy();
		}

		if (mp != null) {
			mp.release();
		}
		
		super.onDestroy();

	}
	
 protected void onRestart(){
		super.onRestart();

		GameTimer = GameTimerTmp;
		
	}

	/**
	 * Sends a plain-text share message through the system chooser.
	 */
	private void shareIt() {

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "I've been using BasketBoard, is a Basketball ScoreBoard, with everything you need to control your Basketball Game.";
		sharingIntent
				.putExtra(
						Intent.EXTRA_SUBJECT,
						"BasketBoard APP - http://play.google.com/store/apps/details?id=a.dev04.basketboard ");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));

	}
	
	// Shot Clock Count Down Timer

		public class ShotClockCounter extends CountDownTimer {

			public ShotClockCounter(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}

			public void onFinish() {

				tbsc2.setChecked(false);
				tv.setText("24");

				ShotClock = 24000;
				managerOfSound();

			}

			public void onTick(long millisUntilFinished) {

				// Integer division truncates, so 13500 ms shows 13.
				tv.setText(""+millisUntilFinished / 1000);
				// The remaining shot time is kept here. Re-checking tbsc2 builds a new counter
				// from ShotClock, so the shot clock resumes where it stopped.
				ShotClock = millisUntilFinished;

			}
		}

// Game Count Down Timer
		public class TimeCounter extends CountDownTimer {

			public TimeCounter(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}

			public void onFinish() {

				managerOfSound();
				sctimer.cancel();
				ShotClock = 24000;
				tbsc2.setChecked(false);

				tbGameTimer.setChecked(false);
				tv.setText("24");
				// The clock is ready for the next period with the period length
				GameTimer = NGameTimer2;
				GameTimerTmp = GameTimer;
				// The label shows the full length of the next period, for example "12:00" for
				// 720000 ms.
				tvt.setText(formatTime(GameTimer));

				// SET NEW PERIOD
				managerOfPeriod();

			}

			public void onTick(long millisUntilFinished) {

				tvt.setText(formatTime(millisUntilFinished));
				// Each tick keeps the remaining time in GameTimer and mirrors it into GameTimerTmp.
				// Restarting the toggle builds a new counter from this remaining value, so stop
				// and start resume the clock.
				GameTimer = millisUntilFinished;
				GameTimerTmp = GameTimer;
			}

		}
	
}
