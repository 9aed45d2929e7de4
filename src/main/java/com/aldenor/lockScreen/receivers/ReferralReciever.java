package com.aldenor.lockScreen.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.aldenor.shell.AldenorBroadcastReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores campaign, homebase and publisher values from the install referrer in shared preferences.
 */
public class ReferralReciever extends AldenorBroadcastReceiver {

	private static final String TAG = "aldenor";
	public static final String REFFERAL_PREFS = "refferal_prefs";
	public static final String CAMPAIGN_NAME = "campaignName";
	public static final String PUBLISHER_ID = "publisherId";
	public static final String HOMEBASEID = "homebaseid";

	@Override
	public void onReceive(Context context, Intent intent) {

		// A failure in the base receiver is swallowed so the referrer is still recorded.
		try {
			super.onReceive(context, intent);
		} catch (Exception ex) {
		}

		Log.d(TAG, "In the ReferralReciever");
		Log.i(TAG, "ReferralReciever onReceive");
		String rawReferrerString = intent.getExtras().getString("referrer");

		try {
			// The referrer arrives URL-encoded, so it is decoded once before being split into
			// parameters.
			rawReferrerString = URLDecoder.decode(rawReferrerString, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// DO NOTHING ...
		}

		// An empty referrer writes nothing, so earlier stored values are kept.
		if (!"".equals(rawReferrerString)) {
			final Map<String, String> queryMap = getQueryMap(rawReferrerString);

			// utm_source is stored as the campaign name, utm_medium as the homebase id and
			// utm_term as the publisher id.
			String campaignName = queryMap.get("utm_source");
			String homebaseid = queryMap.get("utm_medium");
			String publisherId = queryMap.get("utm_term");

			Log.i(TAG, String.format("ReferralReciever onReceive - campaignName - %s, publisherId - %s, homebaseId - %s", campaignName, publisherId, homebaseid));

			// Any key absent from the referrer is stored as null.
			SharedPreferences referralPrefs = context.getSharedPreferences(REFFERAL_PREFS, Context.MODE_PRIVATE);
			SharedPreferences.Editor referralPrefsEditor = referralPrefs.edit();
			referralPrefsEditor.putString(CAMPAIGN_NAME, campaignName);
			referralPrefsEditor.putString(HOMEBASEID, homebaseid);
			referralPrefsEditor.putString(PUBLISHER_ID, publisherId);
			// commit writes synchronously, so the values are on disk before onReceive returns.
			referralPrefsEditor.commit();
			Log.i(TAG, "ReferralReciever onReceive - commit values from referral");
			Log.i(TAG, "ReferralReciever onReceive - completed successfully");
		}

	}

	/**
	 * Splits "a=1&b=2" into {a=1, b=2}. A later duplicate key replaces an earlier one.
	 */
	public Map<String, String> getQueryMap(String queryStr) {
		String[] paramsArray = queryStr.split("&");
		Map<String, String> resMap = new HashMap<String, String>();
		for (String curParam : paramsArray) {
			// Only the text before the first "=" and the text between the first and second "=" are
			// kept, so "k=a=b" maps k to "a".
			String[] keyValue = curParam.split("=");
			// parameters without a value are skipped
			if (keyValue.length < 2) {
				continue;
			}
			String key = keyValue[0];
			String value = keyValue[1];
			resMap.put(key, value);
		}
		return resMap;

	}
}
