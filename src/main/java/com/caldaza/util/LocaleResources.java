/*
 * Picks a language-specific copy of an asset path when one exists. scanFiles needs DisplaySetup to
 * hold the asset manager. It lists the folder named by resourcePrefix, plus one level of
 * subfolders, into fileList. resolveLocalized then checks its candidate path against that list.
 */
package com.caldaza.util;

import com.caldaza.game.setup.DisplaySetup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public final class LocaleResources {
	public static final String resourcePrefix;
	
	private static ArrayList<String> fileList;
	
	static {
	    resourcePrefix = "res-" + Locale.getDefault().getLanguage();
		fileList = new ArrayList<String>();
	}
	
	public static String resolveLocalized(String file) {
	   // replaceFirst swaps the first "res" found anywhere in the path. For example, with language
	   // de, res/img/a.png becomes res-de/img/a.png, and that path is returned only if it was
	   // scanned.
	   final String localized = file.replaceFirst("res", resourcePrefix);
	   HunterLog.debugTagged("Locale", file+" isContains :"+fileList.contains(localized));
	   return fileList.contains(localized) ? localized : file;
	}
	
	public static void scanFiles() {
		String[] assetsFiles, subAssetsFiles;
		
		try {
			// Clearing first keeps a rescan from adding duplicates; if an IOException follows, the
			// entries added before it remain.
			fileList.clear();
			assetsFiles = DisplaySetup.getAssets().list(resourcePrefix);
			final String baseFolder = resourcePrefix + "/";
			
			int i = 0;
			for ( String assetsFile : assetsFiles) {
				String subFolderName = null;
		        // A name containing a dot is taken as a file; any other name is listed as a
		        // folder, and its entries are added without looking any deeper.
		        if (assetsFile.contains(".")) {
		            
		        	HunterLog.debugTagged("Locale", i++ +"--file:"+assetsFile);
		        	fileList.add(baseFolder + assetsFile);
		        	
		        } else {
		        	subFolderName = baseFolder + assetsFile;
		        	subAssetsFiles = DisplaySetup.getAssets().list(subFolderName);
		        	for (String subAssetsFile : subAssetsFiles) {
		        		HunterLog.debugTagged("Locale", i++ +"-----file:"+subFolderName+"/"+subAssetsFile);
		        		fileList.add(subFolderName + "/" + subAssetsFile);
		        		
		        	}
		        }
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
}
