/*
 * Shows the app's help page in a full-screen WebView. The page's asset file is picked from the
 * stored language setting, its text is loaded and passed through Tools.replaceText with the market
 * link that Tools.getMarketLink returns for the current variant, and the result is loaded with an
 * asset base URL. buttonHandler shows a centred toast for some view ids and nothing for others.
 */
package com.quanetia.chineselistener.controllers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.quanetia.chineselistener.R;
import com.quanetia.chineselistener.classes.Tools;

public class AboutActivity extends Activity {
    //=================	Lifecycle	=======================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set language
        Tools.setLanguage(this);

        // This layout is replaced by the WebView two lines later, so only the WebView is shown.
        setContentView(R.layout.activity_base);

        final WebView webview = new WebView(this);
        setContentView(webview);

        SharedPreferences prefsPrivate = PreferenceManager.getDefaultSharedPreferences(AboutActivity.this);
        // The setting stores the id of the chosen radio button, not a language code.
        int languageSelected = prefsPrivate
                .getInt("languageSetting", R.id.radioEnglish);  //default value is english in settings
        String filenameSubfolder = "help/index.htm";
        // Any value other than the Spanish or Russian radio ids keeps the English page.
        if (languageSelected == R.id.radioEnglish) {
            filenameSubfolder = "help/index.htm";
        } else if (languageSelected == R.id.radioSpanish) {
            filenameSubfolder = "help/index_es.htm";
        } else if (languageSelected == R.id.radioRussian) {
            filenameSubfolder = "help/index_ru.htm";
        }

        //fix link with correct variant:
        String marketUrl = Tools.getMarketLink(ChineseListenerApp.getVariant(), "");

        //replace the google play link:
        String help = Tools.getAssetFileContent(this, filenameSubfolder);
        // The marketUrl built above is passed along with the link prefix, and the returned text is
        // what the WebView shows.
        help = Tools.replaceText(help, "http://market.android.com/details?id=", marketUrl);

        // With a base URL inside the asset folder, relative links and images in the help page
        // resolve against the same asset folder.
        webview.loadDataWithBaseURL("file:///android_asset/" + filenameSubfolder, help, "text/html", "UTF-8",
                null);
    }

    //===============	Event handler for buttons==========================
    public void buttonHandler(View view) {
        int id = view.getId();
        String toastString = null;

        // These four ids show nothing; the browse button shows the enter-username text, and every
        // other id shows the unknown-button text.
        if (id == R.id.settings || id == R.id.guide || id == R.id.buttonTrainchinese || id == R.id.btnMyWordlist) {
            // nothing to show
        } else if (id == R.id.btnBrowse) {
            toastString = getString(R.string.enterUsername);
        } else {
            toastString = getString(R.string.unknownBtn);
        }

        if (toastString != null) {
            Toast toast = Toast.makeText(this, toastString, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
