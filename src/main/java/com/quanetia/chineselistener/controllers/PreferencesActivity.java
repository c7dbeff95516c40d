/*
 * Settings screen that reads and writes the default SharedPreferences for three seek bars, four
 * radio groups and a storage-location checkbox, and lists every playlist from the DAO with delete
 * and reset buttons. onCreate loads stored values into the widgets, attaches listeners and builds
 * the playlist rows through refreshLayout. A delete or reset click opens a confirmation dialog,
 * then runs PlayListButtonAsyncTask, which calls the DAO off the main thread and rebuilds the rows
 * on success. Ticking or unticking the checkbox checks free space, asks for confirmation, and
 * moves the audio folders in the background before the new location is saved.
 */
package com.quanetia.chineselistener.controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quanetia.chineselistener.R;
import com.quanetia.chineselistener.classes.Dialogs;
import com.quanetia.chineselistener.classes.Playlist;
import com.quanetia.chineselistener.classes.Tools;
import com.quanetia.chineselistener.database.DAO;
import com.quanetia.shared.appgallery.TCAppGalleryActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PreferencesActivity extends Activity {

	public static final String PREF_VOLUME_RATIO = "volumeAudio";
	public static final String PREF_TIME_TRANSLATION = "timeBetweenTranslation";
	public static final String PREF_TIME_BETW_WORDS = "timeBetweenWordPairs";
	/**
	 * The radio-group keys store the resource id of the chosen RadioButton itself. setRadioButton
	 * later passes that id straight to findViewById.
	 */
	public static final String PREF_SHUFFLESETTING = "shuffleSetting";
	public static final String PREF_CHARSETTING = "charSetting";
	public static final String PREF_PINYINSETTING = "pinyinSetting";
	public static final String PREF_LANGUAGESETTING = "languageSetting";
	public static final String PREF_PLAYBACK = "playback";
	/**
	 * Holds the number picked for loop-for playback, with values below 1 raised to 1.
	 */
	public static final String PREF_PLAYBACKTIMES = "playbackTimes";

	/**
	 * Paired with the "externalStorageDir" string, which updateSDCardPreference writes when this
	 * is true and removes when it is false.
	 */
	public static final String PREF_SDCARD = "SDCard";
	public static final String PREF_DATA_NOTIFICATION = "dataNotification";
	public static final String PREF_MULT_NOTIFICATION = "multipleListsNotification";

	private static final String TAG = "PrefActivity";

	private SharedPreferences prefs;
	private DAO dataAccessObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		Tools.setLanguage(this);

		setContentView(R.layout.preferences);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		dataAccessObject = DAO.getInstance(this);

		// Each listener's constructor sets the bar's maximum, loads the stored value, and writes
		// it back at once. That also fills in the speed and pause labels.
		SeekBar volumeSeek = (SeekBar) findViewById(R.id.seekbarVolume);
		SeekBar speedSeek = (SeekBar) findViewById(R.id.seekbarSpeed);
		SeekBar pauseSeek = (SeekBar) findViewById(R.id.seekbarPause);
		volumeSeek.setOnSeekBarChangeListener(new OnPreferenceBarChangeListener(volumeSeek));
		speedSeek.setOnSeekBarChangeListener(new OnPreferenceBarChangeListener(speedSeek));
		pauseSeek.setOnSeekBarChangeListener(new OnPreferenceBarChangeListener(pauseSeek));

		// The second argument is the button that is checked when nothing has been stored yet.
		setRadioButton(PREF_SHUFFLESETTING, R.id.shuffleModeOff);
		setRadioButton(PREF_PLAYBACK, R.id.playbackLoop);
		setRadioButton(PREF_CHARSETTING, R.id.radioSimpChin);
		setRadioButton(PREF_PINYINSETTING, R.id.radioPinyin);
		setRadioButton(PREF_LANGUAGESETTING, R.id.radioEnglish);

		// Shown after the "currently running" text when the version cannot be looked up.
		String versionStored = "-";
		try {
			versionStored = this.getPackageManager().getPackageInfo(
					this.getPackageName(), PackageManager.GET_META_DATA).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("PrefActivity[onCreate]", "Version not found.");
		}

		TextView currentVersion = (TextView)findViewById(R.id.runningVersion);
		currentVersion.setText(this.getString(R.string.currentlyRunning) + " "+versionStored);

		TextView createNew = (TextView) findViewById(R.id.createNewAccount);
		createNew.setMovementMethod(LinkMovementMethod.getInstance());

		CheckBox sdCardFileSwapper = (CheckBox) findViewById(R.id.checkBoxSdcard);
		// The checkbox starts from the stored preference, and the default false means internal
		// storage.
		sdCardFileSwapper.setChecked(prefs.getBoolean(PREF_SDCARD, false));
		sdCardFileSwapper.setOnClickListener(new OnClickSDCardListener());
		
		refreshLayout();
	}

	@Override
	public void onPause() {
		if (isFinishing()) {
			finish();
		}
		super.onPause();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();

		// Eliminates color banding
		window.getDecorView().getBackground().setDither(true);
		window.setFormat(PixelFormat.RGBA_8888);
	}

	/**
	 * @param buttonViewHandled is referred to the **View** that called this method and not actually 
	 * the data Object.
	 */
	@SuppressWarnings("incomplete-switch")
	public void buttonHandler(View buttonViewHandled) {
		// The first switch covers the radio groups: each case commits the clicked id and returns.
		// The second switch is reached only for ids not listed here.
		SharedPreferences.Editor e = prefs.edit();
		int idHandled = buttonViewHandled.getId();
		//Radio group behavior
		switch(idHandled) {
		case R.id.shuffleModeOn:
		case R.id.shuffleModeOff:
			e.putInt(PREF_SHUFFLESETTING, idHandled); e.commit(); 			
			return;
		case R.id.radioSimpChin:
		case R.id.radioTradChin:
			e.putInt(PREF_CHARSETTING, idHandled); e.commit();		
			return;
		case R.id.radioPinyin:
		case R.id.radioPinyinColor:
		case R.id.radioP1ny1n:
		case R.id.radioZhuyin:
			e.putInt(PREF_PINYINSETTING, idHandled); e.commit();	
			return;
		case R.id.radioEnglish:
		case R.id.radioSpanish:
		case R.id.radioRussian:
			// After the new language is committed, the activity finishes and restarts with its own
			// intent, so the whole layout is inflated again.
			e.putInt(PREF_LANGUAGESETTING, idHandled); e.commit();
			//refreshing layout
			Tools.setLanguage(this);
			finish();
			startActivity(this.getIntent());
			return;
		case R.id.playbackLoop:
		case R.id.playbackSingle:
		case R.id.playbackLoopFor:
			// The playback mode is committed before the number dialog opens. If the dialog is
			// dismissed without a choice, loop-for stays selected with whatever count was stored
			// before.
			e.putInt(PREF_PLAYBACK, idHandled); e.commit();
			if (idHandled == R.id.playbackLoopFor) {
				Dialogs.numberPickerDialog(this, 
						getString(R.string.specifyMinutes), 
						new Dialogs.OnNumberChosenListener() {
					@Override
					public void onNumberChosen(int playBackTimes) {
						// For example, a chosen 0 is stored as 1.
						if (playBackTimes<1) playBackTimes = 1;
						prefs.edit().putInt(PREF_PLAYBACKTIMES, playBackTimes).commit();
					}
				} ).show();
			}
			return;
		}

		/*If it is not one of the aforementioned buttons*/
		switch (idHandled) {
		case R.id.btnUpdateAccount:			
			Dialogs.editAccountDetails(this, 
					getString(R.string.loginTitle), 
					getString(R.string.trainchineseListsTitle), 
					new Dialogs.OnOkayListener() {
						@Override
						public void onOkay(Object t) {
							// The playlist rows are rebuilt only when the account dialog is
							// confirmed.
							refreshLayout();
						}
						@Override
						public void onCancel(Object t) {
						}
					}).show();
			break;
		/*Catching and redirecting event to the gallery activity */				
		case R.id.btnMoreApps: 
			// Passes the variant code that ChineseListenerApp computed at startup.
			TCAppGalleryActivity.openGallery(this, 
					ChineseListenerApp.getVariant());
			break;							
		case R.id.btnPrivacyPolicy:
			Intent browserI = new Intent(Intent.ACTION_VIEW, 
					Uri.parse("https://www.app-vendor.example/v2/mprivacy.php?rAp=0"));
			// Opens the privacy page in an external browser as a new task.
			browserI.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(browserI);
			break;
		default:
			// Reached for any clicked view id that matches no case in either switch.
			Toast unknownButton = Toast.makeText(this, getString(R.string.unknownBtn), Toast.LENGTH_SHORT);
			unknownButton.setGravity(Gravity.CENTER, 0, 0);
			unknownButton.show();
			break;
		}
	}

	/**
	 * Runs one playlist action, DELETE or RESET, for one playlist id. It shows a progress dialog
	 * before the work, does the DAO work in doInBackground, and then dismisses the dialog, shows a
	 * result toast and refreshes the rows on the main thread.
	 */
	private class PlayListButtonAsyncTask extends AsyncTask<Void, Void, Boolean> {

		public static final int DELETE 	= 0x0001;
		public static final int RESET 	= 0x0002;

		private ProgressDialog dialog = new ProgressDialog(PreferencesActivity.this);
		private int selectedBtn;
		private long playlistId;

		public PlayListButtonAsyncTask(int buttonHandled, long playlistId) {
			selectedBtn = buttonHandled;
			this.playlistId = playlistId;
		}

		@Override
		protected void onPreExecute() {
			switch(selectedBtn) {
			case DELETE:
				dialog.setMessage(getString(R.string.deletingData));
				break;
			case RESET:
				dialog.setMessage(getString(R.string.resettingData));
				break;
			default:
				dialog.setMessage(getString(R.string.loading));
			}
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... args) {
			boolean taskComplete = false;

			switch(selectedBtn) {
			case DELETE:
				// DELETE has two steps. The DAO returns the ids of the deleted words, and null
				// counts as failure. Those ids then drive deletion of the audio files under the
				// base folder for every language. The result is true only when both steps succeed
				// and the task was not cancelled before the second step.
				ArrayList<String> deletedWordIds = 
				dataAccessObject.deletePlayListData(playlistId,
						null);

				if (deletedWordIds != null && !isCancelled()) {
					taskComplete = true;
				} else {
					taskComplete = false;
				}
				if (taskComplete) {
					if (Tools.deleteAudio(deletedWordIds, Tools.getBaseFolder(PreferencesActivity.this), Tools.languages, this)) {
						taskComplete = true;
					} else {
						taskComplete = false;
					}
				}
				break;	
			case RESET: 
				// RESET passes the DAO's boolean straight through.
				taskComplete = dataAccessObject.resetPlaylistWordFrequencies(playlistId);
				break;
			}
			// A mode matching neither case returns false.
			return taskComplete;
		}

		@Override
		protected void onPostExecute(final Boolean result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			String toastMsg = null;

			switch(selectedBtn) {
			case DELETE:
				// DELETE always shows a success or failure toast. A failed RESET shows no toast.
				if (result) {
					toastMsg = getString(R.string.listDeleted);
				} else {
					toastMsg = getString(R.string.deleteFailed);
				}
				break;
			case RESET:
				if (result) {
					toastMsg = getString(R.string.listReset);
				}
				break;
			}
			// The rows are rebuilt only on success, so sizes and names reflect the DAO after the
			// change.
			if (result) { refreshLayout(); }
			if (toastMsg != null) {
				final Toast clearDataToast = Toast
						.makeText(
								PreferencesActivity.this,
								toastMsg, Toast.LENGTH_SHORT);
				clearDataToast.setGravity(Gravity.CENTER, 0, 0);
				clearDataToast.show();
			}
		}
	}

	/**
	 * Keeps the bar's latest position in memory while it is dragged and commits it to preferences
	 * only when the touch ends.
	 */
	private class OnPreferenceBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		private int currentProgress = 0;

		public OnPreferenceBarChangeListener(SeekBar seekbarInput) {
			int seekBarViewId = seekbarInput.getId();

			// Ranges and defaults are: volume 0 to 100 with default 50, translation gap 0 to 4000
			// ms with default 1000, and pause between pairs 0 to 3000 ms with default 500.
			switch (seekBarViewId) {
			case R.id.seekbarVolume:
				seekbarInput.setMax(100);
				currentProgress = prefs.getInt(PREF_VOLUME_RATIO, 50);
				break;
			case R.id.seekbarSpeed:
				seekbarInput.setMax(4000);
				currentProgress = prefs.getInt(PREF_TIME_TRANSLATION, 1000);
				break;
			case R.id.seekbarPause:
				seekbarInput.setMax(3000);
				currentProgress = prefs.getInt(PREF_TIME_BETW_WORDS, 500);
				break;
			}
			// The listener is attached only after this constructor returns, so setProgress does
			// not call onProgressChanged here. currentProgress is set directly from the preference
			// instead.
			seekbarInput.setProgress(currentProgress);
			// Calling onStopTrackingTouch writes the loaded or default value to preferences right
			// away and fills in the description label.
			onStopTrackingTouch(seekbarInput);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekbarInput) { /*do nothing*/}
		@Override
		public void onProgressChanged(SeekBar seekbarInput, int progress,
				boolean fromUser) {
			// This only updates the field; nothing is persisted until onStopTrackingTouch.
			currentProgress = progress;
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekbarInput) {
			int seekBarViewId = seekbarInput.getId();
			SharedPreferences.Editor e = prefs.edit();

			switch (seekBarViewId) {
			case R.id.seekbarVolume:
				e.putInt(PREF_VOLUME_RATIO, currentProgress);
				break;
			case R.id.seekbarSpeed:
				e.putInt(PREF_TIME_TRANSLATION, currentProgress);
				((TextView)(findViewById(R.id.seekSpeedDescription))).setText(getString(R.string.audioSpeedDescription)+" ("+currentProgress+"ms):");
				break;
			case R.id.seekbarPause:
				e.putInt(PREF_TIME_BETW_WORDS, currentProgress);
				((TextView)(findViewById(R.id.seekPauseDescription))).setText(getString(R.string.audioPauseDescription)+" ("+currentProgress+"ms):");
				break;
			}

			// A single commit covers whichever key the switch set. A bar with an unknown id
			// commits an empty edit.
			e.commit();
		}
	}

	/**
	 * One instance serves the checkbox. Its fields carry the requested state and the two
	 * directories from onClick into the dialog callbacks and copyFiles, and each click overwrites
	 * them.
	 */
	private class OnClickSDCardListener implements View.OnClickListener {
		boolean saveToSDCard;
		String originDir = "";
		String targetDir = "";
		CheckBox checkbox;

		@Override
		public void onClick(View currentCheckBox) {
			checkbox = (CheckBox) currentCheckBox;
			// The checkbox has already toggled when onClick runs, so isChecked gives the location
			// the user is asking for.
			saveToSDCard = checkbox.isChecked();
			File phoneFile = currentCheckBox.getContext().getFilesDir();
			if (phoneFile == null) {
				//it shouldn't happen anyway
				getConfirmationAlert(getString(R.string.noInternalStorageFound), false).show();
				return;
			}
			String state = Environment.getExternalStorageState();
			File externalFile = currentCheckBox.getContext().getExternalFilesDir(null);
			// Moving files requires mounted external storage and a non-null external files dir.
			// Otherwise the preference is forced to internal and a dialog with only a message is
			// shown.
			if (Environment.MEDIA_MOUNTED.equals(state)  && externalFile != null) {				
				if (!phoneFile.exists()) phoneFile.mkdirs();
				if (!externalFile.exists()) externalFile.mkdirs();

				// When checked, files go from the internal files dir to the external one. When
				// unchecked, they go the other way.
				originDir = (saveToSDCard ? phoneFile.getAbsolutePath() : externalFile.getAbsolutePath());
				targetDir = (saveToSDCard ? externalFile.getAbsolutePath() : phoneFile.getAbsolutePath());

				getConfirmationAlert(getString(R.string.confirmLongProcess), true).show();
			} else {
				// Saved before the dialog appears, so that dialog's button resets the checkbox to
				// unchecked.
				saveToSDCard = false;
				updateSDCardPreference();
				getConfirmationAlert(getString(R.string.noExternalStorageFound),
						false).show();
			}
		}
	
		private void updateSDCardPreference() {
			SharedPreferences.Editor e = prefs.edit();
			e.putBoolean(PREF_SDCARD, saveToSDCard);
			if (!saveToSDCard) {
				// Removing the key, rather than storing an empty path, marks internal storage as
				// the location in use.
				e.remove("externalStorageDir");
			} else {
				e.putString("externalStorageDir", targetDir);
			}
			e.commit();			
		}

		private AlertDialog.Builder getConfirmationAlert(String confirmationText, boolean copyFiles) {
			if (copyFiles) {//Copy file options
				// Compares the DAO's total file size with the free bytes in the target directory.
				// For example, 200 MB needed against 150 MB free turns off copying and replaces
				// the message.
				long totalSize = dataAccessObject.getTotalFilesSize();

				File tDir = new File(targetDir);
				// The target is created first because StatFs is given this path.
				if (!tDir.exists()) tDir.mkdirs();
				StatFs stat = new StatFs(targetDir);
				
				// Both factors are ints, so the cast is applied before multiplying to avoid int
				// overflow on large volumes.
				double sdAvailSize = (double)stat.getAvailableBlocks() * stat.getBlockSize();
				if (totalSize > sdAvailSize ) {
					copyFiles = false; //we don't copy on this case
					confirmationText = getString(R.string.notEnoughSpace); //overwrite text
				}
			}

			AlertDialog.Builder alert = new AlertDialog.Builder(PreferencesActivity.this);
			alert.setTitle(getString(R.string.dataStorage));
			alert.setMessage(confirmationText);
			// With copying allowed there are OK and Cancel buttons. Otherwise a single button
			// labelled OK does what Cancel does.
			if (copyFiles) { //we offer the option to copy files
				alert.setPositiveButton(
						getString(R.string.ok), 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								copyFiles();
							}
						});
			}
			// The preference has not changed at this point, so restoring the checkbox from it
			// undoes the user's tick or untick.
			alert.setNegativeButton(
					(copyFiles ? getString(R.string.cancel) 
							: getString(R.string.ok)), 
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							//user canceled action
							if (checkbox != null) { //sanity check
								checkbox.setChecked(prefs.getBoolean(PREF_SDCARD, false));
							}
						}
					});
			return alert;
		}

		/** Moves the audio folders of every language from the origin to the target directory in the background. */
		private void copyFiles() {

			// The progress message names the direction of the move.
			String s = (saveToSDCard ? getString(R.string.movingFilesToSD) 
					: getString(R.string.movingFilesToInternalMemory));
			Dialogs.progressWithBackgroundTask(
					PreferencesActivity.this, 
					s, 
					new Dialogs.OnTaskListener<Boolean>() {
						@Override
						public Boolean taskInBackground(Context context,
								ProgressDialog dialog,
								AsyncTask<Void, Void, Boolean> asyncTask) {

							try {
								// For each language, the audio_<language> folder under
								// chineselistener is created on both sides if missing, copied to
								// the target, and then deleted at the origin.
								for (String language : Tools.languages) {
									File mp3DirCacheOrigin = new File(originDir+"/chineselistener/audio_"+language);
									File mp3DirTarget = new File(targetDir+"/chineselistener/audio_"+language);
									if (!mp3DirCacheOrigin.exists()) {
										mp3DirCacheOrigin.mkdirs(); //fail safe
									}
									if (!mp3DirTarget.exists()) {
										mp3DirTarget.mkdirs();
									}
									Tools.copyFolder(mp3DirCacheOrigin, mp3DirTarget);
									Tools.deleteDirectory(mp3DirCacheOrigin);
								}
								// This runs only after every language folder has moved. A thrown
								// exception returns false first, so the stored location stays the
								// old one.
								updateSDCardPreference();
							} catch (FileNotFoundException e1) {
								e1.printStackTrace();
								return false;
							} catch (IOException e2) {
								e2.printStackTrace();
								return false;
							}
							return true;
						}

						@Override
						public void finishOnMain(
								Context context,
								Boolean result
								) {
							// After a failed move the checkbox shows the stored location again.
							if (!result) {
								checkbox.setChecked(prefs.getBoolean(PREF_SDCARD, false));
								Toast.makeText(context, getString(R.string.errorSavingFiles), Toast.LENGTH_LONG).show();
							}
						}
					}, false).show();
		}
	}

	/**
	 * Sets layout of buttons.
	 */
	private void refreshLayout() {
		
		// Each call clears the container and rebuilds one row per playlist, so it can be called
		// again after any change.
		ViewGroup tableList = (ViewGroup)findViewById(R.id.linearLayoutList);
		tableList.removeAllViews();

		List<Playlist> playlistArray = dataAccessObject.getAllPlaylists();
		int numberOfPlayLists = playlistArray.size();

		for (int i = 0; i < numberOfPlayLists; i++) {
			Playlist currentList = playlistArray.get(i);

			LinearLayout row = (LinearLayout) LayoutInflater.from(this.getBaseContext()).
					inflate(R.layout.preference_list_item,tableList, false);

			// Rows alternate shades: index 0, 2 and so on get #414141, and odd indexes get
			// #333333.
			if (i % 2 == 0) {
				row.setBackgroundColor(Color.parseColor("#414141"));
			} else {
				row.setBackgroundColor(Color.parseColor("#333333"));
			}

			TextView nameText = (TextView) row.findViewById(R.id.textLine);
			nameText.setText(currentList.getName());
			TextView sizeText = (TextView) row.findViewById(R.id.textSize);
			sizeText.setText(" ["+currentList.getSizeInMB()+" MB]");

			Button deleteBtn = (Button) row.findViewById(R.id.buttonDelete);
			// Each button's listener captures this playlist's id and name for the confirmation
			// dialog and the task.
			deleteBtn.setOnClickListener(new OnPlaylistButtonClickedListener(
					PlayListButtonAsyncTask.DELETE, 
					currentList.getId(), 
					currentList.getName()));
			Button resetBtn = (Button) row.findViewById(R.id.buttonReset);
			resetBtn.setOnClickListener(new OnPlaylistButtonClickedListener(
					PlayListButtonAsyncTask.RESET, 
					currentList.getId(), 
					currentList.getName()));

			tableList.addView(row);				
		}

	}

	private void setRadioButton(String preferenceKey, int defaultRadioBtnSelected) {
		// The stored value is a view id. If it no longer names a RadioButton in this layout,
		// nothing in the group is checked.
		int radioButtonId = prefs.getInt(preferenceKey, defaultRadioBtnSelected);
		View radioButton = findViewById(radioButtonId);

		if (radioButton != null && radioButton instanceof RadioButton) {
			((RadioButton)radioButton).setChecked(true);
		}
	}

	/**
	 * Asks for confirmation before a DELETE or RESET of one playlist. Cancel does nothing.
	 */
	private class OnPlaylistButtonClickedListener implements View.OnClickListener {
		private int selectedBtn;
		private long playlistId;
		private String playlistName;
		public OnPlaylistButtonClickedListener(int button, long playlistId, String playlistName) {
			selectedBtn = button;
			this.playlistId = playlistId;
			this.playlistName = playlistName;
		}

		@Override
		public void onClick(View v) {
			AlertDialog.Builder alert = new AlertDialog.Builder(
					PreferencesActivity.this);
			//Setting buttons
			alert.setNegativeButton(getString(R.string.cancel),
					null);
			alert.setPositiveButton(
					getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// A new task is created for every confirmation because an AsyncTask
							// instance can run only once.
							new PlayListButtonAsyncTask(selectedBtn, playlistId).execute();
						}
					});

			// Title and message name the action and the playlist. Any other mode leaves the dialog
			// with buttons only.
			switch(selectedBtn) {
			case PlayListButtonAsyncTask.DELETE:
				alert.setTitle(getString(R.string.delete)+" "+playlistName);
				alert.setMessage(getString(R.string.confirmDelete)+": \""+playlistName+"\"?");
				break;
			case PlayListButtonAsyncTask.RESET:
				alert.setTitle(getString(R.string.reset)+" "+playlistName);
				alert.setMessage(getString(R.string.confirmReset)+": \""+playlistName+"\"?");
				break;
			}
			alert.show();
		}
	}
}
