/*
 * Reads identifiers from a content provider through its call method rather than a cursor.
 * buildResult asks for the opt-out flag first and then three strings, each through callProvider.
 * callProvider uses whichever client API the running SDK level offers, logs any failure and
 * returns null. A reply succeeds only when its integer status is 0; a non-null failed reply still
 * yields the string stored under a second key.
 */
package com.mob.commons.deviceid;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.mob.commons.BundleStringObfuscator;

public class BundleDeviceIds extends BaseDeviceIds {

	public BundleDeviceIds(Context context) {
		super(context);
	}

	@Override
	protected IdResult buildResult() {
		IdResult res = new IdResult();
		res.optOut = getBooleanFlag();
		res.imsi = getStringFromBundle(BundleStringObfuscator.decode("007[dd7gb:chchcedg"), packageName);
		res.imei = getStringFromBundle(BundleStringObfuscator.decode("007Cdd<gb^dichcedg"), null);
		res.serial = getStringFromBundle(BundleStringObfuscator.decode("007Ydd,gbIecchcedg"), packageName);
		return res;
	}

	private String getStringFromBundle(String method, String arg) {
		Bundle bundle = callProvider(method, arg);
		if (isSuccess(bundle)) {
			return bundle.getString(BundleStringObfuscator.decode("002+bcNf"));
		} else if (bundle != null) {
			return bundle.getString(BundleStringObfuscator.decode("007jg!dedebddd8g"));
		}
		return null;

	}

	private boolean getBooleanFlag() {
		Bundle bundle = callProvider(BundleStringObfuscator.decode("009:bcdecfbaXccRcabf[b"), null);
		if (isSuccess(bundle)) {
			return bundle.getBoolean(BundleStringObfuscator.decode("009!bcdedeba;ccYcabf=b"), true);
		}
		// A null reply or a non-zero status reports false, while a successful reply that lacks the
		// flag defaults to true.
		return false;
	}

	private Bundle callProvider(String method, String arg) {
		Bundle res = null;
		try {
			Uri uriAuthority = Uri.parse(BundleStringObfuscator.decode("036UbecabiYbg4biObdeeKbebicjbibadabcbdcjbcTfgGbi7b^bc[b8bg<ePbcXfg.bi.b'bc<b2bg"));
			// From API 17 an unstable client is used, so a crash in the provider process surfaces
			// as an exception here instead of taking this app down; below API 11 no call is made
			// and null is returned.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				ContentResolver resolver = context.getContentResolver();
				ContentProviderClient client = null;
				try {
					client = resolver.acquireUnstableContentProviderClient(uriAuthority);
					res = client.call(method, arg, null);
				} finally {
					if (client != null) {
						// close replaced release in API 24; the finally block frees the client
						// even when call throws.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							client.close();
						} else {
							client.release();
						}
					}
				}
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ContentResolver resolver = context.getContentResolver();
				res = resolver.call(uriAuthority, method, arg, null);
			}
		} catch (Throwable e) {
			DeviceIdLogger.getInstance().log(e);
		}

		return res;
	}

	private boolean isSuccess(Bundle result) {
		boolean ret = false;

		try {
			if (result != null) {
				// A missing status reads as -1, so it fails just like a null bundle.
				int code = result.getInt(BundleStringObfuscator.decode("004Jbeca]fg"), -1);
				if (code == 0) {
					ret = true;
				}
			}
		} catch (Throwable e) {
		}

		return ret;
	}
}
