/*
 * Shows a swipeable gallery of sibling apps and runs the upgrade and account-verification dialogs,
 * all on static state shared between calls. Each public entry point first calls
 * removePackagesAndSetAppIDOnce, which prunes the parallel PACKAGES, PAGES, ICONS and DESCRIPTIONS
 * arrays for the store variant and the running package, and looks up APP_ID. openGallery records
 * how many entries were seen and starts the activity with the variant extra; onCreate then builds
 * a ViewPager over the pruned arrays. openUpgrade leads to openUpgradeWithAccount, which calls
 * verifyAccountDetails: that fetches a server date, then sends the encrypted username, the hashed
 * password and a device identifier, and reports a VERIFY_* code.
 */
package com.quanetia.shared.appgallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.quanetia.chineselistener.R;
import com.quanetia.shared.utils.TCStringUtils;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TCAppGalleryActivity extends Activity {

	public static final String APP_AUDIO_TRAINER = "com.quanetia.chineselistener";
	public static final String APP_AUDIO_TRAINER_LITE = "com.quanetia.chineselistenerlite";
	public static final String APP_CHINESE_WRITER = "com.quanetia.chinesewriter";
	public static final String APP_CHINESE_WRITER_LITE = "com.quanetia.chinesewriterlite";
	public static final String APP_NUMBER_TRAINER = "com.quanetia.numbertrainer";
	public static final String APP_NUMBER_TRAINER_LITE = "com.quanetia.numbertrainerlite";
	public static final String APP_PINYIN_TRAINER = "com.quanetia.pinyintrainer";
	public static final String APP_PINYIN_TRAINER_LITE = "com.quanetia.pinyintrainerlite";

	/**
	 * Store variants are told apart by value alone. Full builds are 27, 87, 57 and 117; lite
	 * builds are 30, 90, 60 and 120. All eight differ, which the switch statements in openStore
	 * and openUpgrade need.
	 */
	public static final int VARIANT_FULL_GOOGLE_PLAY = 27;
	public static final int VARIANT_FULL_SAMSUNG = VARIANT_FULL_GOOGLE_PLAY + 60;
	public static final int VARIANT_FULL_AMAZON = VARIANT_FULL_GOOGLE_PLAY + 30;
	public static final int VARIANT_FULL_BLACKBERRY = VARIANT_FULL_GOOGLE_PLAY + 90;

	public static final int VARIANT_LITE_GOOGLE_PLAY = 30;
	public static final int VARIANT_LITE_SAMSUNG = VARIANT_LITE_GOOGLE_PLAY + 60;
	public static final int VARIANT_LITE_AMAZON = VARIANT_LITE_GOOGLE_PLAY + 30;
	public static final int VARIANT_LITE_BLACKBERRY = VARIANT_LITE_GOOGLE_PLAY + 90;
        
        
        /**
         * Values for subUpgradeType in openUpgrade. Only SUB_UPGRADE_WEBSITE is tested there; any
         * other value opens the account dialog.
         */
        public static final int SUB_UPGRADE_WEBSITE = 0;
	public static final int SUB_UPGRADE_VERIFY = 1;
        
	/**
	 * Result codes passed to VerificationListener. openUpgradeWithAccount maps each one to a
	 * message, and anything it does not list falls through to the network-failure text.
	 */
	public static final int VERIFY_SUCCEEDED_PAYING_ACCOUNT = 0;
	public static final int VERIFY_SUCCEEDED_FREE_ACCOUNT = 1;
	public static final int VERIFY_FAILED_UNKNOWN_ACCOUNT = 2;
	public static final int VERIFY_FAILED_NETWORK = 3;
	public static final int VERIFY_FAILED_SERVER = 4;
        
	public interface VerificationListener {
		/**
		 * Receives a VERIFY_* code and the username and password that were tried. The date is set
		 * only for VERIFY_SUCCEEDED_PAYING_ACCOUNT and is null for every other code.
		 */
		public abstract void onVerificationFinished(int verificationResult, String username, String password, Date expirationOrNull);
	}
        
        public static interface SubscriberUpgradeListener {
            /**
             * In the shown code, upgradeType is always SUB_UPGRADE_VERIFY. approved is true only
             * after a paying account has been verified.
             */
            public void onSubUpgraded(int upgradeType, boolean approved, String username, String password, Date expirationOrNull);
        };
	 
	public static final String URL_SERVER_DATE = "http://www.app-vendor.example/v1/synch/search.php";
	public static final String URL_VERIFY = "http://www.app-vendor.example/v1/synch/verifyUser.php";
	/**
	 * The bytes of this string, in the platform default charset, become the AES key in encrypt.
	 * AES accepts them only if they total 16, 24 or 32 bytes.
	 */
	private static final String AS_KEY = "PLACEHOLDER_AES_KEY_32_BYTES_XX!";
	
	/**
	 * Stays -1 until the running package is found in PACKAGES_AND_APP_IDS. It also serves as the
	 * once-only guard in removePackagesAndSetAppIDOnce and is sent as tcAppId to the server.
	 */
	private static int APP_ID = -1;
	public static String APP_TRAINCHINESE = "com.quanetia.trainchinese";
        /**
         * Index i here, in PAGES, in ICONS and in DESCRIPTIONS all describe the same app.
         * removePackage deletes the same index from all four, so they stay the same length.
         */
        private static String[] PACKAGES 
                = new String[] { APP_TRAINCHINESE, APP_CHINESE_WRITER_LITE, 
                            APP_AUDIO_TRAINER_LITE, APP_PINYIN_TRAINER_LITE, APP_NUMBER_TRAINER_LITE };
        
        /**
         * Flat list of pairs: each even index holds a package name and the next odd index holds
         * its numeric ID as text. Full and lite builds share an ID.
         */
        private static String[] PACKAGES_AND_APP_IDS = new String [] {
            APP_TRAINCHINESE, "11",
            APP_TRAINCHINESE + ".ru", "10",
            APP_TRAINCHINESE + ".es", "12",
            APP_PINYIN_TRAINER, "13",
            APP_PINYIN_TRAINER_LITE, "13",
            APP_NUMBER_TRAINER, "14",
            APP_NUMBER_TRAINER_LITE, "14",
            APP_CHINESE_WRITER, "15",
            APP_CHINESE_WRITER_LITE, "15",
            APP_AUDIO_TRAINER, "17",
            APP_AUDIO_TRAINER_LITE, "17"
        };

        private static int[] PAGES = new int[] { R.drawable.app_gallery_trainchinese,
				R.drawable.app_gallery_writer,
				R.drawable.app_gallery_listener,
				R.drawable.app_gallery_pinyin,
				R.drawable.app_gallery_numbers };
                                
	private static int[] ICONS = new int[] { R.drawable.app_gallery_trainchinese_icon,
                                R.drawable.app_gallery_writer_icon,
                                R.drawable.app_gallery_listener_icon,
                                R.drawable.app_gallery_pinyin_icon,
                                R.drawable.app_gallery_numbers_icon };
        
	private static int[] DESCRIPTIONS = new int[] { R.string.app_gallery_trainchinese,
                                R.string.app_gallery_writer,
                                R.string.app_gallery_listener,
                                R.string.app_gallery_pinyin,
                                R.string.app_gallery_numbers };        

	/**
	 * Picks the store URI scheme from the variant. The SAMSUNG and AMAZON constants get their own
	 * scheme, and every other value, including the BLACKBERRY constants, gets the market scheme.
	 */
	public static void openStore(Context current, String packageName, int variant) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            switch (variant) {
                case TCAppGalleryActivity.VARIANT_LITE_SAMSUNG:
                case TCAppGalleryActivity.VARIANT_FULL_SAMSUNG:
                    intent.setData(Uri.parse("samsungapps://ProductDetail/" + packageName));
                    break;
                case TCAppGalleryActivity.VARIANT_LITE_AMAZON:
                case TCAppGalleryActivity.VARIANT_FULL_AMAZON:
                    intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + packageName));
                    break;
                default:
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                    break;
            }

            try {
                current.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // If no installed app handles the store URI, the same package is opened as a web
                // page instead.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://market.android.com/details?id=" + packageName));
                current.startActivity(i);
            }
	}
	

        
	public static void openGallery(Context c, int variant) {
            // Pruning runs before logging, so APP_ID is already resolved. It also runs before the
            // seen count is stored, so the count matches the pruned list.
            removePackagesAndSetAppIDOnce(c, variant);
            Log.w("!!!", "OPENING GALLERY | APP ID: " + APP_ID + "; DEVICE: " + deviceIdentifier(c));
            setPackageSeenCount(c, variant);
            // onCreate throws unless this extra is present. That is why the activity has to be
            // started through this method.
            c.startActivity(new Intent(c, TCAppGalleryActivity.class).putExtra(EXTRA_VARIANT, variant));           
	}
        
        public static void openUpgrade(final Context context, final String upgradePackageName, final int variant, final String blurbText, final String upgradeButtonText, final int subUpgradeType, final SubscriberUpgradeListener subUpgradeListener) {
            // Runs first so that the account dialog and openStore work against the pruned package
            // list and a resolved APP_ID.
            removePackagesAndSetAppIDOnce(context, variant);
            Log.w("!!!", "OPENING UPGRADE | APP ID: " + APP_ID + "; DEVICE: " + deviceIdentifier(context));
            
            LayoutInflater inflaterUpgrade = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View upgradeView = inflaterUpgrade.inflate(R.layout.app_gallery_upgrade_dialog, null);

            AlertDialog.Builder upgradeBuilder = new AlertDialog.Builder(context);
            upgradeBuilder.setTitle(R.string.app_gallery_upgrade_title);
            upgradeBuilder.setView(upgradeView);
            upgradeBuilder.setPositiveButton(R.string.app_gallery_upgrade_close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog alertDialog = upgradeBuilder.create();
            // The dialog's views are filled in from onShow because the parent container that gets
            // its padding cleared exists only once the dialog is showing.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Clearing the parent's padding lets the inflated layout reach the dialog
                    // edges.
                    ViewGroup parent = (ViewGroup)upgradeView.getParent();
                    parent.setPadding(0, 0, 0, 0);
                    TextView blurb = (TextView)upgradeView.findViewById(R.id.text_upgrade_blurb);
                    // The blurb is treated as HTML, and LinkMovementMethod makes the links in it
                    // clickable.
                    blurb.setText(Html.fromHtml(blurbText));
                    blurb.setMovementMethod(LinkMovementMethod.getInstance());
                    
                    // Only the three lite variants replace the store image. Full and BLACKBERRY
                    // variants keep whatever the layout supplies.
                    switch (variant) {
                        case TCAppGalleryActivity.VARIANT_LITE_GOOGLE_PLAY:
                            ((ImageView)upgradeView.findViewById(R.id.image_upgrade_store)).setImageResource(R.drawable.google_play);
                            break;
                        case TCAppGalleryActivity.VARIANT_LITE_AMAZON:
                            ((ImageView)upgradeView.findViewById(R.id.image_upgrade_store)).setImageResource(R.drawable.amazon);
                            break;
                        case TCAppGalleryActivity.VARIANT_LITE_SAMSUNG:
                            ((ImageView)upgradeView.findViewById(R.id.image_upgrade_store)).setImageResource(R.drawable.samsung);
                            break;
                        default:
                            break;
                    }
                    
                    Button storeButton = (Button)upgradeView.findViewById(R.id.button_upgrade_store);
                    storeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the store opens, so it is not left
                            // behind when the user returns.
                            alertDialog.dismiss();
                            openStore(context, upgradePackageName, variant);
                        }                        
                    });
                    
                    Button subButton = (Button)upgradeView.findViewById(R.id.button_upgrade_sub);
                    subButton.setText(upgradeButtonText);
                    subButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            
                            alertDialog.dismiss();
                        
                            // SUB_UPGRADE_WEBSITE opens the vendor site. Every other value shows
                            // the login dialog, which passes subUpgradeListener along.
                            switch (subUpgradeType) {
                                case SUB_UPGRADE_WEBSITE:
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-vendor.example")));
                                    break;
                                default:
                                    openUpgradeWithAccount(context, variant, subUpgradeListener);
                                    break;                    
                            }
                            
                        }                        
                    });
                }
            });
            alertDialog.show();

        }
        
        /**
         * Shows a progress dialog and runs the two HTTP requests off the main thread, then hands a
         * VERIFY_* code to listener on the main thread. A timeoutMillis of zero or less leaves the
         * HTTP client at its default connect and read timeouts.
         */
        public static final void verifyAccountDetails(final Context c, final int variant, final String username, final String password, final int timeoutMillis, final VerificationListener listener) {
            removePackagesAndSetAppIDOnce(c, variant);
            final ProgressDialog progressDialog = new ProgressDialog(c);
            progressDialog.setMessage(c.getString(R.string.app_gallery_upgrade_connecting));

            // The background task starts from onShow, so the progress dialog is on screen before
            // any network work begins.
            progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    new AsyncTask<Void, Void, Pair<Integer, Date>>() {
                        @Override
                        protected Pair<Integer, Date> doInBackground(Void... params) {
                            HttpParams httpParameters = new BasicHttpParams();
                            if (timeoutMillis > 0) {
                                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutMillis);
                                HttpConnectionParams.setSoTimeout(httpParameters, timeoutMillis);
                            }
                            HttpClient httpclient = new DefaultHttpClient(httpParameters);
                            try {


                                // GET SERVER TIME AND DATE
                                String responseStringDate = (String)httpclient.execute(new HttpGet(URL_SERVER_DATE), new BasicResponseHandler());
                                // The date reply must contain a tab, and its first tab-separated
                                // field is taken as the server date. A reply with no tab counts as
                                // a network failure.
                                if (responseStringDate == null || responseStringDate.indexOf("\t") == -1)
                                    return new Pair<Integer, Date>(VERIFY_FAILED_NETWORK, null);
                                String[] responseStringPacketDate = responseStringDate.split("\t");
                                String serverDate = responseStringPacketDate[0];

                                // BUILD SERVER REQUEST STRING
                                String deviceId = deviceIdentifier(c);
                                // The password is hashed together with the server date, and that
                                // date is also sent as the date parameter. Both requests must
                                // therefore use the same date string.
                                String auth = TCStringUtils.hashTwoStringsForServer(password, serverDate);
                                String encUser = encrypt(username).trim();
                                // Every value except APP_ID is URL-encoded as UTF-8. encUser is
                                // Base64 text, so its '+' and '/' characters would otherwise break
                                // the query string.
                                String uri = URL_VERIFY + "?tcAppId=" + APP_ID + "&deviceId=" + URLEncoder.encode(deviceId, "utf-8") + "&encUser=" + URLEncoder.encode(encUser, "utf-8") + "&auth=" + URLEncoder.encode(auth, "utf-8") + "&date=" + URLEncoder.encode(serverDate, "utf-8");
                                String responseStringVerify = (String)httpclient.execute(new HttpGet(uri), new BasicResponseHandler());
                                if (responseStringVerify == null)
                                    return new Pair<Integer, Date>(VERIFY_FAILED_NETWORK, null);
                                // "UnknownAccount" is checked first, so a reply that contains it
                                // fails even if it also contains another marker.
                                if (responseStringVerify.contains("UnknownAccount")) {
                                    return new Pair<Integer, Date>(VERIFY_FAILED_UNKNOWN_ACCOUNT, null);
                                }

                                // PARSE RESPONSE FROM SERVER
                                if (responseStringVerify.contains("PayingAccount") && responseStringVerify.indexOf('\t') > -1) {
                                    // The second tab-separated field is read as seconds and
                                    // multiplied by 1000 to get milliseconds. For example,
                                    // "PayingAccount\t86400" gives a Date of 86,400,000 ms.
                                    Date expiration = new Date(1000L * Long.parseLong(responseStringVerify.split("\t")[1]));
                                    return new Pair<Integer, Date>(VERIFY_SUCCEEDED_PAYING_ACCOUNT, expiration);
                                }
                                else {
                                    if (responseStringVerify.contains("FreeAccount")) {
                                        return new Pair<Integer, Date>(VERIFY_SUCCEEDED_FREE_ACCOUNT, null);
                                    }
                                    else {
                                        // A reply that contains none of the three markers, or
                                        // "PayingAccount" without a tab, is reported as a server
                                        // failure.
                                        return new Pair<Integer, Date>(VERIFY_FAILED_SERVER, null);
                                    }
                                }
                            }
                            catch (IOException ioex) {
                                // BasicResponseHandler throws HttpResponseException, a subclass of
                                // IOException, for HTTP status 300 and above. Such replies
                                // therefore also end up as VERIFY_FAILED_NETWORK.
                                return new Pair<Integer, Date>(VERIFY_FAILED_NETWORK, null);
                            }
                            finally {
                                // Runs on every return path, so each verification releases its
                                // client's connections.
                                httpclient.getConnectionManager().shutdown();
                            }		

                        }

                        @Override
                        protected void onPostExecute(Pair<Integer, Date> result) {
                            // Any exception thrown while dismissing is swallowed, so the listener
                            // is still called.
                            try { progressDialog.dismiss(); } catch (Exception ex) {}
                            listener.onVerificationFinished(result.first, username, password, result.second);
                        }

                    }.execute();
                }
            });

            progressDialog.show();
        }
        
	public static void openUpgradeWithAccount(final Context c, final int variant, final SubscriberUpgradeListener subUpgradeListener) {
            // Opens the login dialog with empty fields.
            openUpgradeWithAccount(c, variant, subUpgradeListener, null, null);
        }
        
	/**
	 * preUsername and prePassword are non-null when the dialog is reopened after a failed
	 * verification, so the user can correct what they typed.
	 */
	public static void openUpgradeWithAccount(final Context c, final int variant, final SubscriberUpgradeListener subUpgradeListener, final String preUsername, final String prePassword) {
            removePackagesAndSetAppIDOnce(c, variant);
            LayoutInflater inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ScrollView scroller = new ScrollView(c);
            final LinearLayout commonLayout = (LinearLayout) inflater.inflate(R.layout.app_gallery_account_dialog, null);
            scroller.addView(commonLayout);
            
            if (preUsername != null)
                ((EditText)commonLayout.findViewById(R.id.editUsername)).setText(preUsername);
            if (prePassword != null)
                ((EditText)commonLayout.findViewById(R.id.editPassword)).setText(prePassword);
            AlertDialog.Builder alertDialogBuilder;
            final AlertDialog alertDialog;
            alertDialogBuilder = new AlertDialog.Builder(c);
            alertDialogBuilder.setView(scroller);
            // The dialog cannot be cancelled, so only its four buttons close it.
            alertDialogBuilder.setCancelable(false);


            alertDialog = alertDialogBuilder.create();

            final String languageCode = c.getString(R.string.app_gallery_language_code);            
            
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int vId = v.getId();

                    if (vId == R.id.btnAccount) {
                        alertDialog.dismiss();
                        c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-vendor.example")));
                    } else if (vId == R.id.btnInstall) { // BUY
                        alertDialog.dismiss();

                        String preferredPackageID = "com.quanetia.trainchinese";
                        // The package to buy follows the resource language code. "en" keeps the
                        // base package; any other code, such as "ru", appends "." plus the code.
                        preferredPackageID += languageCode.equals("en") ? "" : "." + languageCode;
                        openStore(c, preferredPackageID, variant);
                    } else if (vId == R.id.btnCancel) { // NO THANKS
                        alertDialog.dismiss();	
                    } else if (vId == R.id.btnSubmit) {
                        final String username;
                        // Inside the btnSubmit branch this test always matches, so both username
                        // and password come from the edit fields.
                        if (v.getId() == R.id.btnSubmit) {
                            EditText editUsername = (EditText)commonLayout.findViewById(R.id.editUsername);
                            String editUsernameText = editUsername.getText().toString();
                            username = editUsernameText;
                        } else
                            username = "";

                        final String password;
                        if (v.getId() == R.id.btnSubmit) {
                            EditText editPassword = (EditText)commonLayout.findViewById(R.id.editPassword);
                            String editPasswordText = editPassword.getText().toString();

                            password = editPasswordText;
                        }
                        else
                            password = "";

                        // If either field is empty, an alert is shown and the login dialog stays
                        // open.
                        if (username.length() == 0 || password.length() == 0) {
                            upgradeAlert(c, R.string.app_gallery_verify_failed_empty, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                        }
                        else {// try to SUBMIT online
                            alertDialog.dismiss();
                            // A timeout of 0 leaves the HTTP client at its default timeouts.
                            TCAppGalleryActivity.verifyAccountDetails(c, variant, username, password, 0, new VerificationListener() {

                                @Override
                                public void onVerificationFinished(final int verificationResult, final String username, final String password, final Date expirationOrNull) {
                                    final int messageId;
                                    switch (verificationResult) {
                                        case TCAppGalleryActivity.VERIFY_SUCCEEDED_FREE_ACCOUNT:
                                            messageId = R.string.app_gallery_verify_succeeded_free;
                                            break;
                                        case TCAppGalleryActivity.VERIFY_SUCCEEDED_PAYING_ACCOUNT:
                                            messageId = R.string.app_gallery_verify_succeeded_paid;
                                            break;
                                        case TCAppGalleryActivity.VERIFY_FAILED_UNKNOWN_ACCOUNT:
                                            messageId = R.string.app_gallery_verify_failed_user;
                                            break;	
                                        case TCAppGalleryActivity.VERIFY_FAILED_SERVER:
                                            messageId = R.string.app_gallery_verify_failed_server;
                                            break;	
                                        // VERIFY_FAILED_NETWORK and any other code not listed get
                                        // the network-failure message.
                                        default:
                                            messageId = R.string.app_gallery_verify_failed_network;
                                            break;	
                                    }					
                                    upgradeAlert(c, messageId, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The listener runs only after the user closes the
                                            // result alert. Paid accounts report approved=true;
                                            // free accounts and failures report false.
                                            if (verificationResult == TCAppGalleryActivity.VERIFY_SUCCEEDED_PAYING_ACCOUNT) {
                                                subUpgradeListener.onSubUpgraded(TCAppGalleryActivity.SUB_UPGRADE_VERIFY, true, username, password, expirationOrNull);
                                            } else {
                                                if (verificationResult == TCAppGalleryActivity.VERIFY_SUCCEEDED_FREE_ACCOUNT)
                                                    subUpgradeListener.onSubUpgraded(TCAppGalleryActivity.SUB_UPGRADE_VERIFY, false, username, password, expirationOrNull);
                                                else {
                                                    subUpgradeListener.onSubUpgraded(TCAppGalleryActivity.SUB_UPGRADE_VERIFY, false, username, password, expirationOrNull);
                                                    // After a failure the login dialog opens again with
                                                    // the username and password that were tried.
                                                    openUpgradeWithAccount(c, variant, subUpgradeListener, username, password);		
                                                }
                                            }
                                        }
                                    });
                                }

                            });
                        }
                    }

                }            
            };     
            
            Button buttonAccount = (Button)commonLayout.findViewById(R.id.btnAccount);
            buttonAccount.setOnClickListener(onClickListener);
            Button buttonInstall = (Button)commonLayout.findViewById(R.id.btnInstall);
            buttonInstall.setOnClickListener(onClickListener);
            Button buttonSubmit = (Button)commonLayout.findViewById(R.id.btnSubmit);
            buttonSubmit.setOnClickListener(onClickListener);
            Button buttonCancel = (Button)commonLayout.findViewById(R.id.btnCancel);
            buttonCancel.setOnClickListener(onClickListener);
            alertDialog.show();

        }
        
	/**
	 * Shows a message that cannot be cancelled and has one neutral button. That button runs
	 * onDismissListener, and the dialog closes itself afterwards.
	 */
	private static final void upgradeAlert(final Context c, int messageId, DialogInterface.OnClickListener onDismissListener) {
            new AlertDialog.Builder(c)
            .setTitle(R.string.app_gallery_upgrade_title)
            .setMessage(messageId)
            .setCancelable(false)
            .setNeutralButton(c.getString(R.string.app_gallery_upgrade_close), onDismissListener)
            .create()
            .show();
	}
	
	/**
	 * Caches the derived identifier. Once it is set, every later call returns the same
	 * 16-character value.
	 */
	private static String deviceIdentifier = null;
	/**
	 * Tries one source after another: the platform ANDROID_ID, then Build.SERIAL read by
	 * reflection, then the ro.serialno system property, and finally a concatenation of Build
	 * fields. Empty values and the listed sentinel strings are rejected at each step. The first
	 * usable value is hashed and cut to its last 16 characters.
	 */
	public static final synchronized String deviceIdentifier(Context c) {           
            if (deviceIdentifier != null)
                    return deviceIdentifier;
            else {
                    if (android.os.Build.VERSION.SDK_INT >= 9)
                            deviceIdentifier = Settings.Secure.getString(c.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                    // Rejected values are set back to null so the next source gets tried.
                    if ("9774d56d682e549c".equals(deviceIdentifier) || "".equals(deviceIdentifier))
                            deviceIdentifier = null;
                    if (deviceIdentifier == null && android.os.Build.VERSION.SDK_INT >= 9) {
                            try{
                                Field field = android.os.Build.class.getDeclaredField("SERIAL");
                                field.setAccessible(true);
                                Object obj = field.get(Build.class);
                                // If the field holds null, toString throws, the catch below
                                // swallows it, and the property lookup runs next.
                                deviceIdentifier = obj.toString();
                            }
                            catch (Exception ex){ }
                    }
                    if ("unknown".equals(deviceIdentifier) || "".equals(deviceIdentifier))
                            deviceIdentifier = null;
                    if (deviceIdentifier == null) {
                            try {
                                    Class<?> c1 = Class.forName("android.os.SystemProperties");
                                    Method get = c1.getMethod("get", String.class, String.class);
                                    // "00000000000" is passed as the default so that a missing
                                    // property can be spotted and rejected on the next line.
                                    deviceIdentifier = (String)(get.invoke(c1, "ro.serialno", "00000000000" ));
                                    if ("00000000000".equals(deviceIdentifier) || "".equals(deviceIdentifier))
                                            deviceIdentifier = null;
                            }
                            catch (Exception ex){
                            }
                    }
                    if (deviceIdentifier == null)
                            deviceIdentifier = Build.BOARD + Build.BRAND + Build.ID + Build.MODEL + Build.TAGS + Build.USER + Build.PRODUCT + Build.TYPE;

                    deviceIdentifier = TCStringUtils.hashSingleStringForServer(deviceIdentifier);
                    // Keeps the last 16 characters of the hash. A 40-character hash keeps
                    // characters 24 to 39, and a hash shorter than 16 characters is kept whole.
                    deviceIdentifier = deviceIdentifier.substring(Math.max(deviceIdentifier.length() - 16, 0), deviceIdentifier.length());

                    return deviceIdentifier;
            }
	}
	
	/**
	 * Built once and reused. After doFinal, a Cipher returns to the state set by init, so each
	 * call encrypts with the same key and IV.
	 */
	private static Cipher asCipher = null;
	/**
	 * Returns the Base64 text of the AES/CBC/PKCS5 ciphertext of the UTF-8 bytes. A 5-byte input
	 * pads to one 16-byte block, giving 24 characters. Any failure returns an empty string.
	 */
	public static String encrypt(String plainText) {
            if (asCipher == null) {
                try {
                    IvParameterSpec ivspec = new IvParameterSpec(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
                    SecretKeySpec skeySpec = new SecretKeySpec(AS_KEY.getBytes(), "AES");
                    asCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    asCipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivspec);		
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            String result = "";
            try {
                result = new String(base64(asCipher.doFinal(plainText.getBytes("UTF-8"))));	
            } catch (Exception ex) {}

            return result;
	}
        
        /**
         * Renames only the first matching entry in PACKAGES. The other parallel arrays are left
         * alone, so the page, icon and text stay the same.
         */
        private static void modifyPackage(String packageNameOld, String packageNameNew) {
            for (int i = 0; i < PACKAGES.length; i++) {
                if (packageNameOld.equals(PACKAGES[i])) {
                    PACKAGES[i] = packageNameNew;
                    break;
                }
            }
        }
        
	/**
	 * Removes the matching index from all four parallel arrays. It returns -1 in every case, and
	 * no caller uses the value.
	 */
	private static int removePackage(String packageName) {
            for (int i = 0; i < PACKAGES.length; i++) {
                if (packageName.equals(PACKAGES[i])) {
                    PACKAGES = (String[])remove(PACKAGES, i);
                    PAGES = (int[])remove(PAGES, i);
                    ICONS = (int[])remove(ICONS, i);
                    DESCRIPTIONS = (int[])remove(DESCRIPTIONS, i);
                }
            }

            return -1;
	}
	
	/**
	 * Returns a new array one shorter than the input, or the input itself when pos is out of
	 * range. For example, with length 5 and pos 2, elements 0 and 1 are copied to 0 and 1, and
	 * elements 3 and 4 to 2 and 3.
	 */
	private static Object remove( Object array, int pos ) {
	    int length = Array.getLength( array );
	    if( pos < 0 || pos >= length )
	        return array;

	    Object newArray =
	        Array.newInstance( array.getClass().getComponentType(), length - 1 );
	    System.arraycopy( array, 0, newArray, 0, pos );
	    // When pos is the last index, the first copy already holds every kept element.
	    if( pos < length - 1 ) {
	        System.arraycopy(
	            array, pos + 1, newArray, pos,
	            length - pos - 1 );
	    }

	    return newArray;
	}
	
	public static int getPackageCount(Context c, int variant) {
            removePackagesAndSetAppIDOnce(c, variant);
            return PACKAGES.length;
	}
	
	/**
	 * Counts entries not yet seen by subtracting the stored count, with a floor of 0. For example,
	 * 4 entries and a stored 3 give 1. Before the first openGallery, the stored value is 0, so
	 * every entry counts.
	 */
	public static int getPackageUnseenCount(Context c, int variant) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
            return Math.max(getPackageCount(c, variant) - pref.getInt(PREF_PACKAGE_SEEN_COUNT, 0), 0);
	}
	
	private static final String PREF_PACKAGE_SEEN_COUNT = "PREF_PACKAGE_SEEN_COUNT";
	/**
	 * Stores the current pruned count. commit writes synchronously, so a getPackageUnseenCount
	 * call right after this one already returns 0.
	 */
	private static int setPackageSeenCount(Context c, int variant) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
            SharedPreferences.Editor editor = pref.edit();
            int packageCount = getPackageCount(c, variant);
            editor.putInt(PREF_PACKAGE_SEEN_COUNT, packageCount);
            editor.commit();
            return packageCount;
	}

        private static final String EXTRA_VARIANT = "TCAppGalleryActivity.EXTRA_VARIANT";
        /**
         * -1 means no variant was given in the intent. onCreate refuses to run in that case.
         */
        private int variant = -1;
        
	/**
	 * Runs once per process, guarded by APP_ID. If the running package is not in
	 * PACKAGES_AND_APP_IDS, APP_ID stays -1 and the body runs again on every call. Those later
	 * runs find nothing new to remove or rename.
	 */
	private static synchronized void removePackagesAndSetAppIDOnce(Context c, int variant) {
            if (APP_ID == -1) {
                final String languageCode = c.getString(R.string.app_gallery_language_code);
                
                // BLACKBERRY builds list only the APP_TRAINCHINESE entry, apart from the running
                // app's own removal below.
                if (variant == TCAppGalleryActivity.VARIANT_LITE_BLACKBERRY || variant == TCAppGalleryActivity.VARIANT_FULL_BLACKBERRY) {
                    removePackage(APP_CHINESE_WRITER_LITE);
                    removePackage(APP_AUDIO_TRAINER_LITE);
                    removePackage(APP_PINYIN_TRAINER_LITE);
                    removePackage(APP_NUMBER_TRAINER_LITE);
                }

                final String packageName = c.getPackageName();		
                
                // Google Play and Amazon builds point the APP_TRAINCHINESE entry at the ".ru" or
                // ".es" package when the language code matches. The page and text stay unchanged.
                if (variant == TCAppGalleryActivity.VARIANT_LITE_GOOGLE_PLAY || variant == TCAppGalleryActivity.VARIANT_FULL_GOOGLE_PLAY || variant == TCAppGalleryActivity.VARIANT_LITE_AMAZON || variant == TCAppGalleryActivity.VARIANT_FULL_AMAZON) {
                    if (languageCode.equals("ru")) {
                        modifyPackage(APP_TRAINCHINESE, APP_TRAINCHINESE + ".ru");
                    } else if (languageCode.equals("es")) {
                        modifyPackage(APP_TRAINCHINESE, APP_TRAINCHINESE + ".es");
                    }
                }
                
                for (int i = 0; i < PACKAGES_AND_APP_IDS.length; i+=2) {
                    if (packageName.equals(PACKAGES_AND_APP_IDS[i])) {
                        APP_ID = Integer.parseInt(PACKAGES_AND_APP_IDS[i + 1]);
                        break;
                    }
                }
                
                // Hides the running app and its lite build. Running com.quanetia.pinyintrainer
                // removes its lite entry, while a running lite package removes itself.
                removePackage(packageName);
                removePackage(packageName + "lite");
                
                // A running ".es" or ".ru" package also removes the base package entry, which is
                // still listed when no rename happened above.
                if (packageName.endsWith(".es") || packageName.endsWith(".ru")) {
                    removePackage(packageName.substring(0, packageName.length() - 3));
                }
            }

	}
	
	private static final float ALPHA_ENABLED = 1.0F;
	private static final int ANIMATION_DURATION = 300;

	/**
	 * AlphaAnimation does not change the view's real alpha, so the last target alpha is kept here
	 * to start the next fade from.
	 */
	private float descriptionAlpha = 0;
        /**
         * Sized from PAGES when the instance is built, which comes after openGallery has already
         * pruned it.
         */
        private float[] pageScales = new float[PAGES.length];
	private float[] pageAlphas = new float[PAGES.length];
        private final ImageView[] pageViews = new ImageView[PAGES.length];
	private ViewPager pager;

	/**
	 * Requires the variant extra. Pages and the description fade as the user swipes, the install
	 * button opens the store entry for the current page, and a fixed-speed scroller is fitted into
	 * the pager.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);	
            Intent intent = getIntent();
            if (intent != null) this.variant = intent.getIntExtra(EXTRA_VARIANT, -1);
            if (this.variant == -1) throw new RuntimeException("Can't initialize gallery activity without a variant. Call TCAppGallery.openGallery instead.");
            removePackagesAndSetAppIDOnce(this, this.variant);
            this.setContentView(R.layout.app_gallery_activity);
            for (int i = 0; i < PAGES.length; i++) {
                    pageScales[i] = 0.5F;
                    pageAlphas[i] = 0.5F;
            }

            pager = (ViewPager)findViewById(R.id.app_gallery_pager);
            // Keeps up to two pages on each side alive, so swiping rarely has to rebuild a page.
            pager.setOffscreenPageLimit(2);

            final View previousButton = findViewById(R.id.app_gallery_previous); 
            final View nextButton = findViewById(R.id.app_gallery_next);
            previousButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                    }
            });
            nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    }
            });

            // Page 0 is shown first, so "previous" starts disabled.
            fadeSetEnabled(previousButton, false);
            pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                            fadeSetEnabled(previousButton, position > 0);
                            fadeSetEnabled(nextButton, position < PAGES.length - 1);
                    }

                    // Switches the description at the halfway point and fades it to 0 there. With
                    // position 1, an offset of 0.3 rounds to text 1 at alpha 0.4, and 0.7 rounds
                    // to text 2 at alpha 0.4. The current page goes from 1 to 0.5 while the next
                    // goes from 0.5 to 1.
                    @Override
                    public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
                        setDescription(Math.round((float)position + (float)positionOffset));
                        if (positionOffset < 0.5)
                            setDescriptionAlpha(1 - positionOffset * 2);
                        else
                            setDescriptionAlpha((positionOffset - 0.5F) * 2);
                        setPageScale(position, 1 - positionOffset * 0.5F);
                        setPageScale(position + 1, 0.5F + positionOffset * 0.5F);
                        
                    }          
                    
            // When the swipe settles, the description and current page return to full alpha and
            // both neighbours return to 0.5. setPageScale ignores indices out of range.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    setDescriptionAlpha(1);
                    setPageScale(pager.getCurrentItem(), 1);
                    setPageScale(pager.getCurrentItem() - 1, 0.5F);
                    setPageScale(pager.getCurrentItem() + 1, 0.5F);
                }
            }          
                    

            });

            pager.setAdapter(new PagerAdapter() {

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                            return view == object;
                    }

                    @Override
                    public int getCount() {
                            return PAGES.length;
                    }

                    // Reuses the ImageView cached in pageViews when there is one, so it keeps its
                    // alpha. A new page starts at alpha 1 on page 0 and 0.5 elsewhere.
                    @Override
                    public Object instantiateItem(View collection, int position) {
                        ImageView page;
                        if (pageViews[position] != null)  {
                            ((ViewPager)collection).addView(pageViews[position], 0);
                            page = pageViews[position];
                        } else {
                            page = new ImageView(TCAppGalleryActivity.this);
                            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            page.setImageResource(PAGES[position]);
                            ((ViewPager)collection).addView(page, 0);
                            pageViews[position] = page;
                            setPageScale(position, position == 0 ? 1 : 0.5F);
                        }
                        return page;
                    }
                    
                    // Takes the view out of the pager but leaves it cached in pageViews, so
                    // instantiateItem can add it back.
                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                	    container.removeView((View) object);
                    }

            });        
            
            pager.setCurrentItem(0);
            
            setDescription(0);
            
            findViewById(R.id.app_gallery_install).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This works because the page index lines up with PACKAGES, as both arrays
                        // were pruned at the same positions.
                        openStore(TCAppGalleryActivity.this, PACKAGES[pager.getCurrentItem()], variant);
                    }
            });

            findViewById(R.id.app_gallery_twitter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/appvendor")));
                }
            });

            findViewById(R.id.app_gallery_facebook).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/appvendor")));
                }
            });

            findViewById(R.id.app_gallery_vk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vk.com/appvendor")));
                }
            });

            // Every page change, whether from a swipe or a button, animates in 500 ms.
            FixedSpeedScroller scroller = new FixedSpeedScroller(TCAppGalleryActivity.this, 500);
            scroller.makeScrollerOfViewPager(pager);
            
	}    
        
        /**
         * Clamps the index into range, so a rounded scroll position past the last page still shows
         * the last text and icon.
         */
        private void setDescription(int position) {
            int position2 = Math.max(Math.min(position, DESCRIPTIONS.length - 1), 0);
            ((TextView)findViewById(R.id.app_gallery_description_text)).setText(DESCRIPTIONS[position2]);
            ((ImageView)findViewById(R.id.app_gallery_description_icon)).setImageResource(ICONS[position2]);

        }
        
        private void setDescriptionAlpha(float newAlpha) {
            fadeFromTo(findViewById(R.id.app_gallery_description), descriptionAlpha, newAlpha);
            descriptionAlpha = newAlpha;
        }
        
        /**
         * Only fades the alpha: the same value goes into pageScales and pageAlphas, and nothing
         * reads pageScales. Indices out of range and pages not yet created are ignored.
         */
        private void setPageScale(int page, float scale) {
            if (page < 0 || page > PAGES.length - 1 || pageViews[page] == null)
                ;
            else {
                fadeFromTo(pageViews[page], pageAlphas[page], scale);
                pageScales[page] = scale;
                pageAlphas[page] = scale;
            }
        }

        
        /**
         * A Scroller that ignores the duration it is asked for and always uses mDuration.
         */
        class FixedSpeedScroller extends Scroller { 

        private int mDuration;

        public FixedSpeedScroller(Context context, int duration) {  
            super(context, new DecelerateInterpolator());  
            mDuration = duration;
        }  

        /**
         * Swaps itself into ViewPager's private mScroller field by reflection. If that fails, the
         * pager keeps its own scroller and scrolls at its usual speed.
         */
        public void makeScrollerOfViewPager(ViewPager mViewPager){
            try {
                Field scroller = ViewPager.class.getDeclaredField("mScroller");
                scroller.setAccessible(true);
                scroller.set(mViewPager, this);
            } catch (NoSuchFieldException e) {
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            }
        }

        @Override  
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {  
            // Ignore received duration, use fixed one instead  
            super.startScroll(startX, startY, dx, dy, mDuration);  
        }  

    }

	/**
	 * Asks for a 32-bit RGBA window format when the activity is attached.
	 */
	@Override
	public void onAttachedToWindow() {
            super.onAttachedToWindow();
	    getWindow().setFormat(PixelFormat.RGBA_8888);
	}          
	
	/**
	 * Returns the view it was given, or null when that view is null.
	 */
	private static View fadeSetEnabled(View view, boolean enabled) {
            if (view == null)
                    return null;        

            if (!enabled)
                    fadeDisable(view);
            else
                    fadeEnable(view);

            return view;
	}     
	
	private static void fadeEnable(View view) {
            // Acts only when the view is disabled, so repeated page selections do not replay the
            // fade.
            if (view != null && !view.isEnabled()) {
                    fadeFromTo(view, 0.5F, ALPHA_ENABLED);
                    view.setEnabled(true);
            }
	}
	
	private static void fadeDisable(View view) {
            if (view != null && view.isEnabled()) {
                // The view is disabled first, then faded to half alpha.
                view.setEnabled(false);
                fadeFromTo(view, ALPHA_ENABLED, 0.5F);              
            }
	}
	
	/**
	 * setFillAfter keeps the end alpha after the animation ends. The view's real alpha never
	 * changes, so callers pass in the last target as from.
	 */
	private static void fadeFromTo(View view, float from, float to) {
            if (view != null) {
                AlphaAnimation fadeOut = new AlphaAnimation(from, to);
                fadeOut.setDuration(ANIMATION_DURATION);
                fadeOut.setFillAfter(true);
                view.startAnimation(fadeOut);
            }
	}
	
	/**
	 * The 64-character Base64 alphabet, built on the first call to base64.
	 */
	private static char[] map1 = null;

	/**
	 * Encodes a byte array into Base64 format.
	 * 
	 * @param in An array containing the data bytes to be encoded.
	 * @return A character array containing the Base64 encoded data.
	 */
	private static char[] base64(byte[] in) {
            char result[];
            int oDataLen;
            int oLen;
            int ip;
            int iEnd;
            int op;		

            // Fills the alphabet in standard order: A-Z is 0-25, a-z is 26-51, 0-9 is 52-61, then
            // '+' and '/'.
            if (map1 == null) {
                map1 = new char[64];
                op = 0;
                for (char i = 'A'; i <= 'Z'; i++)
                    map1[op++] = i;
                for (char i = 'a'; i <= 'z'; i++)
                    map1[op++] = i;
                for (char i = '0'; i <= '9'; i++)
                    map1[op++] = i;
                map1[op++] = '+'; map1[op++] = '/';
            }


            int i0 = 0;
            int i1 = i0+in.length;

            // padding with '='s
            oDataLen = ((i1-i0)*4+2)/3;	// output length without padding
            // Every started 3-byte group becomes 4 characters, and positions at or beyond oDataLen
            // become '='. For 4 input bytes, oDataLen is (16+2)/3 = 6 and oLen is (6/3)*4 = 8, so
            // the output ends in "==".
            oLen = ((i1-i0+2)/3)*4;	// output length including padding
            result = new char[oLen];
            ip = i0;
            iEnd = i1;
            op = 0;
            // Reads up to three bytes per pass, using 0 for any bytes past the end, and splits the
            // 24 bits into four 6-bit indices.
            while (ip < iEnd) {
                    int i0n = in[ip++] & 0xff;
                    int i1n = ip < iEnd ? in[ip++] & 0xff : 0;
                    int i2n = ip < iEnd ? in[ip++] & 0xff : 0;
                    int o0 = i0n >>> 2;
                    int o1 = ((i0n & 3) << 4) | (i1n >>> 4);
                    int o2 = ((i1n & 0xf) << 2) | (i2n >>> 6);
                    int o3 = i2n & 0x3F;
                    result[op++] = map1[o0];
                    result[op++] = map1[o1];
                    // In the 4-byte example, the second pass writes positions 4 and 5 from data
                    // and 6 and 7 as '='.
                    result[op] = op < oDataLen ? map1[o2] : '='; op++;
                    result[op] = op < oDataLen ? map1[o3] : '='; op++;
            }
            return result;
	}
}
