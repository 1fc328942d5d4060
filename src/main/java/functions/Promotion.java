/*
 * Builds Android intents for rating the app, sharing it, following a Google+ page and opening a
 * Play Store developer page. Each method overwrites the public intent field, and the caller must
 * read and start that intent afterwards, since nothing here launches an activity.
 */
package functions;

import android.content.Intent;
import android.net.Uri;

public class Promotion {

	/**
	 * Holds only the intent from the most recent call, and stays null until one runs.
	 */
	public Intent intent;
	private String playStorePackage = "com.android.vending";
	private String googlePlusPackage = "com.google.android.apps.plus";
	private String branovexMarketPage = "https://play.google.com/store/apps/developer?id=Brightleaf";
	private String appPlayStoreLink = "https://play.google.com/store/apps/details?id=com.brightleaf.kidsmath";
	private String appPlayStoreLinkMobile = "market://details?id=com.brightleaf.kidsmath";
	private String shareSMSText = "Math for Kids - Fun Learning Educational Game on Android by #Brightleaf Download for Free today!";
	private String googlePlusBranovex = "https://plus.google.com/+BrightleafTech/";

	public void RateApp() {
		intent = new Intent(android.content.Intent.ACTION_VIEW);
		// Restricting the intent to the Play Store package means the market: link resolves only
		// where that app is installed.
		intent.setPackage(playStorePackage);
		intent.setData(Uri.parse(appPlayStoreLinkMobile));
	}

	public void ShareApp() {
		intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The share text is the message, a newline, then the https store link, which any recipient
		// can open without the Play Store app.
		intent.putExtra(android.content.Intent.EXTRA_TEXT, shareSMSText + "\n" + appPlayStoreLink);
	}
	
	public void GooglePlusFollow()
	{
		intent = new Intent(android.content.Intent.ACTION_VIEW);
		// Limited to the Google+ app package, as the Play Store intents are limited to theirs.
		intent.setPackage(googlePlusPackage);
		intent.setData(Uri.parse(googlePlusBranovex));
	}
	
	public void MoreFreeApps()
	{
		intent = new Intent(android.content.Intent.ACTION_VIEW);
		intent.setPackage(playStorePackage);
		intent.setData(Uri.parse(branovexMarketPage));
	}
}
