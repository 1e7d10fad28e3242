/*
 * Reports whether a fixed package is installed with a version code of at least 1. It binds through
 * an intent naming a fixed component and action, and makes three identifier lookups over the
 * returned binder. Each lookup passes this app's package name, a hex digest of its first signing
 * certificate, and the lookup key. The package name and digest are computed on first use and
 * cached.
 */
package com.mob.commons.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.mob.commons.SignatureStringObfuscator;
import com.mob.tools.utils.DeviceHelper;

import java.security.MessageDigest;

public class SignatureDeviceIds extends BaseDeviceIds {

	private String signatureHash;

	public SignatureDeviceIds(Context context) {
		super(context);
	}

	@Override
	public synchronized boolean isVersionInstalled() {
		try {
			PackageInfo pi = DeviceHelper.getInstance(context).getPackageInfo(SignatureStringObfuscator.decode("0170fige%nTgnUekBfk[f!fhYgOgngeNgkQfmfgXj"), 0);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				// getLongVersionCode exists from API 28, so older releases read the int field; a
				// missing package or any exception means not installed.
				return pi != null && pi.getLongVersionCode() >= 1;
			} else {
				return pi != null && pi.versionCode >= 1;
			}
		} catch (Throwable e) {
			return false;
		}
	}

	@Override
	protected Intent createIntent() {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(SignatureStringObfuscator.decode("017RfigeJnNgn%ek0fkQf-fh3gZgngePgk>fmfg$j"),
				SignatureStringObfuscator.decode("033Ufige(n-gnHek'fk,f<fh.gYgngePgk6fmfgSj^gngi(jkQfm7f7fghjfkgj)k]fjVlTfgfiOk")));
		intent.setAction(SignatureStringObfuscator.decode("040%fhfiYf1fggefmgnfige5n9gn9ek0fk@f@fh<g*gngeKgkUfmfg%j1gnhmiiieghffgihkffgjieifiggiihie"));
		return intent;
	}

	@Override
	public IdResult parseBinder(IBinder idBinder) {
		IdResult res = new IdResult();
		res.imsi = getSignatureId(idBinder, SignatureStringObfuscator.decode("004Cglgggihk"));
		res.imei = getSignatureId(idBinder, SignatureStringObfuscator.decode("004Hhmgggihk"));
		res.serial = getSignatureId(idBinder, SignatureStringObfuscator.decode("0046hkgggihk"));
		return res;
	}

	private final String getSignatureId(IBinder idBinder, String key) {
		// The inherited packageName is filled from the context when empty, so both the signature
		// lookup and the query have a name.
		if (TextUtils.isEmpty(packageName)) {
			packageName = context.getPackageName();
		}
		// The hash is computed once; after a failure signatureHash stays null and the next call
		// tries again.
		if (TextUtils.isEmpty(signatureHash)) {
			try {
				// Only the first signer is hashed.
				PackageInfo siginfo = DeviceHelper.getInstance(context).getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
				if (siginfo != null) {
					Signature[] signs = siginfo.signatures;
					if (signs != null && signs.length > 0) {
						byte[] sign = signs[0].toByteArray();
						MessageDigest md = MessageDigest.getInstance(SignatureStringObfuscator.decode("004Tgjjeglim"));
						if (md != null) {
							byte[] bs = md.digest(sign);
							StringBuilder hexSb = new StringBuilder();

							// 每个字节转为两位十六进制
							for (byte b : bs) {
								// b & 255 gives 0 to 255, | 256 forces three hex digits, and
								// substring(1, 3) keeps the last two, so 0x0a becomes "10a" and
								// then "0a".
								hexSb.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
							}

							signatureHash = hexSb.toString();
						}
					}
				}
			} catch (Throwable e) {
			}
		}

		// The key goes in both as the first argument and as the last extra argument, and
		// signatureHash may still be null here.
		return queryBinder(key, idBinder, SignatureStringObfuscator.decode("025@figeMnGgn@ek2fk-fQfh(gLgnge5gk.fmfg-jRgngihmJgk(fmgihk"), 1, packageName, signatureHash, key);
	}
}
