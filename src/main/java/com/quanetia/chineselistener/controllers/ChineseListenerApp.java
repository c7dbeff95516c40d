/*
 * Works out a process-wide variant code when the application starts, using the package id and the
 * application's description text. It also caches the package and version names in static fields
 * that other classes read through static getters. Because onCreate runs before any activity,
 * getVariant returns the computed code from then on. setVariant can overwrite that code at any
 * time.
 */
package com.quanetia.chineselistener.controllers;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class ChineseListenerApp extends Application {
    
    //Code to keep track of different variant compilations of the app.
	//App specific modifications
	private static final String APP_AUDIO_TRAINER = "com.quanetia.chineselistener";
	private static final String APP_AUDIO_TRAINER_LITE = "com.quanetia.chineselistenerlite";
	public static String packageName;
	public static String versionName;
	
	/**
	 * Used when the package id is the full one but the description matches none of the three known
	 * description strings.
	 */
	public static final int VARIANT_FULL = 0x07B5; 
	//The variant is set automatically 
	//based on package id and application description
	
	private static int VARIANT;
	private static final String LOG_TAG = "ChineseListenerApp: ";
	//Fallback description when none is set
	private static final String D_APP_BETA = "Audio Trainer Beta";
		
	private static final String D_APP_GOOGLE = "Audio Trainer Google";
	private static final String D_APP_AMAZON = "Audio Trainer Amazon";
	private static final String D_APP_SAMSUNG = "Audio Trainer Samsung";

	@Override
	public void onCreate() {

		// This value remains when the package id matches neither known id, when the lite id comes
		// with an unmatched description, or when the package lookup throws.
		VARIANT = 30; //by default this is the lite version
		try {
			
			packageName = this.getPackageName();
			PackageInfo pkgInfo = this.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
			versionName = pkgInfo.versionName;
			ApplicationInfo app = pkgInfo.applicationInfo;
			// getText returns D_APP_BETA when the description resource id cannot be resolved. With
			// that description, the full package id ends at VARIANT_FULL and the lite id keeps 30.
			String description = getResources().getText(app.descriptionRes, D_APP_BETA).toString();

			if (packageName.compareTo(APP_AUDIO_TRAINER) == 0 ) {
				if ( description.compareTo(D_APP_GOOGLE) == 0 ) {
					VARIANT = 27;
				} else if (description.compareTo(D_APP_AMAZON) == 0) {
					VARIANT = 57;
				} else if (description.compareTo(D_APP_SAMSUNG) == 0) {
					VARIANT = 87;
				} else {
					VARIANT = VARIANT_FULL;
				}
			} else if (packageName.compareTo(APP_AUDIO_TRAINER_LITE) == 0) {
				if ( description.compareTo(D_APP_GOOGLE) == 0 ) {
					VARIANT = 30;
				} else if (description.compareTo(D_APP_AMAZON) == 0) {
					VARIANT = 60;
				} else if (description.compareTo(D_APP_SAMSUNG) == 0) {
					VARIANT = 90;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// packageName is assigned before the lookup that can throw, so it stays usable.
			// versionName stays null and VARIANT keeps its default of 30.
			Log.e(LOG_TAG, "Failed to assign config: "+e.toString());
		}
		super.onCreate();
	}

	public static int getVariant() {
		return VARIANT;
	}
	
	public static String getListenerName() {
		return packageName;
	}

	/**
	 * Returns the stored value so that callers can chain the assignment.
	 */
	public static int setVariant(int x) {
		VARIANT=x;
		return VARIANT;
	}
}
