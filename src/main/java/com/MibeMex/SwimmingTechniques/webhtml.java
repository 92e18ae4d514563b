/*
 * Shows one lesson page from the app's assets in a WebView, choosing the page by the "type" extra.
 * A progress dialog stays up until the page finishes loading. When online, onCreate loads a banner
 * and an interstitial, and onBackPressed shows a loaded interstitial, finishing only after it is
 * closed. Offline, the banner view is hidden and back behaves normally.
 */
package com.MibeMex.SwimmingTechniques;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

@SuppressWarnings("deprecation")
public class webhtml extends Activity {
	
private WebView webView;
private ProgressDialog progressDialog;

/**
 * Created on every onCreate, but an ad unit id is set and a load is requested only when a network
 * is found.
 */
InterstitialAd interstitialAd=null;


private void loadBannerAd() {
		MobileAds.initialize(this, getResources().getString(R.string.bannerid));
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}






/**
 * Must run before hideProgress, which sets the field to null; onCreate calls it once just before
 * loading the page.
 */
private void showProgress(){
		if(!progressDialog.isShowing())
			progressDialog.show();
	}

	/**
	 * Clearing the field makes later onPageFinished calls, such as after in-page navigation, skip
	 * the dismissal.
	 */
	private void hideProgress(){
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog= null;
		}
	}




	@Override
	public void onBackPressed() {
		
		
if (NetworkChecker.isNetworkAvailable(this)) {


		    // The close listener is attached after show(). On close it calls finish() instead of
		    // the default back handling.
		    if(interstitialAd.isLoaded()){
			interstitialAd.show();
				interstitialAd.setAdListener(new AdListener() {
					@Override public void onAdClosed() {
						super.onAdClosed();
						finish();
					}
				});
		
		    }
		    else {   

				super.onBackPressed();
			}
		
}
	else{

super.onBackPressed();
}	
	
	
	
	
	
	}








	@SuppressLint("Recycle")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webhtml);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please wait...");
		progressDialog.setCancelable(false);

		webView = findViewById(R.id.wvAboutUs);

		Intent passIntent = getIntent();
		Bundle bd = passIntent.getExtras();
		// Reads the asset path that MainActivity's card listeners put under "type".
		String requestedPage = bd.getString("type");
		String page = "";
		// An empty "type" extra falls back to the first lesson.
		if(requestedPage.isEmpty()){

			page = "Lessons/1.html";
			
		}
		else{
			page=requestedPage;
			
		}
		// Cache and history are cleared before each load, so every lesson is read fresh and starts
		// with no back history.
		webView.clearCache(true);
		webView.clearHistory();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		showProgress();
		webView.loadUrl("file:///android_asset/font/"+page);
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				hideProgress();

			}

		});
		
			interstitialAd = new InterstitialAd(this);
			
		

		
		
		// The ad unit id for the interstitial comes from the ad_full_banner string resource.
		if(NetworkChecker.isNetworkAvailable(this)){
		
		loadBannerAd();   
		String adUnitId=getString(R.string.ad_full_banner);
							
				interstitialAd.setAdUnitId(adUnitId);
		
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);
		
		}
		else{

AdView adView = findViewById(R.id.adView);
adView.setVisibility(View.GONE);

}
	

	}
}
