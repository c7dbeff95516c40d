/*
 * Main menu screen: it lists the user's playlists, opens playback, settings, the guide and the
 * list browser, and imports word lists that another app sends in the launching intent's extras.
 * onCreate sets up the layout for the current orientation, moves stored files if needed, then
 * calls handleIntent. An accepted incoming list goes into a ServerRequest and then to
 * DownloadAudiosTask, which fetches missing audio in the background and saves the playlist. The
 * result comes back to handleDownloadResponse, which reloads the list and then either opens
 * ListenerActivity or shows a dialog, with a retry for incomplete data. Buttons disable themselves
 * on click, and onResume enables them again and reloads the playlist adapter from DAO.
 */
package com.quanetia.chineselistener.controllers;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanetia.chineselistener.R;
import com.quanetia.chineselistener.classes.ConnectionHandler;
import com.quanetia.chineselistener.classes.Dialogs;
import com.quanetia.chineselistener.classes.Playlist;
import com.quanetia.chineselistener.classes.TCServerResponse;
import com.quanetia.chineselistener.classes.Tools;
import com.quanetia.chineselistener.classes.Word;
import com.quanetia.chineselistener.database.DAO;
import com.quanetia.chineselistener.database.PlaylistDataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends ListActivity {
	
	private static final String TAG = "MenuActivity";
	/**
	 * Extra keys that handleIntent reads from the launching intent when another app sends a word
	 * list.
	 */
	public static final String INTENT_PASSWORD = "account-password";
	public static final String INTENT_USERNAME = "account-username";
	public static final String INTENT_LISTNAME = "list-name";
	public static final String INTENT_LISTCONTENTS = "list-contents";
	public static final String INTENT_LISTTRAINING = "list-training";
	public static final String INTENT_FROMLISTENER = "from-listener";
	public static final String INTENT_SERVERPASSCODE = "serverPassCode";
	
	/**
	 * Language id that Tools.setLanguage returned at creation; onResume compares it with the
	 * "languageSetting" preference to see whether the activity must be rebuilt.
	 */
	private int languageId;
	
	/**
	 * Carries one import request from handleIntent to DownloadAudiosTask and, on retry, to a new
	 * task. passCode may start as null and is filled in by the task after login, so a retry with
	 * the same object skips login.
	 */
	public static class ServerRequest {
		ArrayList<String> listContents;
		String listName;
		String passCode;
		String accountUsername;
		String accountPassword;
		public ServerRequest(ArrayList<String> listC, String listN, String passC, String accountU, String  accountP) {
			this.listContents = listC;
			this.listName = listN;
			this.passCode = passC;
			this.accountUsername = accountU;
			this.accountPassword = accountP;
		}
	}
	
	/**
	 * The layout starts in its portrait arrangement, so in landscape onConfigurationChanged is
	 * called by hand to switch to the landscape arrangement. The file move must run before
	 * handleIntent, because an import writes audio under the base folder.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Kept so that onResume can detect a language change made in the settings screen.
        languageId = Tools.setLanguage(this);

        setContentView(R.layout.activity_base);
        
        findViewById(R.id.linearLayoutMenu).setPadding(0, 10, 0, 0);
        
        // Cancel out the layout used for landscape orientation
        findViewById(R.id.linearLayoutTop).setVisibility(View.GONE);
        findViewById(R.id.banner).setVisibility(View.GONE);
        findViewById(R.id.selectAll).setVisibility(View.VISIBLE);
        findViewById(R.id.selectAllAccept).setVisibility(View.GONE);
        
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        	this.onConfigurationChanged(getResources().getConfiguration());
        }
        
        // A list footer adds one row after the playlists; selectMultipleLists and onListItemClick
        // both have to step around that row.
        TextView footer = (TextView) getLayoutInflater().inflate(R.layout.text_item, getListView(), false);
        getListView().addFooterView(footer);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // Warns only when both package names are installed at the same time.
        if (isAppInstalled("com.quanetia.chineselistenerlite") && isAppInstalled("com.quanetia.chineselistener")) {
			makeToast(getString(R.string.duplicateVersionsInstalled), Toast.LENGTH_LONG);
		}
        
        
        updateFileLocations();
        
        handleIntent();
    }
	
	/**
	 * Runs only when the "SDCard" preference is true. It moves the "chineselistener" folder from
	 * the stored external directory to this app's own external files directory. When no directory
	 * was stored yet, the old location defaults to the external storage root.
	 */
	private void updateFileLocations() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
    	final boolean haveSdCard = settings.getBoolean("SDCard", false);
    	if (haveSdCard) {
    		final String oldVersionDir = settings.getString("externalStorageDir", Environment.getExternalStorageDirectory().getAbsolutePath());
    		final File externalFilesDir = this.getExternalFilesDir(null);
    		final String newVersionDir = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
    		final String description = getString(R.string.loading);
    		// Skips the move when getExternalFilesDir returns null (storage not mounted) or when
    		// the folder is already in place.
    		if (newVersionDir != null && !newVersionDir.equals(oldVersionDir)) {
    			SharedPreferences.Editor prefEditor = settings.edit();
    	        // The preference is written before the copy starts, so the move is tried only
    	        // once; an IOException is only printed and the new path stays in use.
    	        prefEditor.putString("externalStorageDir",newVersionDir);
    	        prefEditor.commit();
    			Dialogs.progressWithBackgroundTask(
    					MenuActivity.this, description, 
    					new Dialogs.OnTaskListener<Boolean>(){
    	
    						@Override
    						public Boolean taskInBackground(Context caller, ProgressDialog dialog, AsyncTask<Void, Void, Boolean> task) {
    							try {
    								Tools.copyFolder(new File(oldVersionDir, "chineselistener"), new File(newVersionDir, "chineselistener"));
    								Tools.deleteDirectory(new File(oldVersionDir, "chineselistener"));
    							} catch (IOException io){
    								io.printStackTrace();
    							}
    							return true;
    						}

							@Override
							public void finishOnMain(Context caller, Boolean result) {
		    					// not needed here
							}
    				
    					},
    					false
    			).show();
    		}
    	}
	}
	
	/**
	 * Landscape shows the top bar, which holds its own browse and word-list buttons, and hides the
	 * centre copies; portrait does the reverse. In portrait both sets of buttons exist, but only
	 * the centre ones are visible.
	 */
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Show the top layout
			findViewById(R.id.linearLayoutTop).setVisibility(View.VISIBLE);
			// Remove the browse and wordlist buttons
			LinearLayout linearLayoutCenter = ((LinearLayout)findViewById(R.id.linearLayoutCenter)); 
			linearLayoutCenter.findViewById(R.id.btnBrowse).setVisibility(View.GONE);
			linearLayoutCenter.findViewById(R.id.btnMyWordlist).setVisibility(View.GONE);
		} else {
			// Remove the top layout
			findViewById(R.id.linearLayoutTop).setVisibility(View.GONE);
			// Show the browse and wordlist buttons
			LinearLayout linearLayoutCenter = ((LinearLayout)findViewById(R.id.linearLayoutCenter)); 
			linearLayoutCenter.findViewById(R.id.btnBrowse).setVisibility(View.VISIBLE);
			linearLayoutCenter.findViewById(R.id.btnMyWordlist).setVisibility(View.VISIBLE);
		}
	}
    
    /**
     * Asks for a 32-bit window format with dithering so that background gradients draw smoothly.
     */
    @Override
    public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		// Eliminates color banding
		window.getDecorView().getBackground().setDither(true);
		window.setFormat(PixelFormat.RGBA_8888);
	}
    
    /**
     * When the language preference no longer matches languageId, the activity restarts with its
     * own intent. The extras were emptied in handleIntent, so the restart does not import the list
     * again. Otherwise the buttons that buttonHandler disabled become clickable again and the
     * playlists are reloaded.
     */
    @Override
    public void onResume() {
    	super.onResume();
		if (this.languageId != PreferenceManager.getDefaultSharedPreferences(this).getInt("languageSetting", R.id.radioEnglish)) {
			finish();
			startActivity(getIntent());
		} else {
	    	findViewById(R.id.linearLayoutTop).findViewById(R.id.btnBrowse).setClickable(true);
	    	findViewById(R.id.linearLayoutTop).findViewById(R.id.btnMyWordlist).setClickable(true);
	    	LinearLayout linearLayoutCenter = ((LinearLayout)findViewById(R.id.linearLayoutCenter)); 
	    	linearLayoutCenter.findViewById(R.id.btnBrowse).setClickable(true);
	    	linearLayoutCenter.findViewById(R.id.btnMyWordlist).setClickable(true);
	    	findViewById(R.id.settings).setClickable(true);
	    	findViewById(R.id.guide).setClickable(true);
	    	findViewById(R.id.buttonTrainchinese).setClickable(true);
	    	refreshPlaylistAdapter();
		}
    }
    
	/* Event handling for onClicks */
	public void buttonHandler(View v) {
		// Each button disables itself at once, so a double tap cannot start two activities;
		// onResume enables it again when the user returns. The branches that stay on this screen
		// (the Train Chinese link and an unknown id) enable it again at once.
		Button btn;
		int id;
		
		btn = (Button)v;
		btn.setClickable(false);
		
		id = v.getId();
		if (id == R.id.settings) { // Settings
			showActivity(PreferencesActivity.class, 0);
		} else if (id == R.id.guide) { // User Guide
			showActivity(AboutActivity.class, 0);
		} else if (id == R.id.buttonTrainchinese) { // Link to Train Chinese
			// When the package is installed, its launch intent is started. Otherwise a yes/no
			// dialog offers the app store, and a browser link is used when no store app can take
			// the intent.
			final String packageName = Tools.getTCpackageName(this);
			if (Tools.packageExists(this, packageName)) {
				// Launch Train Chinese
				Intent i = getPackageManager().getLaunchIntentForPackage(packageName);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else {
				// Ask whether to download Train Chinese from the store
				Dialogs.yesNoDialog(
						this,
						getString(R.string.tcNotFound),
						getString(R.string.cantLoadTC),
						new Dialogs.OnOkayListener() {

							@Override
							public void onOkay(Object data) {
								// try to send user to market
								try {
									Intent intent = Tools.getMarketIntent(ChineseListenerApp.getVariant(), packageName);
									intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
											| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_NEW_TASK);
									getBaseContext().startActivity(intent);
								} catch (ActivityNotFoundException anfe) {
									// Store not present send user to a browser 
									String marketUrl = Tools.getMarketLink(ChineseListenerApp.getVariant(), packageName);
									Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri
											.parse(marketUrl));
									intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
											| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_NEW_TASK);
									getBaseContext().startActivity(intent);
								}
							}

					@Override
					public void onCancel(Object data) {
						// do nothing
					}
					
				}).show();
			}
			btn.setClickable(true);
		} else if (id == R.id.btnBrowse) { // Browse official lists
			// The second showActivity argument becomes the "structureId" extra: 0 browses the
			// official lists, 1 opens the user's own word list.
			showActivity(BrowseOfficialListsActivity.class, 0);
		} else if (id == R.id.btnMyWordlist) { // My word list
			showActivity(BrowseOfficialListsActivity.class, 1);
		} else {
			Toast unknownError = Toast.makeText(this, getString(R.string.unknownBtn), Toast.LENGTH_SHORT);
			unknownError.setGravity(Gravity.CENTER, 0, 0);
			unknownError.show();
			btn.setClickable(true);
		}
	}
	
	/* "+ more " view in menu window is clicked */
	// Also forwards onClicks from selectAll button for handling
	public void selectMultipleLists(View v) {
		// Called for the "+ more" text, the select-all button and the accept button. The first tap
		// on "+ more" sets a preference and shows an introduction dialog, and only cancelling that
		// dialog enters selection mode; later taps go straight into selection mode through the
		// selectAll branch.
		int id = v.getId();
		if (id == R.id.textMore) { // the "+ more " view
			if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("multipleListsNotification", false)) {
				selectMultipleLists(findViewById(R.id.selectAll));
			} else {
				// Displays a popup introducing the feature to the user
				PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putBoolean("multipleListsNotification", true).commit();
				Dialogs.confirmationDialog(
						this,
						getString(R.string.multipleLists),
						getString(R.string.multipleListsTxt),
						new Dialogs.OnOkayListener() {

							@Override
							public void onOkay(Object data) {
								// do nothing
							}

							@Override
							public void onCancel(Object data) {
								selectMultipleLists(findViewById(R.id.selectAll));
							}
									
					}).show();
			}
		} else if (id == R.id.selectAll) { // Enter mulitple selection mode
			// Switch buttons
			findViewById(R.id.selectAll).setVisibility(View.GONE);
			findViewById(R.id.textMore).setVisibility(View.GONE);
			findViewById(R.id.selectAllAccept).setVisibility(View.VISIBLE);
			
			// Once the list is in multiple-choice mode, row taps toggle checks and onListItemClick
			// stops opening playlists.
			getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		} else if (id == R.id.selectAllAccept) { // Accept multiple playlist selection
			// Switch buttons
			findViewById(R.id.selectAll).setVisibility(View.VISIBLE);
			findViewById(R.id.textMore).setVisibility(View.VISIBLE);
			findViewById(R.id.selectAllAccept).setVisibility(View.GONE);
			
			// Get selected items from behind the scenes
			SparseBooleanArray checkedArray = getListView().getCheckedItemPositions();
			ArrayList<Playlist> plists = new ArrayList<Playlist>();
			for (int i=0; i < checkedArray.size(); i++) {
				// the footer row below the lists holds no playlist
				if (checkedArray.valueAt(i) && checkedArray.keyAt(i) < getListAdapter().getCount()) {
					plists.add((Playlist) ((EfficientAdapter)getListAdapter()).getItem(checkedArray.keyAt(i)));
				}
			}
			
			// startListenerActivity takes an array, and the array is also what goes into the
			// intent extra.
			Playlist[] lists = new Playlist[plists.size()];
			for (int i = 0; i < lists.length; i++) {
				lists[i] = plists.get(i);
			}
			
			// Get rid of the checkboxes and switch back out of multiple select mode
			getListView().clearChoices();
			((EfficientAdapter)getListAdapter()).notifyDataSetChanged();
			getListView().setChoiceMode(ListView.CHOICE_MODE_NONE);
			
			// Accepting with nothing checked just leaves selection mode without opening the
			// player.
			if (lists.length != 0) {
				// Start listening to playlists that were clicked on
				startListenerActivity(lists);
			}
		} else {
			Toast unknownError = Toast.makeText(this, getString(R.string.unknownBtn), Toast.LENGTH_SHORT);
			unknownError.setGravity(Gravity.CENTER, 0, 0);
			unknownError.show();
		}
	}
	
	/**
	 * Resets the controls to single-selection mode and builds a new adapter from DAO's custom
	 * playlists on each call. Since selectAll was just made visible, "+ more" ends up shown
	 * exactly when more than one playlist exists.
	 */
	public void refreshPlaylistAdapter(){
		// Make sure in single select mode
		findViewById(R.id.selectAll).setVisibility(View.VISIBLE);
		findViewById(R.id.selectAllAccept).setVisibility(View.GONE);
		
		// '+ more' link visible only if multi-select is visible and there is more than one playlist
		if (DAO.getInstance(this).countPlaylists() > 1 && findViewById(R.id.selectAll).getVisibility() == View.VISIBLE) {
			findViewById(R.id.textMore).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.textMore).setVisibility(View.GONE);
		}
		
		EfficientAdapter plAdapt = new EfficientAdapter(this);
		List<Playlist> allPlaylists = DAO.getInstance(this).getAllCustomPlaylists();
        plAdapt.setPlaylists(allPlaylists);
        setListAdapter(plAdapt);
        plAdapt.notifyDataSetChanged();
	}
	/**
	 * And now, custom adapter
	 */
	public static class EfficientAdapter extends BaseAdapter implements Filterable {
		/**
		 * Adapter over the playlist list given by setPlaylists; getCount and getView read that
		 * list, so it must be set before the adapter reaches the ListView. getItem returns the
		 * Playlist itself, which is what onListItemClick and the multi-select code cast to.
		 */
		private LayoutInflater mInflater;
		private List<Playlist> playlistsAdapter;
		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		/**
		 * Row text shows the playlist name and a word count. The count comes from a DAO query on
		 * each bind, and the text is left empty when the parent has no context.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid unneccessary calls
			// to findViewById() on each row.
			ViewHolder holder;

			Playlist pl = this.playlistsAdapter.get(position);

			// When convertView is not null, we can reuse it directly, there is no need
			// to reinflate it. We only inflate a new View when the convertView supplied
			// by ListView is null.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.adaptor_menu, parent, false);
				// Creates a ViewHolder and store references to the two children views
				// we want to bind data to.
				holder = new ViewHolder();
				holder.textLine = (TextView) convertView.findViewById(R.id.textLine);
				holder.textSize = (TextView) convertView.findViewById(R.id.textSize);
				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextViews.
				holder = (ViewHolder) convertView.getTag();
			}

			// Bind the data efficiently with the holder.
			if (pl != null) {
				holder.textLine.setText(pl.getName());
				if (parent != null && parent.getContext() != null)
					holder.textSize.setText(DAO.getInstance(parent.getContext()).getSizeOfPlaylist(pl.getId())+""); 
				else holder.textSize.setText("");
			}
			
			// Colored lines
			if (position % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.list_item_selector1);
			} else {
				convertView.setBackgroundResource(R.drawable.list_item_selector2);
			}

			return convertView;
		}

		/**
		 * Holds the two text views of a row, stored as the row's tag at inflation and read back
		 * when the row is recycled.
		 */
		static class ViewHolder {
			TextView textLine;
			TextView textSize;
		}

		@Override
		public int getCount() {
			return playlistsAdapter.size();
		}

		@Override
		public Object getItem(int position) {
			return playlistsAdapter.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		private void setPlaylists(List<Playlist> pl) {
			playlistsAdapter = pl;
		}

		@Override
		public Filter getFilter() {
			return null;
		}
	}
	

	
	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, so reaching
	 * the next line means the package exists.
	 */
	private boolean isAppInstalled(String packageName) {
		PackageManager pm = getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
	
	/**
	 * Imports a word list sent in the launching intent. The check below skips an intent whose
	 * flags are exactly the combination set when the task is reopened from the recent-apps list.
	 * An import needs a list name or the training flag, at most 200 entries and a name other than
	 * the reserved Train Chinese one.
	 */
	private void handleIntent() {
		// Intents relaunched from the recent apps list are ignored
        if (getIntent() == null || getIntent().getFlags() == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
        		| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)){ 
        	return;
        }
        
		// Check if any data was sent from some other place...
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The extras are read once and then replaced with an empty bundle, so reusing getIntent(),
        // as onResume does on a language change, does not trigger the same import again.
        intent.replaceExtras(new Bundle());
        
        if (extras != null && extras.getStringArrayList(INTENT_LISTCONTENTS)!=null) {
        	String listName;
        	
        	// A training list always gets the reserved Train Chinese playlist name, whatever
        	// INTENT_LISTNAME holds.
        	if (extras.getBoolean(INTENT_LISTTRAINING)) {
	            listName = PlaylistDataSource.WORDS_LIST_FROM_TC;
        	} else {
	            listName = extras.getString(INTENT_LISTNAME);
        	}
            ArrayList<String> listContents = extras.getStringArrayList(INTENT_LISTCONTENTS);
            String passCode = extras.getString(INTENT_SERVERPASSCODE);
            boolean isFromListener = extras.getBoolean(INTENT_FROMLISTENER);
            String accountUsername =  extras.getString(INTENT_USERNAME);
            String accountPassword =  extras.getString(INTENT_PASSWORD);
            
            // If there is valid username and password, store in preferences...
            if (accountUsername != null && accountPassword != null) {
	            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	        	SharedPreferences.Editor prefEditor = settings.edit();
	        	// Each credential is stored only while its preference still holds the "-1"
	        	// default, so credentials that are already saved are never replaced.
	        	if (settings.getString("username","-1").compareTo("-1")  == 0) {
		        	prefEditor.putString("username",accountUsername);
		        	prefEditor.commit();
	        	}
	        	if (settings.getString("password","-1").compareTo("-1")  == 0) {
		        	prefEditor.putString("password",accountPassword);
		        	prefEditor.commit();
	        	}
            }
            
            if (listContents == null || listName == null || listContents.size() == 0){
            	makeToast(getString(R.string.noWordsinList), Toast.LENGTH_LONG);
            } else if(listContents.size() > 200){
            	makeToast(getString(R.string.tooManyWordsinList), Toast.LENGTH_LONG);
            	return;
            } else if(!PlaylistDataSource.WORDS_LIST_FROM_TC.equals(listName) || extras.getBoolean(INTENT_LISTTRAINING)){
            	ServerRequest request =  new ServerRequest(listContents, listName, passCode, accountUsername, accountPassword);
            	// Without a network the task is not started and the unknown-host error goes
            	// straight into the usual response handling.
            	if (ConnectionHandler.isNetworkAvailable(this)) {
					new DownloadAudiosTask(MenuActivity.this, isFromListener, request).execute(new String[0]);
				} else {
					handleDownloadResponse(request, new TCServerResponse(
							TCServerResponse.ERROR_UNKNOWN_HOST, getString(R.string.errorUknownHost)));
				}
            } else {
            	// Selected playlist name is reserved for Train Chinese
            	makeToast(getString(R.string.reservedPlayListName), Toast.LENGTH_LONG);
            }
		}
	}
	
	/**
	 * The playlists are reloaded first, so a newly written playlist shows up whatever the outcome.
	 * A null result (cancelled task) and every error status end in a dialog. Success opens the
	 * saved playlist, and only ERROR_INCOMPLETE_DATA offers a retry with the same request.
	 */
	private void handleDownloadResponse(ServerRequest request, TCServerResponse result) {
		refreshPlaylistAdapter();
		if (result == null) {
			userMustClickOkay(getString(R.string.loginFailed),getString(R.string.taskCancelled));
		} else if (result.errorStatus == TCServerResponse.ERROR_NONE) {
			startListenerActivity(new Playlist[]{ DAO.getInstance(this).getPlaylist(result.playlistId)});
		} else if (result.errorStatus == TCServerResponse.ERROR_INCOMPLETE_DATA) {
			userCanDownloadAgain(getString(R.string.incompleteData), result.message, request);
		} else if (result.errorStatus == TCServerResponse.ERROR_PLEASE_RETRY) {
			userMustClickOkay(getString(R.string.loginFailed), result.message);
		} else if (result.errorStatus == TCServerResponse.ERROR_SERVER_REPLY) {
			userMustClickOkay(getString(R.string.loginFailed), result.message);
		} else {
			userMustClickOkay(getString(R.string.troubleConnecting), result.message);
		}
	}
	
	/**
	 * Starts a ListenerActivity
	 * @param playlistArray
	 */
	private void startListenerActivity(Playlist[] playlistArray) {
		// Launch of new ListenerActivity
		Intent intent = new Intent();
		// CLEAR_TOP removes any activities above an existing ListenerActivity in the task, so the
		// player shows the new playlists instead of stacking a second copy.
		intent.setClass(MenuActivity.this, 
				ListenerActivity.class);
		intent.putExtra(ListenerActivity.INTENT_PLAYLISTARRAY, playlistArray);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * Only BrowseOfficialListsActivity gets the browse mode as its "structureId" extra; other
	 * classes ignore the argument.
	 */
	private void showActivity(Class<?> clss, int browseMode) {
		Intent newIntent = new Intent(this, clss);
		if(clss==BrowseOfficialListsActivity.class){
			newIntent.putExtra("structureId", browseMode);
		}
		newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newIntent);
	}
	

	
	/**
	 * Dialog with a single confirmation button and no follow-up action.
	 */
	private void userMustClickOkay(String title, String description) {
		Dialogs.confirmationDialog(this, title, description).show();
	}
	
	/**
	 * Choosing yes starts a new task with the same request. By then the request may hold a
	 * passcode from the first attempt, and passing false means any missing passcode comes from the
	 * stored account credentials, not the full-access call.
	 */
	private void userCanDownloadAgain(String title, String description, ServerRequest request) {
		Dialogs.yesNoDialog(this, title, description, new Dialogs.OnOkayListener(){

			@Override
			public void onOkay(Object data) {
				new DownloadAudiosTask(MenuActivity.this, false, request).execute(new String[0]);
			}

			@Override
			public void onCancel(Object data) {
				// do nothing
			}
			
		}).show();
	}
	
	/* Shows a centered toast */
	private void makeToast(String message, int duration) {
		// Centred so the message stays visible over the playlist list.
		Toast toast = Toast.makeText(this, message, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/*
	 * Event handling for onClicks in the listview
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// In single-choice mode a playlist row opens the player at once; in multiple mode taps
		// only toggle checks until the accept button is pressed. A row without a playlist, such as
		// the footer, goes to selectMultipleLists when its view id is textMore.
		Playlist playlist = (Playlist) l.getItemAtPosition(position);
		if (playlist != null) {
			if (getListView().getChoiceMode()!= ListView.CHOICE_MODE_MULTIPLE) {
				startListenerActivity(new Playlist[] {playlist});
			} else {
				// let user decide when to accept the multiple playlists
			}
		} else if (v != null && v.getId() == R.id.textMore) {
			selectMultipleLists(v);
		}
		super.onListItemClick(l, v, position, id);
	}
	
	/*
	 * When downloads are required, an asynctask is used via DownloadAudiosTask
	 */
	public class DownloadAudiosTask extends AsyncTask<String, Integer, TCServerResponse> implements ConnectionHandler.DownloadAudioListener {
		/**
		 * Background import for one ServerRequest: it clears an earlier training list, finds words
		 * without local audio, logs in if needed, downloads and splits the audio cache, and writes
		 * the playlist. Progress values published on the way are -1 while deleting, -2 while
		 * saving, and 0 to 100 for download percent. The result or cancellation returns to
		 * handleDownloadResponse on the main thread.
		 */
		private DAO dataAccessObject;
		
		private File cacheFolder;
		private File baseFolder;
		private ServerRequest request;
		private String languageCode; 
		private ProgressDialog dialog;
		private boolean getPasscodeIfNotProvided;
			
	    /**
	     * Folders and the language code are resolved here on the calling thread.
	     * getPasscodeIfNotProvided chooses which login call runs when the request has no passcode:
	     * full access when true, the request's account credentials when false.
	     */
	    protected DownloadAudiosTask(Context c, boolean getPasscodeIfNotProvided, ServerRequest request) {
	        super();
	        
	        this.dialog = new ProgressDialog(c);
	        
	        this.dataAccessObject = DAO.getInstance(c);
	        this.request = request;
	        
	        this.languageCode = Tools.getLanguageCode(c); 
			this.baseFolder =  Tools.getBaseFolder(c);
			this.cacheFolder = Tools.getAudioFolder(this.baseFolder, "downloads"); 
			
			this.getPasscodeIfNotProvided = getPasscodeIfNotProvided;
	    }
	    @Override
	    protected void onPreExecute() {
	    	super.onPreExecute();
	    	// Back cancels the task through the listener below, while touching outside the dialog
	    	// is ignored, so the import cannot be dropped by accident.
	    	dialog.setCancelable(true);
	    	dialog.setCanceledOnTouchOutside(false);
	    	dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					DownloadAudiosTask.this.cancel(true);
				}
			});
	        dialog.setMessage(MenuActivity.this.getString(R.string.loading));
	        dialog.show();
	    }
	    
	    @Override
	    protected TCServerResponse doInBackground(String... params) {
	    	// Each entry keeps the text before its first colon as the word id; for example
	    	// "abc:xyz" becomes "abc", and an entry without a colon is used whole.
	    	TCServerResponse result = new TCServerResponse();
	    	ArrayList<String> words = new ArrayList<String>();
	    	for (String key: this.request.listContents) {
	    		words.add(key.split(":")[0]);
	    	}
	    	try {
	    		// 1. When this is a training list, remove the previous words of that list
				long plId = this.dataAccessObject.getPlaylistId(this.request.listName);
		    	if (this.request.listName.compareTo(PlaylistDataSource.WORDS_LIST_FROM_TC) == 0) {
					publishProgress(new Integer[]{-1});
		    		deletePreviousWordListFromTC(plId, words);
					// 200 is outside every range that onProgressUpdate maps to text, so the dialog
					// falls back to the plain loading message after the deletion.
					publishProgress(new Integer[]{200});
		    	}
		    	// 2. Check which words need to be downloaded
		    	ArrayList<String> fromServer;
		    	if (!this.isCancelled()) {
		    		fromServer = getIdsOfMissingWords(words);
		    	} else {
		    		fromServer = null;
		    	}
		    	// 3. If there are words that need to be downloaded
		    	if (!this.isCancelled() && fromServer != null && !fromServer.isEmpty()){
			    	// 4. Perform login if needed
		    		if (this.request.passCode == null) {
		    			TCServerResponse response;
		    			if (this.getPasscodeIfNotProvided) {
		    				response = ConnectionHandler.getPassCodeFullAccess(this);
		    			} else {
		    				response = ConnectionHandler.getPassCode(this.request.accountUsername, this.request.accountPassword, this);
		    			}
		    			// The code is stored on the shared request, so a retry from
		    			// userCanDownloadAgain reuses it. The login status becomes the result
		    			// status and blocks the audio request on failure.
		    			this.request.passCode = response.code;
		    			result.errorStatus = response.errorStatus;
		    		}
		    		// 5. Request audio from server
		    		if (result.errorStatus == TCServerResponse.ERROR_NONE) {
		    			result = ConnectionHandler.getAudio(fromServer, this.request.passCode, this.languageCode, this.cacheFolder, 30, this);
		    		}
		    	}
		    	// 6. Unzip audio cache file and get audio file positions within
				publishProgress(new Integer[]{-2});
		    	// mp3CacheFile is set only after a download, and the cache file is deleted once it
		    	// has been split into separate audio files.
		    	if (!this.isCancelled() && result.mp3CacheFile != null) {
		    		result.words = Tools.splitCacheToMP3(result.mp3CacheFile,this.baseFolder, Tools.getLanguageFromCode(languageCode));
		    		// Even when some requested ids are missing from the split audio, the words
		    		// still get saved under ERROR_INCOMPLETE_DATA; the user can then download
		    		// again.
		    		if (!this.isCancelled() && hasMissingWords(fromServer, result.words)) {
		    			result.errorStatus = TCServerResponse.ERROR_INCOMPLETE_DATA;
		    			result.message = MenuActivity.this.getString(R.string.errorIncompleteData);
		    		}
		    		result.mp3CacheFile.delete();
		    	}
		    	// 7.  Handle writing to the database
		    	if (!this.isCancelled() && (result.errorStatus == TCServerResponse.ERROR_NONE || result.errorStatus == TCServerResponse.ERROR_INCOMPLETE_DATA)) {
		    		// Save playlist information and words to db. 
			    	result.playlistId = this.dataAccessObject.writePlayListAndWords(plId, this.request.listName, words, result.words, this.baseFolder);
			    	result.playlistName = PlaylistDataSource.WORDS_LIST_FROM_TC.compareTo(this.request.listName)==0 ? PlaylistDataSource.NAME_OF_WORDS_LIST_FROM_TC: this.request.listName;
		    	} else {
			    	result.message = MenuActivity.this.getString(R.string.errorUknownHost);
		    	}
			} catch (IllegalStateException e) {
				Log.e(TAG,"CRASHED!!!!!!!!!!!");
				result.errorStatus = TCServerResponse.ERROR_PLEASE_RETRY;
				result.message = MenuActivity.this.getString(R.string.taskCancelled);
				return result;
			}
	    	if (this.isCancelled()) {
	    		result.errorStatus = TCServerResponse.ERROR_PLEASE_RETRY;
	    		result.message = MenuActivity.this.getString(R.string.taskCancelled);
	    	}
	    	return result;
	    }
	    
	    /**
	     * Converts the progress codes to dialog text. For example, 45 becomes "45% " followed by
	     * the downloaded label; -1 and -2 pick the deleting and saving texts; any other value
	     * keeps the loading text.
	     */
	    @Override
	    protected void onProgressUpdate(Integer... message) {
	    	super.onProgressUpdate(message);
	    	String msg = MenuActivity.this.getString(R.string.loading);
	    	if (message != null && message.length > 0 ) {
	    		if (message[0] == -1)
	    			msg = MenuActivity.this.getString(R.string.deletingData);
	    		else if (message[0] == -2)
	    			msg = MenuActivity.this.getString(R.string.savingToDB);
		    	else if (message[0] >= 0 && message[0] <= 100)
		    		msg = message[0] +  "% " + MenuActivity.this.getString(R.string.downloaded);
	    	}
	    	this.dialog.setMessage(msg);
		}
	    
		/**
		 * The dialog is dismissed before handleDownloadResponse can open its own dialog or start
		 * the player.
		 */
		@Override
	    protected void onPostExecute(TCServerResponse result) {
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
			handleDownloadResponse(this.request, result);
	    }
		
		/**
		 * Runs in place of onPostExecute after cancel, so handleDownloadResponse gets null and
		 * shows the task-cancelled dialog.
		 */
		@Override
		protected void onCancelled() {
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
			handleDownloadResponse(this.request, null);
		}
		
		/**
		 * DAO removes the earlier list's data and returns the entries whose audio must go too;
		 * those files are deleted for every language in Tools.languages, unless the task was
		 * cancelled in between.
		 */
		private void deletePreviousWordListFromTC(long plId, ArrayList<String> newWords) {
			ArrayList<String> listToDelete = this.dataAccessObject.deletePlayListData(plId, newWords);
	    	if (listToDelete != null && !this.isCancelled()) {
	    		Tools.deleteAudio(listToDelete, this.baseFolder, Tools.languages, this);
	    	}
		}
	    
	    /**
	     * True when either list is null, when any requested id has no matching Word id, or when
	     * the task is cancelled during the scan. For example, requested ids [a, b] with parsed
	     * words [a] give true.
	     */
	    private boolean hasMissingWords(ArrayList<String> wordIds, ArrayList<Word> words) {
	    	boolean hasMissing = wordIds == null || words == null;
	    	if (!hasMissing) {
	    		ArrayList<String>  wordsFromText = new ArrayList<String>();
	    		if (words != null) {
					for (Word word: words) {
						wordsFromText.add(word.getWordId());
					}
				}
				for (String id: wordIds) {
					if (!wordsFromText.contains(id) || this.isCancelled()) {
						hasMissing = true;
						break;
					}
				}
	    	}
	    	return hasMissing;
	    }
	    
	    /**
	     * Returns the words of which we do not already have an audio file.
	     */
		private ArrayList<String> getIdsOfMissingWords(ArrayList<String> words) {
			// A word counts as present only when DAO knows it and Tools confirms its audio for the
			// current language. For example, ids [a, b, c] with audio found only for b give [a,
			// c]. Null is returned when the task was cancelled, and the caller then skips the
			// download.
			ArrayList<String> result = new ArrayList<String>();
			ArrayList<Word> existingWords = this.dataAccessObject.getExistingWords(words);
			existingWords = Tools.getWordsWithAudio(existingWords, this.baseFolder,Tools.getLanguageFromCode(this.languageCode), this);
			
			ArrayList<String>  foundWords = new ArrayList<String>();
			if (existingWords != null) {
				for (Word word: existingWords) {
					foundWords.add(word.getWordId());
				}
			}
			for (String id: words) {
				if (!foundWords.contains(id)) {
					result.add(id);
				}
				if (this.isCancelled()) {
    				break;
    			}
			}
			if (this.isCancelled()) {
				result = null;
			}
			
			return result;
		}

		/**
		 * ConnectionHandler calls this from the worker thread; publishProgress passes the
		 * percentage on to onProgressUpdate on the main thread.
		 */
		@Override
		public void downloadProgress(int percentage) {
			publishProgress(new Integer[]{percentage});	
		}
	}
	
}
