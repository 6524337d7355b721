/*
 * Checks the device for an activity. A portrait display or an unsupported size finishes the
 * activity and returns false. When the size check runs and passes, the asset manager is stored and
 * scaling and localized asset lookup are set up for an 800 by 480 landscape design.
 */
package com.caldaza.game.setup;

import android.app.Activity;
import android.content.res.AssetManager;
import android.view.Display;
import android.widget.Toast;

import com.caldaza.game.opengl.scale.DesignScale;
import com.caldaza.game.opengl.scale.ScaleHelper;
import com.caldaza.game.screen.ScreenSize;
import com.caldaza.util.LocaleResources;

public final class DisplaySetup {
	private static AssetManager assets;
	private static boolean sizeChecked;
    
    public static boolean checkDevice(Activity activity) {
    	final Display display = activity.getWindowManager().getDefaultDisplay();
    	if (display.getHeight() > display.getWidth()) {
    		activity.finish();
    		return false;
    	}
    	
    	if (DisplaySetup.sizeChecked) {
    		return true;
    	}
    	
    	if (!ScreenSize.isSupported(display.getWidth(), display.getHeight(), true)) {
    		Toast.makeText(activity.getApplicationContext(), "DONOT SUPPORT YOUR DEVICE!", Toast.LENGTH_LONG).show();
    		activity.finish();
    		return false;
    	} 
    	
    	// The assets must be stored before scanFiles runs, because scanFiles lists its folders
    	// through getAssets.
    	DisplaySetup.assets = activity.getAssets();
    	ScaleHelper.instance.setDesignSize(800.0F, 480.0F, true);
    	DesignScale.instance.init(800.0F, 480.0F);
    	LocaleResources.scanFiles();
    	
    	return true;
    }

    /**
     * Returns null until checkDevice has passed the size check.
     */
    public static AssetManager getAssets() {
    	return DisplaySetup.assets;
    }
}
