/*
 * Supplies the shared base class with an intent naming a component by package and class, a 3000
 * timeout, and a parser for the binder that comes back. The parser makes five queryBinder calls on
 * that binder, all with one shared key and each with its own method name and integer code. The
 * serial and IMSI calls also pass packageName. The opt-out flag comes from an integer call, where
 * any non-zero value sets optOut to true.
 */
package com.mob.commons.deviceid;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.mob.commons.BinderStringObfuscator;

public class BinderDeviceIds extends BaseDeviceIds {

	public BinderDeviceIds(Context context) {
		super(context);
	}

	@Override
	protected Intent createIntent() {
		//组件有 包名/包名.真是路径
		Intent intent = new Intent();
		intent.setClassName(BinderStringObfuscator.decode("023ZcfdbTkEdkekcbcddkRghiVcdcfVh[cdOgZef<hYcg3i?cdcfXh")
				, BinderStringObfuscator.decode("039GcfdbIkVdkekcbcddkOghiScdcf9hTcd!g8efUh-cg2i6cdcfKhJdkeh-hi0cdcfEh^cd4g*dg,h4cg]i(cdcf9h"));
		return intent;
	}

	@Override
	public IdResult parseBinder(IBinder idBinder) {
		String key = BinderStringObfuscator.decode("042-cfdb!kJdkekcbcddkZghiXcdcfOh3cd-gVefUh0cgWi:cdcfAhFdkdfehKhiWcdcf]hUcd7g+dfcj(chKcgegcecfZh");
		IdResult res = new IdResult();
		res.imei = queryBinder(BinderStringObfuscator.decode("004NdbcecdWg"), idBinder, key, 1, new String[0]);
		res.serial = queryBinder(BinderStringObfuscator.decode("004i_cecdJg"), idBinder, key, 4, packageName);
		res.androidId = queryBinder(BinderStringObfuscator.decode("004Ocb^gFcd_g"), idBinder, key, 2, new String[0]);
		res.imsi = queryBinder(BinderStringObfuscator.decode("004+cececdGg"), idBinder, key, 5, packageName);
		res.optOut = queryBinderInt(BinderStringObfuscator.decode("009[efcbRddTdbcgKchg"), idBinder, key, 3) != 0;
		return res;
	}

	@Override
	protected long getTimeout() {
		return 3000;
	}
}
