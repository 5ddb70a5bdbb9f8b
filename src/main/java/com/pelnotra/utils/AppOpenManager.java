/*
 * Shows a full-screen app open ad whenever the whole app returns to the foreground. The
 * constructor registers for activity callbacks, which track the activity to show over. It also
 * registers for process lifecycle events, whose ON_START calls showAdIfAvailable unless
 * setIntercept(true) was called. fetchAd loads and caches one ad, which counts as available for
 * four hours after loading. A show needs two minutes since the last one, and after the ad is
 * dismissed or fails to show, the cache is cleared and a new load starts.
 */
package com.pelnotra.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pelnotra.app.App;

import java.util.Date;

/**
 * App 打开时显示开屏广告
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks,LifecycleObserver {
    private AppOpenAd appOpenAd=null;
    private Activity currentActivity;
    /**
     * Static, so it is shared by every instance; it is true only from onAdShowedFullScreenContent
     * until the ad is dismissed.
     */
    private static boolean isShowing=false;
    private long loadTime=0;
    private long showTime=0;

    private final App app;

    private boolean intercepted=false;//是否禁止显示广告

    public AppOpenManager(App app) {
        this.app=app;
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest(){
        return new AdRequest.Builder().build();
    }

    private boolean hasShowIntervalElapsed(long minutes){
        long now=new Date().getTime();
        // Example: with minutes 2 the threshold is 120000 ms, and a showTime of 0 before any show
        // always passes.
        if (now-showTime>=minutes*60*1000){
            return true;
        }
        return false;
    }

    private boolean isLoadedRecently(long hours){
        long now=new Date().getTime();
        if (now-loadTime<hours*60*60*1000){
            return true;
        }
        return false;
    }

    public void fetchAd(){
        // Skips the request while a fresh ad is cached. A failed load is dropped without retry;
        // the next showAdIfAvailable that finds no ad calls this method again.
        if (isAdAvailable()){
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback=new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                
            }

            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd=ad;
                loadTime=new Date().getTime();
            }
        };

        AdRequest adRequest= createAdRequest();
        AppOpenAd.load(app,
                "YOUR_APP_OPEN_AD_UNIT_ID",
                adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    public boolean isAdAvailable(){
        // An ad older than four hours counts as unavailable, so the next fetchAd replaces it.
        return appOpenAd!=null&&isLoadedRecently(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The latest started or resumed activity is the show target. Its destroy clears it.
        currentActivity=activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity=activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity==activity){
            currentActivity=null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
        if (!intercepted){
            showAdIfAvailable();
        }
    }

    public void setIntercept(boolean intercepted) {
        this.intercepted = intercepted;
    }

    public void showAdIfAvailable(){
        // There are three outcomes. If an ad is available, none is showing and two minutes have
        // elapsed, the ad is shown; if it is available but within two minutes, nothing happens.
        // Otherwise a fetch starts, and it returns at once if a fresh ad is already cached, for
        // example while one is showing.
        if (!isShowing&&isAdAvailable()){
            if (hasShowIntervalElapsed(2)){
                FullScreenContentCallback callback=new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The cached ad must be cleared before fetchAd, because fetchAd returns
                        // early while an ad is still available.
                        appOpenAd=null;
                        isShowing=false;
                        fetchAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // An ad that cannot show is dropped and a new one fetched.
                        appOpenAd=null;
                        fetchAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowing=true;
                        showTime=new Date().getTime();
                    }
                };
                appOpenAd.show(currentActivity,callback);
            }
        }else {
            fetchAd();
        }
    }
}
