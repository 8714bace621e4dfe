/*
 * Manages two interstitial ads, one for double income and one for time warp, each with its own ad
 * unit id and listener list. Each ad's AdListener reloads the ad and relays events to the
 * registered IAdListener objects. requestAllAds must be called to start the first loads, and
 * callers register and unregister through the add and remove methods.
 */
package com.dorvira.idlesystem.service

import android.content.Context

import com.dorvira.idlesystem.logic.providers.TestDeviceProvider
import com.dorvira.idlesystem.service.common.IAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

open class AdService(context : Context, incomeAdId : String, timeWarpId : String){

    val doubleIncomeAd = InterstitialAd(context)
    val timeWarpAd = InterstitialAd(context)

    /**
     * The add methods keep each listener unique; removing one that is absent does nothing.
     */
    val doubleIncomeListeners = mutableListOf<IAdListener>()
    val timeWarpListeners = mutableListOf<IAdListener>()

    init {
        doubleIncomeAd.adUnitId = incomeAdId
        doubleIncomeAd.adListener = object : AdListener() {
            // Reloads first, then notifies a copy of the list, so a listener that removes itself
            // inside adClosed does not disturb the iteration.
            override fun onAdClosed() {
                requestNewInterstitial(doubleIncomeAd)
                val listeners = mutableListOf<IAdListener>()
                listeners.addAll(doubleIncomeListeners)
                listeners.forEach {
                    it.adClosed()
                }
            }

            override fun onAdLoaded() {
                doubleIncomeListeners.forEach {
                    it.adLoaded()
                }
            }

            // A click also triggers a reload and the same adClosed notification to a copied
            // listener list.
            override fun onAdClicked() {
                requestNewInterstitial(doubleIncomeAd)
                val listeners = mutableListOf<IAdListener>()
                listeners.addAll(doubleIncomeListeners)
                listeners.forEach {
                    it.adClosed()
                }
            }
        }

        timeWarpAd.adUnitId = timeWarpId
        // Same wiring as the double income ad, but against the time warp listener list.
        timeWarpAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                requestNewInterstitial(timeWarpAd)
                val listeners = mutableListOf<IAdListener>()
                listeners.addAll(timeWarpListeners)
                listeners.forEach {
                    it.adClosed()
                }
            }

            override fun onAdLoaded() {
                timeWarpListeners.forEach {
                    it.adLoaded()
                }
            }

            override fun onAdClicked() {
                requestNewInterstitial(timeWarpAd)
                val listeners = mutableListOf<IAdListener>()
                listeners.addAll(timeWarpListeners)
                listeners.forEach {
                    it.adClosed()
                }
            }
        }
    }

    /**
     * Nothing loads until this runs; after that, each close or click requests the next ad.
     */
    fun requestAllAds(){
        requestNewInterstitial(doubleIncomeAd)
        requestNewInterstitial(timeWarpAd)
    }

    fun addDoubleIncomeListener(listener : IAdListener){
        if(!doubleIncomeListeners.contains(listener)) doubleIncomeListeners.add(listener)
    }

    fun removeDoubleIncomeListener(listener : IAdListener){
        doubleIncomeListeners.remove(listener)
    }

    fun addTimeWarpListener(listener : IAdListener){
        if(!timeWarpListeners.contains(listener)) timeWarpListeners.add(listener)
    }

    fun removeTimeWarpListener(listener : IAdListener){
        timeWarpListeners.remove(listener)
    }

    /**
     * Skips the request while the ad is loaded or still loading, so repeated calls from closes,
     * clicks and requestAllAds start at most one load per ad at a time.
     */
    private fun requestNewInterstitial(interstitialAd : InterstitialAd) {
        if (!interstitialAd.isLoaded && !interstitialAd.isLoading) {
            val deviceList = TestDeviceProvider().devices()
            // Every request registers this fixed id plus each id from TestDeviceProvider as a test
            // device.
            val adRequestBuilder = AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            for (deviceId in deviceList){
                adRequestBuilder.addTestDevice(deviceId)
            }
            val adRequest = adRequestBuilder.build()
            interstitialAd.loadAd(adRequest)
        }
    }
}
