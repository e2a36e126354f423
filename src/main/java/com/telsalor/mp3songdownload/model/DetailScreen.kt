/*
 * Detail screen whose more icon closes it, which opens an alert dialog at once and loads an
 * interstitial ad to show as soon as it arrives. onCreate sets the layout and the icon's click
 * handler, calls showSimpleAlert, then builds the InterstitialAd and its request. The listener's
 * onAdLoaded calls showInterstitial, which shows the ad only if it has loaded.
 */
package com.telsalor.mp3songdownload.model

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.telsalor.mp3songdownload.R

class DetailScreen : AppCompatActivity() {

    var mInterstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_screen)
        findViewById<ImageView>(R.id.imageView_more)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imageView_more)?.setOnClickListener {
            finish() }
        showSimpleAlert()

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd?.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd?. loadAd(adRequest)
        mInterstitialAd?.adListener = object : AdListener() {

            override fun onAdLoaded() {

                showInterstitial()
            }
        }

    }

    private fun showInterstitial() {
        // The isLoaded check keeps show from running on an ad that has not finished loading.
        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
        }
    }
    private fun showSimpleAlert()
    {
        val alert = AlertDialog.Builder(this).create()
        alert.setTitle(getString(R.string.app_name))
        alert.setMessage("Error oops something went wrong (internal server error). please try later")
        // The OK handler is empty, so pressing the button only dismisses the dialog.
        alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK"){
            _, _ ->
        }
        alert.show()
    }


}
