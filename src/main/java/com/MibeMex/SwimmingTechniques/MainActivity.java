/*
 * Main screen of lesson cards, each of which opens one HTML lesson in webhtml. onCreate checks
 * connectivity through NetworkChecker once. When online, it wires every card to a single shared
 * Intent, setting the "type" extra to the card's asset path, and then loads or hides the banner.
 * When offline at creation, the cards get no listeners and showNetworkError offers only an exit.
 * The options menu shares an install message or opens a store page in a browser.
 */
package com.MibeMex.SwimmingTechniques;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    /**
     * Aliases the activity itself, so the NetworkChecker calls, dialog builders and Intent
     * constructors all receive this activity as their Context.
     */
    private Context context = this;
    /**
     * One Intent is reused by every card listener. Each click overwrites the "type" extra before
     * starting, so clicking card 3 after card 1 replaces "Lessons/1.html" with "Lessons/3.html".
     */
    private Intent pageIntent;

    /**
     * Assigned only inside the online branch of onCreate, so they stay null when the device starts
     * offline.
     */
    private LinearLayout cardMsg1,
            cardMsg2,
            cardMsg3,
            cardMsg4,
            cardMsg5,
            cardMsg6,
            cardMsg7,
            cardMsg8,
            cardMsgLast;


    /**
     * Initializes Mobile Ads with the bannerid string resource and then requests an ad into the
     * layout's adView. It is called only when onCreate finds a network.
     */
    private void loadBannerAd() {
        String bannerId = getResources().getString(R.string.bannerid);
        MobileAds.initialize(context, bannerId);
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * On "Ok", finish() and then System.exit(0) close the activity and end the whole process. Any
     * other button value falls through to the empty default case.
     */
    public void showNetworkError(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Network Error");
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        finish();
                        System.exit(0);
                        break;
                    default:
                        break;
                }
            }
        };
        builder.setMessage("Error! No Internet Connection. Please ensure that your internet connection is working and retry.").setPositiveButton("Ok", dialogClickListener).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, or they would find no views.
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



// Everything that makes the screen usable sits behind this single check. Offline at launch means
// unwired cards and an error dialog.
if (NetworkChecker.isNetworkAvailable(context)) {
 cardMsg1 = (LinearLayout) findViewById(R.id.card_msg_1);
        cardMsg2 = (LinearLayout) findViewById(R.id.card_msg_2);
        cardMsg3 = (LinearLayout) findViewById(R.id.card_msg_3);
        cardMsg4 = (LinearLayout) findViewById(R.id.card_msg_4);
        cardMsg5 = (LinearLayout) findViewById(R.id.card_msg_5);
        cardMsg6 = (LinearLayout) findViewById(R.id.card_msg_6);
        cardMsg7 = (LinearLayout) findViewById(R.id.card_msg_7);
        cardMsg8 = (LinearLayout) findViewById(R.id.card_msg_8);
        cardMsgLast = (LinearLayout) findViewById(R.id.card_msg_last);

        // Explicit Intent for webhtml, which reads the "type" extra as an asset path under the
        // font folder.
        pageIntent = new Intent(context, webhtml.class);
        cardMsg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
												
// Cards 1 to 4 recheck connectivity at click time, so a connection lost after launch shows the
// error dialog instead of opening the lesson.
if (NetworkChecker.isNetworkAvailable(context)) {
 pageIntent.putExtra("type", "Lessons/1.html");
                    startActivity(pageIntent);
				 }
   else{
		showNetworkError(context);
}
				
					
            }
        });

 cardMsg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
if (NetworkChecker.isNetworkAvailable(context)) {
 pageIntent.putExtra("type", "Lessons/2.html");
                   startActivity(pageIntent);
				}
else{
		showNetworkError(context);
}
                   
            }
        });

 cardMsg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

if (NetworkChecker.isNetworkAvailable(context)) {

 pageIntent.putExtra("type", "Lessons/3.html");
                   startActivity(pageIntent);


}
 else{
		showNetworkError(context);
}
                
            }
        });

 cardMsg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
if (NetworkChecker.isNetworkAvailable(context)) {

   pageIntent.putExtra("type", "Lessons/4.html");
                   startActivity(pageIntent);
}
		else
{
		showNetworkError(context);
}
                  
            }
        });


 // Cards 5 to 8 and the last card start the lesson with no connectivity check at click time.
 cardMsg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

 pageIntent.putExtra("type", "Lessons/5.html");
                   startActivity(pageIntent);
               
            }
        });

 cardMsg6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

 pageIntent.putExtra("type", "Lessons/6.html");
                   startActivity(pageIntent);
                
            }
        });

 cardMsg7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


 pageIntent.putExtra("type", "Lessons/7.html");
                   startActivity(pageIntent);
                
            }
        });

 cardMsg8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

 pageIntent.putExtra("type", "Lessons/8.html");
                   startActivity(pageIntent);
            }
        });

 cardMsgLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The last card opens the About page from the same Lessons asset folder.
               pageIntent.putExtra("type", "Lessons/About.html");
                   startActivity(pageIntent);
            }
        });

		// A second check, taken after the cards are wired, decides between loading the banner and
		// removing its view with GONE so it takes no space.
		if(NetworkChecker.isNetworkAvailable(this)){
		   loadBannerAd();   
		}
else{
 AdView adView = (AdView) findViewById(R.id.adView);
adView.setVisibility(View.GONE);		
}

}
 else {
				          showNetworkError(context);
				         }
 }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            // Plain-text send Intent with the app name as subject; the chooser lets the user pick
            // the app that receives the message.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String appHyperLink = "\nhttps://play.google.com/store/apps/details?id=com.MibeMex.SwimmingTechniques";
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey fan! " + "Please click on link below to install *" + getResources().getString(R.string.app_name) + "* Android Mobile App: " + appHyperLink);
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name)));
        } else if (id == R.id.action_othar) {

            // Opens the listing with any app that handles ACTION_VIEW for the link, usually a
            // browser or the store app.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en"));
            startActivity(browserIntent);
        }

        // Both handled items still reach the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }


}
