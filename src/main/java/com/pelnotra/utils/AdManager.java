/*
 * Wraps Google Mobile Ads in one process-wide singleton for three formats. Banner views are built
 * by initAdView and stored under a caller-chosen id until loadAdView loads them, and native ads
 * are loaded one call at a time and reported through a listener. Interstitials form a chain of
 * three slots: initInterstitialAds must run before showInterstitialAd. Each slot shares one
 * listener, so a failed load moves the shared loadStage to the next slot, and a close restarts at
 * slot 0. Shows are throttled by intervalSeconds, measured from the last close.
 */
package com.pelnotra.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mobshift.sdk.MobShift;

/**
 * 广告管理类
 * 目前是使用 google ad mob 的广告
 */
public class AdManager {
    /**
     * Result codes passed to AdShowListener.showFinish: the ad was closed after being shown, or it
     * was skipped because of the interval or because no ad was loaded.
     */
    public static final int CODE_AD_CLOSED=10000;
    public static final int CODE_AD_NOT_SHOWED=10001;

    private SparseArray<AdView> adViews=new SparseArray<>();
    private SparseArray<InterstitialAd> interstitialAds=new SparseArray<>();
    private long lastShowTime;
    private long intervalSeconds=180;//插页广告的显示间隔默认3分钟
    /**
     * Only the listener from the most recent showInterstitialAd call is kept, and only it receives
     * the result.
     */
    private AdShowListener showListener;

    private int loadStage;//插页广告加载时所处的状态：0（第一次加载），1（第二次加载），2（最后一次加载）

    private AdManager() {
    }

    public static AdManager getInstance(){
        return AdManager.SingletonHolder.instance;
    }

    private static class SingletonHolder{
        private static final AdManager instance=new AdManager();
    }

    /**
     * The listener drives the fallback chain. After a close it restarts at slot 0. Each failed
     * load moves to the next slot (0 to 1 to 2) and loads it. A failure at slot 2 stops retrying
     * until the next close or the fallback in showInterstitialAd.
     */
    public InterstitialAd getInterstitialAd(Context context, String adId){
        InterstitialAd interstitialAd=new InterstitialAd(context);
        interstitialAd.setAdUnitId(adId);
        interstitialAd.setAdListener(new AdListener(){//加载失败时自动加载新广告
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadStage=0;
                reloadCurrentAd();
                notifyAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (loadStage==0){
                    loadStage=1;
                }else if (loadStage==1){
                    loadStage=2;
                }else {
                    return;
                }
                reloadCurrentAd();
            }
        });
        return interstitialAd;
    }

    /**
     * 初始化广告视图
     * @param adViewId 广告唯一标识符
     */
    public void initAdView(Context context,String adId,int adViewId){
        AdView adView=new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        if (TextUtils.isEmpty(adId)){//未提供广告id时使用测试id
            adView.setAdUnitId("/6499/example/banner");
        }else{
            adView.setAdUnitId(adId);
        }
        adViews.put(adViewId,adView);
    }

    /**
     * 初始化插页广告
     */
    public void initInterstitialAds(Context context,String... ids){
        // A flag other than "1" leaves the slots empty, so every later showInterstitialAd call
        // reports CODE_AD_NOT_SHOWED.
        String showAd= MobShift.getConfig(context,"ad_interval_flag","1");
        if (!showAd.equals("1")) return;

        String config= MobShift.getConfig(context,"ad_interval_time","180");
        // A non-numeric config value makes parseLong throw NumberFormatException before any slot
        // is built.
        intervalSeconds=Long.parseLong(config);

        // At least three ids are required: fewer throw ArrayIndexOutOfBoundsException here, and
        // any extra ids are ignored.
        InterstitialAd preInterstitialAd=getInterstitialAd(context,ids[0]);//默认是第一次加载第一个广告
        InterstitialAd nowInterstitialAd= getInterstitialAd(context,ids[1]);
        InterstitialAd afterInterstitialAd= getInterstitialAd(context,ids[2]);

        interstitialAds.put(0,preInterstitialAd);
        interstitialAds.put(1,nowInterstitialAd);
        interstitialAds.put(2,afterInterstitialAd);
        // Only the slot at the current loadStage starts loading; the other slots load only when
        // the failure chain reaches them.
        reloadCurrentAd();
    }

    /**
     * Does nothing if initAdView never stored a view under viewId, and then the listener is never
     * called; otherwise the listener receives the view once it has loaded.
     */
    public void loadAdView(int viewId,AdViewListener listener){
        AdView adView=adViews.get(viewId);
        if (adView!=null){
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    listener.adViewLoaded(adView);
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * 加载原生广告
     */
    public void loadNativeAd(Context context,String adId, AdMobNativeAdLoaderListener listener){
        if (TextUtils.isEmpty(adId)){//未提供广告id时使用测试id
            adId="/6499/example/native";
        }
        AdLoader adLoader=new AdLoader.Builder(context,adId)
                .forUnifiedNativeAd(unifiedNativeAd -> listener.onUnifiedAdLoad(unifiedNativeAd))
                .withAdListener(new AdListener(){
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        listener.onAdFailedToLoad(loadAdError.getCode());
                    }

                    @Override
                    public void onAdOpened() {
                        listener.onAdOpened();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void setIntervalTime(long timeSeconds){
        this.intervalSeconds=timeSeconds;
    }

    /**
     * 展示插页广告
     * @param forceShow 是否强制显示
     * @param onShowFinishListener 展示完毕后的回调(需要考虑失败的情况)
     */
    public void showInterstitialAd(boolean forceShow,AdShowListener onShowFinishListener){
        // Zeroing lastShowTime makes the interval check pass, since the elapsed time becomes the
        // current epoch seconds.
        if (forceShow){
            lastShowTime=0;
        }
        showListener=onShowFinishListener;

        long now=System.currentTimeMillis()/1000;
        // Example: with intervalSeconds 180, a last close at 1000 and now at 1100, the elapsed
        // time is 100 < 180, so nothing is shown and CODE_AD_NOT_SHOWED is reported.
        if (now-lastShowTime>=intervalSeconds){
            InterstitialAd preInterstitialAd=interstitialAds.get(0);//默认是第一次加载第一个广告
            InterstitialAd nowInterstitialAd=interstitialAds.get(1);
            InterstitialAd afterInterstitialAd=interstitialAds.get(2);


            // Slots are tried in order 0, 1, 2 and the first loaded one is shown; its close later
            // reaches notifyAdClosed through the listener set in getInterstitialAd.
            if (preInterstitialAd!=null&&preInterstitialAd.isLoaded()){
                preInterstitialAd.show();
            }else if (nowInterstitialAd!=null&&nowInterstitialAd.isLoaded()){
                nowInterstitialAd.show();
            }else if (afterInterstitialAd!=null&&afterInterstitialAd.isLoaded()){
                afterInterstitialAd.show();
            }else{
                // No slot is ready, so the chain restarts from slot 0 and a later call may find a
                // loaded ad.
                loadStage=0;
                reloadCurrentAd();
                notifyAdNotShowed();
            }
        }else {
            notifyAdNotShowed();
        }
    }

    private void notifyAdClosed(){
        // The throttle counts from the moment the ad is closed, not from when it appeared.
        lastShowTime=System.currentTimeMillis()/1000;
        if (showListener!=null){
            showListener.showFinish(CODE_AD_CLOSED);
        }
    }

    private void notifyAdNotShowed(){
        if (showListener!=null){
            showListener.showFinish(CODE_AD_NOT_SHOWED);
        }
    }

    private void reloadCurrentAd(){
        InterstitialAd nowInterstitialAd;
        if (interstitialAds.get(loadStage)!=null){
            nowInterstitialAd= interstitialAds.get(loadStage);
            nowInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public interface AdMobNativeAdLoaderListener{
        void onUnifiedAdLoad(UnifiedNativeAd unifiedNativeAd);

        void onAdFailedToLoad(int errorCode);

        void onAdOpened();
    }

    public interface AdShowListener{
        void showFinish(int code);
    }

    public interface AdViewListener{
        void adViewLoaded(AdView adView);
    }
}
