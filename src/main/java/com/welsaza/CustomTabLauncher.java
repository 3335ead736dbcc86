/*
 * Opens a URL in a Custom Tab tinted with the app's brand colour, with a share item and the page
 * title shown. If launching throws, it hands the URI to the fallback launcher.
 */
package com.welsaza;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.res.ResourcesCompat;

import app.resources.AppColors;
import resources.FallbackLauncher;

public class CustomTabLauncher {
	private final Context context;
	private final FallbackLauncher fallbackLauncher;

	CustomTabLauncher(Context context, FallbackLauncher fallbackLauncher) {
		this.context = context;
		this.fallbackLauncher = fallbackLauncher;
	}

	public void openUrl(String url) {
		int color = ResourcesCompat.getColor(context.getResources(), AppColors.main_brand_color, context.getTheme());

		CustomTabsIntent tabsIntent = new CustomTabsIntent.Builder()
				.setToolbarColor(color)
				.addDefaultShareMenuItem()
				.setShowTitle(true)
				.build();
		tabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.getPackageName()));

		Uri uri = Uri.parse(url);
		// Any exception, such as no app being able to handle the tab, sends the same parsed URI to
		// the fallback.
		try {
			tabsIntent.launchUrl(context, uri);
		} catch (Exception e) {
			fallbackLauncher.launch(uri);
		}
	}

}
