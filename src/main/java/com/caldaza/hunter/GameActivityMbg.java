/*
 * Supplies a GooglePublisher as the publish channel and asks BannerLauncher to show its banner
 * before the base onCreate builds the game.
 */
package com.caldaza.hunter;

import android.os.Bundle;

import com.mg.publish.AbstractPublisher;

import unnamed.BannerLauncher;

public class GameActivityMbg extends GameActivityGlobal {
    
    @Override
    public final AbstractPublisher createPublisher(){
        return new GooglePublisher(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        BannerLauncher.showBanner(this);
        super.onCreate(savedInstanceState);
    }

}
