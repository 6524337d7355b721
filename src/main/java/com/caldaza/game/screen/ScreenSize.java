/*
 * Holds a mutable width and height pair, together with a set of fixed preset sizes, and checks
 * whether a device size is accepted. isSupported stores the device size in current and compares it
 * with each entry of ALL_SIZES through equals, which ignores orientation. setSize changes an
 * instance in place and, when either side differs, refreshes ScaleHelper and then DesignScale.
 */
package com.caldaza.game.screen;

import com.caldaza.game.opengl.scale.DesignScale;
import com.caldaza.game.opengl.scale.ScaleHelper;

public final class ScreenSize {
    public static final ScreenSize SIZE_320_480;

    public static final ScreenSize SIZE_240_320;

    public static final ScreenSize SIZE_240_400;

    public static final ScreenSize SIZE_480_800;

    public static final ScreenSize SIZE_480_854;
    
    public static final ScreenSize SIZE_600_1024;
    
    public static final ScreenSize SIZE_800_1200;

    public static final ScreenSize SIZE_240_432;

    public static final ScreenSize[] ALL_SIZES;

    public static ScreenSize current;
    
    private int height;

	private int width;
	
	static {
		SIZE_320_480 = new ScreenSize(320, 480);
	    SIZE_240_320 = new ScreenSize(240, 320);
	    SIZE_240_400 = new ScreenSize(240,400);
	    SIZE_480_800 = new ScreenSize(480,800);
	    SIZE_480_854 = new ScreenSize(480,854);
	    SIZE_600_1024 = new ScreenSize(600, 1024);
	    SIZE_800_1200 = new ScreenSize(800, 1200);
	    SIZE_240_432 = new ScreenSize(240,432);
	    // ALL_SIZES is built empty, so the loop in isSupported finds no match and every size
	    // passes.
	    ALL_SIZES = new ScreenSize[] { };
	}

	 private ScreenSize(int width, int height) {
		 this(width, height, false);
	 }
	 
	 /**
	  * With landscape true the two arguments are swapped, so new ScreenSize(480, 800, true) gives
	  * width 800 and height 480.
	  */
	 private ScreenSize(int width, int height, boolean landscape) {
		 if (!landscape) {
			 this.height = height;
			 this.width = width;
		 } else {
			 this.height = width;
			 this.width = height;
		 }
	 }
	 
	 public int getWidth() {
		 return width;
	 }
	 
	 public int getHeight() {
		 return height;
	 }
	 
	 /**
	  * Takes height before width, the reverse of the constructor, and returns true and rescales
	  * only when at least one side actually changed.
	  */
	 public boolean setSize(int height, int width) {
		 boolean needUpdate = false;
		 
		 if (this.height != height) {
			 this.height = height;
			 needUpdate = true;
		 }
		 
		 if (this.width != width) {
			 this.width = width;
			 needUpdate = true;
		 }
		 
		 if (needUpdate) {
			 ScaleHelper.instance.updateScale();
			 DesignScale.instance.updateScale();
		 }
		 
		 return needUpdate;
	 }
	
	 @Override
	 public boolean equals(Object obj) {
		 if (obj == this) {
			 return true;
		 }
		 
		 if (obj instanceof ScreenSize) { // check null
			 ScreenSize size = (ScreenSize)obj;
			 // Sizes are compared by their smaller and larger sides, so 480 by 800 equals 800 by
			 // 480.
			 int currentMin = Math.min(this.height, this.width);
			 int otherMin = Math.min(size.height, size.width);
			 int currentMax = Math.max(this.height, this.width);
			 int otherMax = Math.max(size.height, size.width);
			 
			 return currentMin == otherMin && currentMax == otherMax;
		 }
		 
		 return false;
	 }

	 // A size found in ALL_SIZES is rejected; any other size passes.
	 public static boolean isSupported(int height, int width, boolean landscape) {
		 current = new ScreenSize(height, width, true);
		 for (ScreenSize each : ScreenSize.ALL_SIZES) {
			 if (each.equals(current)) {
				 return false;
			 }
		 }
    
		 return true;
	 }
}
