/*
 * Lazily created singleton that fronts the PublishChannel returned by GameActivity and forwards
 * lifecycle, banner and offer calls to it. Channel init runs at most once per helper, either on
 * the first showOffers or in initSdk for the Google_PPY channel. release destroys the channel and
 * drops the helper, so the next getInstance starts fresh. The is methods compare the channel name
 * with fixed strings.
 */
package com.mg.publish;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.caldaza.hunter.BattleScene;
import com.caldaza.hunter.GameActivity;
import com.caldaza.hunter.shop.ShopPanel;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public final class PublishHelper {
    
    private static PublishHelper instance;
    PublishChannel channel;
    /**
     * The language is read once at class load, so isNotChinese does not see a later locale change.
     */
    private static final String language = Locale.getDefault().getLanguage();
    private boolean offerShown;
    private boolean initialized;
    
    private PublishHelper(){
    	// If the lookup throws, channel stays null, and every method below that uses channel then
    	// throws NullPointerException.
    	try {
			channel = GameActivity.getInstance().getPublishChannel();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public static PublishHelper getInstance(){
    	if(instance == null){
    		instance = new PublishHelper();
    	}
    	
    	return instance;
    }
    
    public static void grantCurrency(int type, int amount){
    	ShopPanel.grantCurrency(type, amount); 
    }
    
    /**
     * Needs a non-null channel; afterwards, initialized and offerShown start over on the new
     * helper.
     */
    public static void release(Activity activity){
    	if(instance != null){
    		instance.channel.destroy(activity);
    		instance = null;
    	}
    }

	private void initChannel(Activity activity) {
		Log.i("Test", "PublishHelper.initPublishOfferAd isInitlized:"+initialized);
		if(!initialized){
			channel.init(activity);
			initialized = true;
		}
	}

	/**
	 * Compares only the language code, so zh_CN and zh_TW both count as Chinese here, while
	 * isChineseLocale below accepts only zh_CN.
	 */
	public static boolean isNotChinese() {
		return !language.equals("zh");
	}
	
	 public static boolean isChineseLocale(){
		return "zh_CN".equals(Locale.getDefault().toString());
	}

	public final void showOffers(int ad) {
		Log.i("Test", "PublishHelper.showPublishOffersAd isInitlized:"+initialized);
		if(!initialized){
			initChannel(GameActivity.getInstance());
		}
		Log.i("Test", "PublishHelper.showPublishOffersAd offerId:"+ad);
		channel.showOffers(ad);
		
		// Set only after channel.showOffers returns, and read later by stop.
		offerShown = true;
	}
	
	public final void refreshOffers(int width, int height, Object layout) {
		if(channel.getBanner() != null) {
			channel.getBanner();
		}
	}

	public final void initSdk(Activity activity) {
		// 友盟
        MobclickAgent.setDebugMode(true);
        MobclickAgent.updateOnlineConfig(activity);
        
        // Other channels are initialized later, on their first showOffers.
        if (isGooglePlay()) {
    		initChannel(GameActivity.getInstance());
    	}
        
	}
	
	public final void refreshBanner(int width) {
		if(channel.getBanner() != null) {
			channel.getBanner();
		}
		
		
	}

	public final boolean isGooglePlay() {
		return "Google_PPY".equals(getChannelName());
	}
	
	public final boolean canShow(Activity activity){
		return channel.canShow(activity);
	}
	
	public final PublishChannel getChannel(){
		return channel;
	}
	
	public final boolean isChinaMobileMm2() {
		return "china-mobile-mm2".equals(getChannelName() );
	}
	
	public final View createView(Activity activity){
		return channel.createView(activity);
	}
	
	public final String getChannelName(){
		return channel.getChannelName();
	}
	
	public final void pause(){
		channel.pause();
	}
	
	public final void resume(Activity activity){
		channel.resume(activity);
	}
	
	/**
	 * The channel is restarted right after stopping only when an offer has been shown and
	 * BattleScene.activeSide is 6.
	 */
	public final void stop(){
		channel.stop();

		if(offerShown && BattleScene.activeSide == 6){
			channel.start();			
		}
	}
	
	public final boolean isGfan() {
		return "gfan".equals( getChannelName() );
	}
	
	public final boolean isChinaMobile(){
		return "china-mobile".equals(getChannelName());
	}
	
	public final boolean isChinaMobileJd(){
		return "china-mobile-jd".equals(getChannelName());
	}
	
	public final boolean isWiPay(){
		return "WiPay".equals(getChannelName());
	}
	
	public final boolean isChinaDx(){
		return "china-dx".equals(getChannelName());
	}
	
	public final boolean isChinaUnion(){
		return "china-union".equals(getChannelName());
	}
	
	public final boolean isPpyAppflood(){
		return "PPY_Appflood".equals(getChannelName());
	}
	
	public final boolean isOfferChannel(){
		return "offer".equals(getChannelName());
	}
	
	public final boolean isAlternateMenu(){
		return "alternate-menu".equals(getChannelName());
	}
	
	public final boolean hasBanner() {
		return channel.getBanner() != null;
	}
	
	public final void loadBanner() {
		if(channel.getBanner() != null) {
			channel.getBanner();
		}
	}
	
	/**
	 * A banner counts as ready only when it exists and already has a view.
	 */
	public final boolean isBannerReady(){
		return channel.getBanner() != null && channel.getBanner().getView() != null;
	}
	
	public final View getBannerView(){
		return channel.getBanner() != null ? channel.getBanner().getView() : null;
	}
	
	public final void showBannerView() {
		View v = getBannerView();
		if(v != null)
			v.setVisibility(View.VISIBLE);
	}
	
	/**
	 * GONE also frees the banner's layout space, unlike INVISIBLE.
	 */
	public final void hideBannerView() {
		View v = getBannerView();
		if(v != null)
			v.setVisibility(View.GONE);
	}
	
	public final boolean isYunke(){
		// Unlike the other name checks, this calls equals on the channel name itself, so a null
		// name throws instead of returning false.
		return channel.getChannelName().equals("yunke");
	}
}
