/*
 * Builds the app's dialogs as static factory methods that return a dialog without showing it, so
 * each caller must call show(). Button clicks report back through small listener interfaces, and
 * the listener always runs before the dialog is dismissed. The yes/no, confirmation and account
 * dialogs all inflate the same login layout. The yes/no and confirmation dialogs hide its username
 * and password rows so that only the message stays visible. The progress dialog ties an AsyncTask
 * to its show event, and the account dialog writes credentials to the default shared preferences.
 */
package com.quanetia.chineselistener.classes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanetia.chineselistener.R;
import com.quanetia.chineselistener.controllers.ChineseListenerApp;
import com.quanetia.chineselistener.database.DAO;
import com.quanetia.chineselistener.picker.NumberPicker;
import com.quanetia.shared.appgallery.TCAppGalleryActivity;

public class Dialogs {

	/**
	 * Builds an indeterminate progress dialog whose background task starts only when the dialog is
	 * shown. The result, or null after a cancel, is passed to finishOnMain once the dialog has
	 * been dismissed. If cancelable is false, neither the back key nor an outside touch can close
	 * it.
	 */
	public static <T> ProgressDialog progressWithBackgroundTask(final Context context, String message, final OnTaskListener<T> listener, final boolean cancelable) {
		final ProgressDialog d = new ProgressDialog(context);
		d.setIndeterminate(true);
		d.setMessage(message);
		d.setCanceledOnTouchOutside(false);
		// Starts as non-cancelable, and only the cancelable branch below relaxes this, so the
		// default stays locked.
		d.setCancelable(false);
		final AsyncTask<Void, Void, T> task = new AsyncTask<Void, Void, T>() {
			@Override
			protected T doInBackground(Void... params) {
				// Hands over the dialog and the task, so the background work can change the
				// message or poll isCancelled() on the task.
				return listener.taskInBackground(context, d, this);
			}
			
			@Override
			protected void onPreExecute() {}
		
			@Override
			protected void onCancelled(T result) {
				// Sends a cancelled run down the same finish path with a null result, so
				// finishOnMain must accept null.
				onPostExecute(null);
			}
			
			@Override
			protected void onPostExecute(T result) {
				// Any exception from dismissing, for example when the window is already gone, is
				// swallowed so that the listener still runs.
				try { d.dismiss(); } catch (Exception e) {}
				listener.finishOnMain(context, result);
			}
		};
		d.setOnShowListener(new DialogInterface.OnShowListener(){
			@Override
			public void onShow(DialogInterface dialog) {
				// Starting the task here means that a dialog which is built but never shown never
				// runs its task.
				task.execute();
			}
		});
		if (cancelable) {
			d.setCancelable(true);
			d.setOnCancelListener(new DialogInterface.OnCancelListener() { 
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancels with interruption, which makes AsyncTask call onCancelled instead of
					// onPostExecute, so the listener receives null.
					task.cancel(true);
				}
			});
		}
		return d;
	}
	
	/**
	 * taskInBackground runs on the AsyncTask worker thread and must not touch views directly,
	 * while finishOnMain runs on the main thread.
	 */
	public static interface OnTaskListener<T> {
		public T taskInBackground(final Context context, final ProgressDialog d, AsyncTask<Void, Void, T> task);
		public void finishOnMain(Context context, T result);
	}
	
	
	/**
	 * 
	 * onOkay is called when ok is clicked, onCancel when the dialog is 
	 * closed with the other button. Both receive a null parameter
	 */
	public interface OnOkayListener {
		public void onOkay(Object o);
		public void onCancel(Object o);
	}
	
	/**
	 * Shared builder for the yes/no and confirmation dialogs. When hasYesButton is false, only the
	 * negative button exists, so closing with it calls onCancel. Closing with the back key, which
	 * setCancelable(true) allows, calls neither listener method.
	 */
	private static AlertDialog yesNoAlert(final Context context, String title, String message, String yesString, String noString, final OnOkayListener listener, boolean hasYesButton) {
		LayoutInflater layoutInflater =
				(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ScrollView popupScroller = (ScrollView)layoutInflater.inflate(R.layout.dialog_login, null);
		LinearLayout popupLogin = (LinearLayout) popupScroller.findViewById(R.id.popupLayout);
		TextView loginErrorMsg = (TextView) popupLogin.findViewById(R.id.loginErrorMsg);
		
		TextView lblUsername = (TextView) popupLogin.findViewById(R.id.lblUsername);
		lblUsername.setVisibility(View.GONE);
		EditText extraTextBox = (EditText) popupLogin.findViewById(R.id.username);
		extraTextBox.setVisibility(View.GONE);
		TextView lblPassword = (TextView) popupLogin.findViewById(R.id.lblPassword);
		lblPassword.setVisibility(View.GONE);
		extraTextBox = (EditText) popupLogin.findViewById(R.id.password);
		extraTextBox.setVisibility(View.GONE);
		
		// The login layout's error text view is the only visible content, and it carries the
		// message.
		loginErrorMsg.setText(message);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(popupScroller);
		builder.setTitle(title);
		builder.setCancelable(true);
		if (hasYesButton) {
			builder.setPositiveButton(yesString, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					if (listener!=null) {
						listener.onOkay(null);
					}
					// Dismisses only after the listener returns, so the listener can still read
					// the dialog's state.
					dialog.dismiss();
				}
			});
		}
		builder.setNegativeButton(noString, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				if (listener!=null) {
					listener.onCancel(null);
				}
				dialog.dismiss();
			}
		});
		
		AlertDialog alertDialog = builder.create();
		return alertDialog;
	}
	
	/**
	 * Gets a small dialog without a title. The listener is called
	 * when ok is clicked
	 * @param c
	 * @return
	 */
	public static Dialog getSmallDialog(Context c, String title, String message, String yesString, String noString, final OnOkayListener listener) {
		// Title-less dialog built on the dialog_dontremind layout. Only the OK button reaches the
		// listener, and the cancel button just dismisses without calling onCancel.
		final Dialog d = new Dialog(c);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.dialog_dontremind);
		
		((TextView) d.findViewById(R.id.dialogText)).setText(message);
		Button buttonCancel = (Button) d.findViewById(R.id.smallCancel);
		buttonCancel.setText(noString);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		});
		Button buttonUpdate = (Button) d.findViewById(R.id.smallOK);
		buttonUpdate.setText(yesString);
		buttonUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener!=null) {
					listener.onOkay(null);
				}
				d.dismiss();
			}
		});
		
		return d;
		
	}
	
	/**
	 * Callback for the number chosen in the number picker dialog
	 */
	public interface OnNumberChosenListener {
		public void onNumberChosen(int number);
	}
	
	/**
	 * Title-less and non-cancelable, with OK as the only button, so the dialog always ends through
	 * OK. With a null listener, OK just dismisses.
	 */
	public static AlertDialog numberPickerDialog(Context context, String message, final OnNumberChosenListener listener) {
		LayoutInflater layoutInflater =
				(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout popupNumberPicker = (LinearLayout) layoutInflater.inflate(R.layout.dialog_numberpicker, null);
		TextView numberPickerText = (TextView) popupNumberPicker.findViewById(R.id.numberPickerText);
		final NumberPicker numberPicker = (NumberPicker) popupNumberPicker.findViewById(R.id.numberPicker);
		
		numberPickerText.setText(message);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(popupNumberPicker);
		builder.setCancelable(false);
		builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				if (listener!=null) {
					// Somehow clear the focus from the number picker, otherwise
					// the last encountered value is not chosenNumber
					numberPicker.clearFocus();
					
					// Reads the value only after focus is cleared, as the comment above requires.
					listener.onNumberChosen(numberPicker.getCurrent());
				}
				dialog.dismiss();
			}
		});

		
		AlertDialog alertDialog = builder.create();
		// Window features must be requested before the content is installed, which happens when
		// the dialog is first shown, so this call has to stay before show().
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return alertDialog;
	}
	
	/**
	 * Callback for the language chosen in the language picker dialog
	 */
	public interface OnLanguageChosenListener {
		public void OnLanguageChosen(int languageId);
	}
	
	/**
	 * Reports the checked radio button's view id, which is an R.id value and not an index.
	 * RadioGroup returns -1 if nothing is checked.
	 */
	public static AlertDialog languagePickerDialog(final Context context, final OnLanguageChosenListener listener) {
		LayoutInflater layoutInflater =
				(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ScrollView rootView = (ScrollView) layoutInflater.inflate(R.layout.dialog_language, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(rootView);
		builder.setCancelable(false);
		builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				if (listener!=null) {
					// The group is looked up at click time, so the id reflects the selection the
					// user made in the dialog.
					RadioGroup languageGroup = (RadioGroup) rootView.findViewById(R.id.languageRadios);
					listener.OnLanguageChosen(languageGroup.getCheckedRadioButtonId());
				}
				dialog.dismiss();
			}
		});
		
		AlertDialog alertDialog = builder.create();
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return alertDialog;
	}
	
	public static AlertDialog confirmationDialog(Context context, String title, String message) {
		// With hasYesButton false, the yes label is never shown. The single button carries the OK
		// text and, with no listener, only dismisses.
		return yesNoAlert(context, title, message, context.getString(R.string.yes), context.getString(R.string.ok), null, false);
	}
	
	/**
	 * The listener's onCancel will be called when the dialog is closed with ok
	 * @param context
	 * @param title
	 * @param message
	 * @param listener
	 * @return
	 */
	public static AlertDialog confirmationDialog(Context context, String title, String message, OnOkayListener listener) {
		// The single OK button is the negative button, which is why it triggers onCancel and never
		// onOkay.
		return yesNoAlert(context, title, message, context.getString(R.string.yes), context.getString(R.string.ok), listener, false);
	}
	
	/**
	 * Ask a yes no question
	 * @param context
	 * @param title
	 * @param message
	 * @param listener
	 * @return
	 */
	public static AlertDialog yesNoDialog(Context context, String title, String message, OnOkayListener listener) {
		// Uses the app's own yes and no labels for the two buttons.
		return yesNoAlert(context, title, message, context.getString(R.string.yes), context.getString(R.string.no), listener, true);
	}
	
	/**
	 * Ask a yes no question
	 * @param context
	 * @param title
	 * @param message
	 * @param listener
	 * @return
	 */
	public static AlertDialog yesNoDialog(Context context, String title, String message, String yes, String no, OnOkayListener listener) {
		// Same as the overload above, but with caller-supplied button labels.
		return yesNoAlert(context, title, message, yes, no, listener, true);
	}
	
	/**
	 * Edit the account details given to the server
	 * <br/>
	 * <b>The listener will be called at the end of saving details</b>
	 * @param context
	 * @return
	 */
	public static AlertDialog editAccountDetails(final Context context, String title, String message, final OnOkayListener listener) {
		// Login form prefilled from the "username" and "password" preference keys, with links in
		// the message made clickable. OK either saves the credentials at once or, in a non-full
		// variant with a changed username, first asks for confirmation. Cancel calls onCancel.
		LayoutInflater layoutInflater =
				(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ScrollView popupScroller = (ScrollView)layoutInflater.inflate(R.layout.dialog_login, null);
		final LinearLayout popupLogin = (LinearLayout) popupScroller.findViewById(R.id.popupLayout);
		TextView loginErrorMsg = (TextView) popupLogin.findViewById(R.id.loginErrorMsg);
		final EditText textBoxUsername = (EditText) popupLogin.findViewById(R.id.username);
		final EditText textBoxPassword = (EditText) popupLogin.findViewById(R.id.password);
		TextView extraMsg = (TextView) popupLogin.findViewById(R.id.extraMsg);
		
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context); 
		textBoxUsername.setText(prefs.getString("username", ""));
		textBoxPassword.setText(prefs.getString("password", ""));
		
		SpannableString s = new SpannableString(message);
		Linkify.addLinks(s, Linkify.ALL);
		loginErrorMsg.setText(s);
		loginErrorMsg.setMovementMethod(LinkMovementMethod.getInstance());
		
		// Shows the extra linked text only when the title exactly equals the connection-error
		// title string; for any other title the view is hidden.
		if(title.compareTo(context.getString(R.string.connectionErrorTitle)) == 0) {
			SpannableString extraTxt = new SpannableString(context.getString(R.string.trainchineseListsTitle));
			Linkify.addLinks(extraTxt, Linkify.ALL);
			extraMsg.setText(extraTxt);
			extraMsg.setMovementMethod(LinkMovementMethod.getInstance());
		}
		else
			extraMsg.setVisibility(View.GONE);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(popupScroller);
		builder.setTitle(title);
		builder.setCancelable(false);
		builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				if(listener != null)
					listener.onCancel(null);
				dialog.dismiss();
				}
		});
		builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface editAccountDetailsDialog,int id) {
					// Looks the fields up again at click time; they are the same views as the
					// outer finals.
					final EditText textBoxUsername = (EditText) popupLogin.findViewById(R.id.username);
					final EditText textBoxPassword = (EditText) popupLogin.findViewById(R.id.password);
					
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
					int variant_current = ChineseListenerApp.getVariant();
					
					// Only in lite version warn to delete if changing user
					if(prefs.getString("username", "-1").compareTo(textBoxUsername.getText().toString()) != 0 
							&& !Tools.isFullVersion(variant_current)) {
						// Confirmation before a user switch in a non-full variant. The stored
						// default "-1" means that, when no username has been saved yet, any entry
						// other than "-1" also counts as a change. Choosing no saves nothing and
						// leaves the old credentials in place.
						yesNoAlert(context, context.getString(R.string.willDelete), context.getString(R.string.willDeleteDescription), context.getString(R.string.yes), context.getString(R.string.no), new OnOkayListener() {
							@Override
							public void onOkay(Object t) {
								SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
								SharedPreferences.Editor preferenceEditor = prefs.edit();
								preferenceEditor.putString("username", textBoxUsername.getText().toString());
								preferenceEditor.putString("password", textBoxPassword.getText().toString());
								// Commits synchronously, so the new credentials are stored before
								// the status check and the deletions run.
								preferenceEditor.commit();
								ConnectionHandler.checkUserStatus(context);
								
								// Delete local files
								Tools.deleteDirectory(Tools.getBaseFolder(context));
								
								// Delete all data from local database
								DAO.getInstance(context).deleteAllData();
								
								// onOkay fires only after the local files and database rows have
								// been deleted.
								if(listener != null)
									listener.onOkay(null);
							}
							@Override
							public void onCancel(Object t) {}
						}, true).show();
					} else {
						// Unchanged username, or a full variant: saves both fields directly
						// without deleting anything.
						SharedPreferences.Editor preferenceEditor = prefs.edit();
						preferenceEditor.putString("username", textBoxUsername.getText().toString());
						preferenceEditor.putString("password", textBoxPassword.getText().toString());
						preferenceEditor.commit();
						editAccountDetailsDialog.dismiss();
						if(listener != null)
							listener.onOkay(null);
					}
			}
		});
		
		AlertDialog alertDialog = builder.create();
		return alertDialog;
	}
	
	/**
	 * Shows options to upgrade based on the store variable
	 * @param context
	 * @param variant
	 * @return 
	 */
	public static AlertDialog upgradeDialog(final Context context, final int variant) {
		// The store picture depends on the variant. Any variant other than the three listed keeps
		// the layout's default image. The only dialog button is labelled cancel and just
		// dismisses.
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ScrollView popupScroller = (ScrollView) layoutInflater.inflate(R.layout.dialog_upgrade, null);
		final LinearLayout popupLogin = (LinearLayout) popupScroller.findViewById(R.id.popupLayout);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(popupScroller);
		builder.setTitle(R.string.upgrade_title);
		builder.setCancelable(false);
		builder.setPositiveButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
			}
		});
		
		// Created before the click handlers are attached, so those handlers can dismiss it.
		final AlertDialog alertDialog = builder.create();
		
		switch(variant) {
			case TCAppGalleryActivity.VARIANT_LITE_GOOGLE_PLAY:
				((ImageView) popupLogin.findViewById(R.id.image_upgrade_store)).setImageResource(R.drawable.google_play);
				break;
			case TCAppGalleryActivity.VARIANT_LITE_AMAZON:
				((ImageView) popupLogin.findViewById(R.id.image_upgrade_store)).setImageResource(R.drawable.amazon);
				break;
			case TCAppGalleryActivity.VARIANT_LITE_SAMSUNG:
				((ImageView) popupLogin.findViewById(R.id.image_upgrade_store)).setImageResource(R.drawable.samsung);
		}
		
		// Onclick for go to store
		popupLogin.findViewById(R.id.button_upgrade_store).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes a trailing "lite" to form the full version's package, so
						// "com.example.readerlite" becomes "com.example.reader". \z anchors the
						// match to the very end of the string.
						String appID = context.getPackageName().replaceFirst("lite\\z", "");
						final Intent intent = Tools.getMarketIntent(variant, appID);
						
						try { 
							context.startActivity(intent); 
						} catch (final ActivityNotFoundException e) {
							// If no activity handles the store intent, it falls back to an
							// ACTION_VIEW intent on the link from Tools.getMarketLink.
							String marketLink = Tools.getMarketLink(variant, "YOUR_FULL_VERSION_APP_ID");
							context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(marketLink)));
						}
						alertDialog.dismiss();
					}
				});
		
		popupLogin.findViewById(R.id.button_upgrade_sub).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens a fixed web address with ACTION_VIEW, then closes the dialog.
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.listener-upgrade.example")));
						alertDialog.dismiss();
					}
				});
		
		return alertDialog;
	}
	
}
