/*
 * Handles package broadcasts: when an app is fully removed or added and the launcher has set its
 * static Launcher.context, it raises the IS_PACKAGE_ADDED_REMOVED flag, clears it again and asks
 * PackageChangeHandler to reload the app list. Any other action is ignored.
 */
package com.cyroza.hitechlauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cyroza.hitechlauncher.dashboard.PackageChangeHandler;

public class AppListener extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		final SharedPreferences prefs=context.getSharedPreferences("com.cyroza.hitechlauncher",Context.MODE_PRIVATE);
		// If Launcher.context is null, nothing is written and no reload happens.
		if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(intent.getAction())) {
		 if(Launcher.context!=null) {

				 // flag the change, then consume it and refresh the launcher
				 prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED",true).apply();
				 // apply() updates the in-memory preferences at once, so this read sees the true
				 // just written and the branch is taken.
				 if(prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED",false)) {
                     prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();

                     PackageChangeHandler.reloadApps(Launcher.context, prefs);

                 }

		 }

        } else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {


            if(Launcher.context!=null) {

                prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED",true).apply();
                // Same sequence as the removal branch.
                if(prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED",false)) {
                    prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();

                    PackageChangeHandler.reloadApps(Launcher.context, prefs);

                }

            }

        }
	}

}
