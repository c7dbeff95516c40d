/*
 * Shows a browsable tree of word lists, either the public store or the user's own lists fetched
 * from the server, and opens MenuActivity with the word ids of a chosen list. Taps on a folder
 * group flip the ViewFlipper to its children, while taps on any other group set listId and start a
 * background server task. That task fills wordIdsFromTrainchinese and serverPassCode, and
 * showActivity later reads them together with the list name looked up in p. A license check may
 * run once at creation and, arriving asynchronously, changes variant_current and the upgrade
 * banner. Buttons are disabled on tap and re-enabled when their action returns or in onResume.
 */
package com.quanetia.chineselistener.controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;
import com.quanetia.chineselistener.R;
import com.quanetia.chineselistener.classes.ConnectionHandler;
import com.quanetia.chineselistener.classes.Dialogs;
import com.quanetia.chineselistener.classes.TCServerResponse;
import com.quanetia.chineselistener.classes.Tools;
import com.quanetia.chineselistener.publicstore.CLListAdapter;
import com.quanetia.chineselistener.publicstore.PublicStore;
import com.quanetia.chineselistener.publicstore.TCAbstractContent;
import com.quanetia.chineselistener.publicstore.TCContentGroup;
import com.quanetia.shared.appgallery.TCAppGalleryActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Also acts as the click listener for every row of the list adapter, and as the upgrade listener
 * passed to TCAppGalleryActivity.openUpgrade.
 */
public class BrowseOfficialListsActivity extends Activity implements View.OnClickListener, TCAppGalleryActivity.SubscriberUpgradeListener{
	private static final String TAG = "BrowseAct";
	
	//stores the id of the last chosen list
	protected int listId = -1;
	//store holding the list structure
	protected PublicStore p;
	//adapter for the viewflipper
	protected CLListAdapter lijstAdapter;
	//viewflipper
	protected ViewFlipper vf;
	//listview
	protected ListView mainListView;
	//navigation buttons
	protected Button browseButton;
	/**
	 * Besides its tab role, both finishOnMain callbacks re-enable this button, even when the task
	 * was started from the public tab.
	 */
	protected Button browseMyListButton;
	//From the server
	protected ArrayList<String> wordIdsFromTrainchinese;
	/**
	 * Display density, used in tabToStructure to turn dp paddings into pixels; with a density of
	 * 1.5 the left padding of 46 becomes 69 px.
	 */
	protected float scale;
	/**
	 * Language returned by Tools.setLanguage at creation; onResume compares it with the
	 * "languageSetting" preference and restarts the activity on a mismatch.
	 */
	private int languageId;
	/**
	 * Overwritten only when a word-id fetch returns status 0, so a failed fetch leaves the
	 * previous value in place.
	 */
	private String serverPassCode = ""; //obtained from server, must be sent back
	/**
	 * Starts as ChineseListenerApp.getVariant() and is overwritten by the license callbacks;
	 * tabToStructure and the word-id task pass it to Tools.isFullVersion and Tools.hasFullAccess.
	 */
	protected int variant_current;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.languageId = Tools.setLanguage(this);
		// PATH_TO_STRUCTURE is static and must be set before tabToStructure builds a PublicStore,
		// so the structure for the current language code is the one read.
		PublicStore.PATH_TO_STRUCTURE = "audiotrainer.structure." + Tools.getLanguageCode(this) + ".mp3";
		setContentView(R.layout.activity_base);
		
		ImageView title = (ImageView) findViewById(R.id.titleImage);
		title.setVisibility(View.GONE);
		LinearLayout linLay = (LinearLayout) findViewById(R.id.linearLayoutMenu);
		linLay.setPadding(0, 10, 0, 0);
		browseButton = (Button)findViewById(R.id.btnBrowse);
		browseMyListButton = (Button)findViewById(R.id.btnMyWordlist);

		// Must be set before tabToStructure runs below, which multiplies its paddings by it.
		this.scale = getResources().getDisplayMetrics().density;

		//check if we have full or cracked version
		//hide the banner
		Button banner = (Button)findViewById(R.id.banner);
		// Hidden by default; tabToStructure(0) may show it again, and the license callbacks toggle
		// it later.
		banner.setVisibility(View.GONE);
		//check licensing (will toggle banner if necessary)
		this.variant_current=ChineseListenerApp.getVariant();
		// Only variant 27 triggers a license check; its result arrives through
		// MyLicenseCheckerCallback after onCreate has returned.
		if(this.variant_current==27){
			checkGoogleLicensing();
		}
		
		//view flipper holds the list
		ViewGroup linearLayoutView = (ViewGroup) findViewById(R.id.linearLayoutCenter);
		// Inflated without a parent, then attached by hand to the emptied centre layout.
		vf = (ViewFlipper) LayoutInflater.from(getBaseContext()).inflate(R.layout.viewflipper, null);
		//display transition
		vf.setInAnimation(this, R.anim.slide_in_top);
		//add the view flipper to this layout
		linearLayoutView.removeAllViews();
		// mainListView is looked up through the activity's view tree, so the flipper has to be
		// attached first or findViewById would not find the list.
		linearLayoutView.addView(vf);
		//the list view in the viewflipper
		mainListView = (ListView) findViewById(R.id.mainListView);
		
		//open the user's own lists if requested
		Bundle data = getIntent().getExtras();
		// getInt returns 0 when the key is absent, so the public lists are the default;
		// browseMyWordlist switches tabs only after a successful server reply.
		if(data != null && data.getInt("structureId") == 1){
			browseMyWordlist();
		}else{
			//just show the official lists
			tabToStructure(0);
		}
		
		//show data notification if not already shown
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The flag is written only from onOkay, so closing the dialog through its cancel path
		// shows it again on the next creation.
		boolean dataNotificationAlreadyShown = prefs.getBoolean("dataNotification", false);
		if(!dataNotificationAlreadyShown){
			Dialog dialog = Dialogs.getSmallDialog(this, getString(R.string.dataNotificationTitle), 
					getString(R.string.dataNotificationTxt),
					getString(R.string.dontRemindMe), getString(R.string.ok), new Dialogs.OnOkayListener(){
				public void onOkay(Object delegator) {
					saveDataNotification();
				}
				public void onCancel(Object delegator) {}
			});				
			dialog.show();
		}
	}
	
	/**
	 * commit writes synchronously, so the flag is on disk before the dialog callback returns.
	 */
	private void saveDataNotification(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor preferenceEditor = prefs.edit();
		preferenceEditor.putBoolean("dataNotification", true);
		preferenceEditor.commit();
	}	
	
	/**
	 * Falls back to "-" when the package lookup fails; the result is sent to the subscription
	 * check.
	 */
	private String getVersionName(){
		String versionName = "-";
		PackageManager manager = getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}
	/**
	 * Returns "-1" when no account is stored; the value goes to the server calls unchanged, and
	 * onSubUpgraded is one place that writes it.
	 */
	private String getUsername(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		return prefs.getString("username", "-1");
	}
	private String getPassword(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		return prefs.getString("password", "-1");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Returns true without inflating items, so the options menu stays empty; the up button is
	    // still handled in onOptionsItemSelected.
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // app icon in action bar clicked; go home
	            NavUtils.navigateUpFromSameTask(this);
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	/**
	 * The row's ViewHolder, stored as the view's tag, gives the adapter position. Folder groups
	 * descend one level; every other group starts a word-id fetch whose premium flag decides
	 * whether a subscription check runs first. Plain content items only get a toast.
	 */
	public void onClick(View view) {
		//get the holder referenced by the view
		CLListAdapter.ViewHolder holder = (CLListAdapter.ViewHolder) view.getTag(); 
		//hold this to see if there's a subcategory
		Object item = lijstAdapter.getItem(holder.position);
		
		if(item instanceof TCContentGroup){
			TCContentGroup group = (TCContentGroup) item;
			int behaviour = group.behaviour;
			if(behaviour == TCContentGroup.BEHAVIOUR_FOLDER){
				//browsable group: show its children
				flipTo(group);
			}else{
				// listId must be set before getWordIds, which rejects values of 0 or less and
				// later uses listId to look up the list name in showActivity.
				this.listId = group.getGroupID(); //this func cares not for public or purchased..
				getWordIds(group.premium);
			}
		}else if(item instanceof TCAbstractContent){
			Toast toast = Toast.makeText(this, getString(R.string.unExpectedContentType), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
	
	/**
	 * Treats the adapter's first item as the level to return to when the adapter reports a parent;
	 * at the root the normal back behaviour finishes the activity.
	 */
	public void onBackPressed() {
		//test if we can go 1 level up
		if(lijstAdapter != null && lijstAdapter.hasParent() 
				&& lijstAdapter.getItem(0) instanceof TCContentGroup){
			//if that's the case flip to level of the parent
			flipTo((TCContentGroup)lijstAdapter.getItem(0));
		}else{
			//otherwise go back
			super.onBackPressed();
    	}	
	}	
	
	public void onResume() {
		super.onResume();
		//if language changed... restart this activity
		//get preferences for radio button.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int radioId = prefs.getInt("languageSetting", R.id.radioEnglish);
		
		if(languageId != radioId){
			//restart the activity
			finish();
			// Restarting with the same intent keeps its extras, so an activity opened with
			// structureId 1 reopens on the user's lists.
			startActivity(getIntent());
		}else{
			//re-enable the buttons
			browseButton.setClickable(true);
			browseMyListButton.setClickable(true);
			findViewById(R.id.settings).setClickable(true);
			findViewById(R.id.guide).setClickable(true);
			findViewById(R.id.buttonTrainchinese).setClickable(true);
		}
	}
	
	/**
	 * Any id other than 1 shows the public store. Each call builds a new PublicStore and a new
	 * adapter rooted at its top level, which discards any folder depth already reached. The active
	 * tab is made unclickable and given its pressed style.
	 */
	public void tabToStructure(int structureId){
		if(structureId == 1){
			//set the button styles
			this.p = new PublicStore(this, TCContentGroup.TYPE_PRIVATE);
			//only show banner from the crac on the public store...
			Button banner = (Button)findViewById(R.id.banner);
			banner.setVisibility(View.GONE);
			
			browseButton.setClickable(true);
			browseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.layered_navbutton));	
			
			browseMyListButton.setClickable(false);
			browseMyListButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.layered_nav_mylistsbutton_pressed));	
			
		}else{
			this.p = new PublicStore(this, TCContentGroup.TYPE_PUBLIC);
			//only hide banner from the crac
			if(!Tools.isFullVersion(variant_current)){
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				boolean payingSubscriber = prefs.getBoolean("payingSubscriber", false);
				if(!payingSubscriber){
					Button banner = (Button)findViewById(R.id.banner);
					banner.setVisibility(View.VISIBLE);
				}
			}
			//set the button styles
			browseButton.setClickable(false);
			browseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.layered_navbutton_pressed));
			
			browseMyListButton.setClickable(true);
			browseMyListButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.layered_nav_mylistsbutton));			
		}
		
		// setBackgroundDrawable can replace a view's padding with the drawable's own, so the
		// padding is applied again after the backgrounds are set.
		browseButton.setPadding((int) (46 * scale), (int) (8 * scale), (int) (8 * scale), (int) (8* scale));
		browseMyListButton.setPadding((int) (46 * scale), (int) (8 * scale), (int) (8 * scale), (int) (8* scale));
		
		//set the lijst adapter, with this activity as click listener for its items
	 	this.lijstAdapter = new CLListAdapter(this, p.getChildrenOfGroup(p.getRoot(), false), null, this);
		//set the lijstadapater to the list
		mainListView.setAdapter(lijstAdapter);		
	}	
	
	/**
	 * Replaces the adapter contents with the group's children and its parent, then advances the
	 * flipper so the slide-in animation plays.
	 */
	public void flipTo(TCContentGroup parent){
		//show the children of the group in the adapter
		lijstAdapter.resetList(p.getChildrenOfGroup(parent, false), p.getParentOfGroup(parent));
		//show the next view of the viewflipper
		vf.showNext();
	}
	
	/**
	 * Used after an ERROR_PLEASE_RETRY reply: it lets the user edit the account details, and
	 * confirming retries the fetch.
	 */
	public void browseMyWordlist(String title, String message){
		 AlertDialog alert = Dialogs.editAccountDetails(this,title,message, new Dialogs.OnOkayListener(){
			public void onOkay(Object delegator) {
				browseMyWordlist();
			}
			public void onCancel(Object delegator) {}
		 });
		 alert.show();			
	}
	
	/**
	 * Credentials are read once and captured by the task. The background part writes the private
	 * structure file before returning, so it already exists when finishOnMain calls
	 * tabToStructure(1) to build the private store.
	 */
	protected void browseMyWordlist(){		
		final String uname = getUsername();
		final String pword = getPassword();

		Dialogs.OnTaskListener<TCServerResponse> listener = new Dialogs.OnTaskListener<TCServerResponse>(){
			public TCServerResponse taskInBackground(final Context context, ProgressDialog dialog,
					AsyncTask<Void, Void, TCServerResponse> task) {
				//run the synchronous call to the server
				TCServerResponse res = ConnectionHandler.getMyLists(uname, pword, task);
				if(res.errorStatus == TCServerResponse.ERROR_NONE){
					//first save the XML structure to file
					try {
						Tools.writetoPrivateFile(context, PublicStore.PATH_TO_PRIVATE_STRUCTURE, res.privateListStructure);
					} catch (IOException e) {
						// A failed write turns the reply into ERROR_IOEXCEPTION, which
						// finishOnMain handles in its final branch: a loginFailed title with the
						// unknown-host message.
						res.errorStatus = TCServerResponse.ERROR_IOEXCEPTION;
						res.message = getString(R.string.errorSavingFiles);
						e.printStackTrace();
					}
				}
				return res;
			}	
			public void finishOnMain(Context baseContext,
					TCServerResponse res) {
				//re-enable the button
				browseMyListButton.setClickable(true);
				// A null result shows the taskCancelled message rather than a server error.
				if(res == null){
					//user clicked cancel
					userMustClickOkay(baseContext.getString(R.string.loginFailed), baseContext.getString(R.string.taskCancelled));
				}else{
					if(res.errorStatus == TCServerResponse.ERROR_NONE){
						tabToStructure(1);	
					}else if(res.errorStatus == TCServerResponse.ERROR_PLEASE_RETRY){
						//ask for the account details again
						browseMyWordlist(baseContext.getString(R.string.connectionErrorTitle),
								baseContext.getString(R.string.errorPleaseRetry));
					}else if(res.errorStatus == TCServerResponse.ERROR_UNKNOWN_HOST
							|| res.errorStatus == TCServerResponse.ERROR_INTERRUPTED_IO){
						userMustClickOkay(baseContext.getString(R.string.connectionErrorTitle), baseContext.getString(R.string.errorUknownHost));						
					}else if(res.errorStatus == TCServerResponse.ERROR_SERVER_REPLY){
						userMustClickOkay(baseContext.getString(R.string.loginFailed), res.message);						
					}else{
						userMustClickOkay(baseContext.getString(R.string.loginFailed), baseContext.getString(R.string.errorUknownHost));						
					}
				}
				
			}};
		
		//don't do it if there's no network
		if(!ConnectionHandler.isNetworkAvailable(this)){
			// Without a network neither the task nor the progress dialog is started.
			userMustClickOkay(getString(R.string.connectionErrorTitle), getString(R.string.errorUknownHost));				
		}else{
			Dialog progress = Dialogs.progressWithBackgroundTask(this, getString(R.string.loading),
					listener, true);
			progress.show();
		}
	}
	
	/**
	 * Same retry pattern as browseMyWordlist(String, String), carrying the premium flag through to
	 * the new attempt.
	 */
	public void getWordIds(String title, String message, boolean ispremium){
		 AlertDialog alert = Dialogs.editAccountDetails(this,title,message, new Dialogs.OnOkayListener(){
			public void onOkay(Object delegator) {
				getWordIds(ispremium);
			}
			public void onCancel(Object delegator) {}
		 });
		 alert.show();			
	}	
	
	//ispremium = false => user is in "myWordList"
	protected void getWordIds(final boolean ispremium){
		final String uname = getUsername();
		final String pword = getPassword();
		final String version = getVersionName();
		
		final String deviceId = TCAppGalleryActivity.deviceIdentifier(this);
		// Catches the -1 that buttonHandler sets before leaving the public tab, as well as any
		// non-positive group id.
		if(listId <= 0){
			userMustClickOkay(getString(R.string.genericError), getString(R.string.errorInvalidListId));
		}else if(!ConnectionHandler.isNetworkAvailable(this)){
			userMustClickOkay(getString(R.string.connectionErrorTitle), getString(R.string.errorUknownHost));
		}else{
			Dialogs.OnTaskListener<TCServerResponse> listener = new Dialogs.OnTaskListener<TCServerResponse>(){
				public TCServerResponse taskInBackground(final Context context, ProgressDialog dialog,
						AsyncTask<Void, Void, TCServerResponse> task) {
					TCServerResponse res;
					// Premium lists go through getWordIdsFullAccess, which takes no credentials,
					// when the variant has full access. Otherwise the server subscription check
					// runs, with 30 as one of its arguments, and its result is stored as
					// payingSubscriber, which decides the banner on the next public tab. A
					// non-subscriber gets a locally built response with status 6 and an empty
					// message, handled by the same status checks in finishOnMain.
					if(ispremium){
						if(Tools.hasFullAccess(variant_current)){
							res = ConnectionHandler.getWordIdsFullAccess(listId, task);
						}else{
							//check the subscription on the server
							boolean isPayingSubscriber = ConnectionHandler.isPayingSubscriber(uname, pword, 
								version, deviceId, 30, task);
							SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
							prefs.edit().putBoolean("payingSubscriber", isPayingSubscriber).commit();
							if(isPayingSubscriber){
								res = ConnectionHandler.getWordIds(uname, pword, listId, task);
							}else{
								res = new TCServerResponse(6,"");
							}
						}
					}else{
						//not premium, just use the regular function.
						res = ConnectionHandler.getWordIds(uname, pword, listId, task);
					}
					
					// Only a zero status stores the ids and pass code; showActivity reads both
					// when it opens MenuActivity.
					if(res.errorStatus == 0){
						wordIdsFromTrainchinese = res.wordIds; 
						serverPassCode = res.code;
					}
					return res;
				}
				public void finishOnMain(Context baseContext, TCServerResponse res) {
					//re-enable the button
					browseMyListButton.setClickable(true);
					if(res == null){
						//user clicked cancel
						userMustClickOkay(baseContext.getString(R.string.loginFailed), baseContext.getString(R.string.taskCancelled));
					}else{
						// On success MenuActivity is opened, with browseMyListButton passed as the
						// button to re-enable.
						if(res.errorStatus == TCServerResponse.ERROR_NONE){
							//open the list
							showActivity(MenuActivity.class, browseMyListButton);
						}else if(res.errorStatus == TCServerResponse.ERROR_PLEASE_RETRY){
							//ask for the account details again
							getWordIds(baseContext.getString(R.string.connectionErrorTitle),
									baseContext.getString(R.string.errorPleaseRetry), ispremium);
						}else if(res.errorStatus == TCServerResponse.ERROR_UNKNOWN_HOST
								|| res.errorStatus == TCServerResponse.ERROR_INTERRUPTED_IO){
							userMustClickOkay(baseContext.getString(R.string.connectionErrorTitle), baseContext.getString(R.string.errorUknownHost));						
						}else if(res.errorStatus == TCServerResponse.ERROR_SERVER_REPLY){
							userMustClickOkay(baseContext.getString(R.string.loginFailed), res.message);						
						}else{
							userMustClickOkay(baseContext.getString(R.string.loginFailed), baseContext.getString(R.string.errorUknownHost));						
						}
					}
					
				}};

			Dialog progress = Dialogs.progressWithBackgroundTask(this, getString(R.string.connectToTC),
					listener, true);
			
			progress.show();			
		}
	}

	/**
	 * The tapped button is disabled first to block repeated taps. Branches that stay on this
	 * screen re-enable it directly, showActivity re-enables it when leaving, and onResume
	 * re-enables the fixed buttons on return.
	 */
	public void buttonHandler(View v){
		Button btn = (Button)v;
		btn.setClickable(false);
		
		int id = v.getId();
		if(id == R.id.settings){
			showActivity(PreferencesActivity.class, btn);		
		}else if(id == R.id.guide){
			showActivity(AboutActivity.class, btn);
		}else if(id == R.id.buttonTrainchinese){
			//this will redirect to the trainchinese app
			final String packageName = Tools.getTCpackageName(this);
			
			//if the trainchinese is found launch it... otherwise tell the user.
			if(Tools.packageExists(this, packageName)){
			    Intent i = getPackageManager()
			             .getLaunchIntentForPackage( packageName );
			    // CLEAR_TOP brings an existing activity of the other app to the front instead of
			    // stacking another one on top of it.
			    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(i);			    
			}else{
				//pop the dialog
				Dialog confirm = Dialogs.yesNoDialog(this, getString(R.string.tcNotFound), getString(R.string.cantLoadTC),
						new Dialogs.OnOkayListener(){
					public void onOkay(Object delegator) {
						//the user wants to download TC
						try {
							// If no activity can handle the market intent, the catch opens the
							// market link through a plain ACTION_VIEW intent. NEW_TASK is needed
							// in both cases because they are started from the base context rather
							// than the activity.
							int variant = ChineseListenerApp.getVariant();
							Intent intent = Tools.getMarketIntent(variant,packageName);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
									Intent.FLAG_ACTIVITY_NO_HISTORY|
									Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
							getBaseContext().startActivity(intent); 							
						}catch (ActivityNotFoundException anfe) {
							Log.e(TAG, "Failed to get the android market");
							//get the market link
							String link = Tools.getMarketLink(ChineseListenerApp.getVariant(),packageName);
							Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
									Intent.FLAG_ACTIVITY_NO_HISTORY|
									Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
							getBaseContext().startActivity(intent); 
						}
					}				
					public void onCancel(Object delegator) {}					
				});
				confirm.show();

			}
			// Re-enabled here because this branch does not leave through showActivity.
			btn.setClickable(true);
		}else if(id == R.id.btnBrowse){
			tabToStructure(0);	
		}else if(id == R.id.btnMyWordlist){	
			// Resets the chosen list so a previous public selection cannot be reused while the
			// user's lists load.
			listId = -1;
			browseMyWordlist();
		}else if(id == R.id.banner){
			// The upgrade result comes back through onSubUpgraded, since this activity is passed
			// as the listener.
			listId = -1;
			//open upgrade store
			TCAppGalleryActivity.openUpgrade(this, "com.quanetia.chineselistener", ChineseListenerApp.getVariant(),
					getString(R.string.upgrade_blurb),
					getString(R.string.upgrade_account), 1,
					this);
			btn.setClickable(true);
		}else{
			Toast toast = Toast.makeText(this, getString(R.string.unknownBtn), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			btn.setClickable(true);
		}
	}
	
	/**
	 * For MenuActivity the bundle carries the list name, the server pass code and the word ids. p
	 * must still be the store whose adapter supplied listId, or getGroupWithID may not find the
	 * group. The button is re-enabled before the new activity starts.
	 */
	private void showActivity(Class<?> cls, Button btn){
		Intent intent = new Intent(this, cls);
		// Pass set to menu activity
		if(cls == MenuActivity.class){
			Bundle set = new Bundle();
			set.putString(MenuActivity.INTENT_LISTNAME,p.getGroupWithID(this.listId).name);
			set.putString(MenuActivity.INTENT_SERVERPASSCODE, serverPassCode);
			set.putStringArrayList(MenuActivity.INTENT_LISTCONTENTS, wordIdsFromTrainchinese);
			intent.putExtras(set);				
		}
		
		btn.setClickable(true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * Information-only dialog with no callback, used for every error path here.
	 */
	private void userMustClickOkay(String title, String message){
		Dialog confirm = Dialogs.confirmationDialog(this, title, message);			
		confirm.show();
	}	
	
	/**
	 * Confirming builds a new LicenseChecker through checkGoogleLicensing; cancelling leaves the
	 * current variant and banner as they are.
	 */
	private void userMustRetry(String title, String message){
		Dialog confirm = Dialogs.yesNoDialog(this, title, message,
				new Dialogs.OnOkayListener(){
			public void onOkay(Object delegator) {
				//retry the license check
				checkGoogleLicensing();
			}
			public void onCancel(Object delegator) {}
		});				
		confirm.show();
	}
	
	/**
	 * Builds a LicenseChecker around a ServerManagedPolicy whose stored data is keyed on the salt,
	 * the package name and the device id, then starts an asynchronous check that reports to
	 * MyLicenseCheckerCallback.
	 */
	private void checkGoogleLicensing(){
		// try to get the license.
		final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

		// Generate 20 random bytes, and put them here.
		final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

		// ANDROID_ID supplies the device-specific part of the key for the policy's stored data.
		String deviceId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
		// Library calls this when it's done.
		LicenseCheckerCallback mLicenseCheckerCallback = new MyLicenseCheckerCallback();
		// Construct the LicenseChecker with a Policy.
		LicenseChecker mChecker = new LicenseChecker(this, new ServerManagedPolicy(this,
				new AESObfuscator(SALT, getPackageName(), deviceId)), BASE64_PUBLIC_KEY);
		
		mChecker.checkAccess(mLicenseCheckerCallback);
	}
	
	/**
	 * Callbacks can arrive off the main thread, so banner changes are posted with runOnUiThread.
	 */
	private class MyLicenseCheckerCallback implements LicenseCheckerCallback {

		public void allow(int policyReason) {
			//from the crac to the full version.
			variant_current = ChineseListenerApp.setVariant(1973);
			runOnUiThread(new Runnable(){
				public void run() {
					Button banner = (Button)findViewById(R.id.banner);
					banner.setVisibility(View.GONE);
				}});
		}

		public void dontAllow(int policyReason) {
			// Returning early avoids building dialogs for an activity that is closing.
			if (isFinishing()) {
				// Don't update UI if Activity is finishing.
				return;
			}else{		
				//show the banner
				variant_current = 30;
				runOnUiThread(new Runnable(){
					public void run() {
						Button banner = (Button)findViewById(R.id.banner);
						banner.setVisibility(View.VISIBLE);
					}});

				// A RETRY reason offers to run the check again; any other reason only informs the
				// user.
				if (policyReason == com.google.android.vending.licensing.Policy.RETRY) {
					// If the reason for no access granted is a network error or
					// application is not identified on Market.
					userMustRetry(getString(R.string.app_name),getString(R.string.licenseCheckerRetry));
				}else{
					// License does not allow access (no matching profile)
					userMustClickOkay(getString(R.string.app_name), getString(R.string.licenseCheckerFailed));
				}
			}
		}

		/**
		 * Denies access the same way as dontAllow but leaves the banner's visibility unchanged.
		 */
		public void applicationError(int errorCode) {
			if (isFinishing()) {
				// Don't update UI if Activity is finishing.
				return;
			}else{
				//don't grant access
				variant_current = 30;
				userMustClickOkay(getString(R.string.unlicensed), getString(R.string.licenseCheckerFailed));
			}
			
		}
		
	}

	@Override
	public void onSubUpgraded(int sub, boolean success, final String username, final String password, Date expiry) { 
		if(success){
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor preferenceEditor = prefs.edit();
			preferenceEditor.putString("username", username);
			preferenceEditor.putString("password", password);
			preferenceEditor.putBoolean("payingSubscriber", success);
			preferenceEditor.commit();
		}
	}
	
}
