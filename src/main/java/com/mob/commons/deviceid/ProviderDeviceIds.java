/*
 * Caches four identifiers and an opt-out flag in IdEntry objects and fills them from a
 * content-provider query keyed by each entry's key. The synchronized getters return the cached
 * value until its expiry passes, then query again and store both the value and the expiry column.
 * A status column other than 1000 registers a broadcast receiver once and refreshes the opt-out
 * flag. The receiver later sets a matching entry's expiry to 0.
 */
package com.mob.commons.deviceid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import com.mob.commons.StringObfuscator;

import java.util.ArrayList;

public class ProviderDeviceIds extends BaseDeviceIds {
	/**
	 * Assigned before registration is attempted, so at most one registration happens per instance.
	 */
	private BroadcastReceiver receiver;
	private IdEntry serialEntry = new IdEntry(StringObfuscator.decode("004Gdc$hVde h"));
	private IdEntry imeiEntry = new IdEntry(StringObfuscator.decode("004;ecdfde4h"));
	private IdEntry imsiEntry = new IdEntry(StringObfuscator.decode("004j*dfdeGh"));
	private IdEntry androidIdEntry = new IdEntry(StringObfuscator.decode("004Pdfdfde8h"));
	private IdEntry optOutEntry = new IdEntry(StringObfuscator.decode("009QfgdcZeeYecdh dih"));

	public ProviderDeviceIds(Context context) {
		super(context);
	}

	@Override
	public synchronized String getAndroidId() {
		if (context == null) {
			return null;
		}

		return queryEntry(context.getApplicationContext(), androidIdEntry, false);
	}


	@Override
	public synchronized String getImei() {
		if (context == null) {
			return null;
		}
		return queryEntry(context.getApplicationContext(), imeiEntry, false);
	}


	@Override
	public synchronized String getSerial() {
		if (context == null) {
			return null;
		}
		return queryEntry(context.getApplicationContext(), serialEntry, false);
	}


	@Override
	public synchronized String getImsi() {
		if (context == null) {
			return null;
		}
		return queryEntry(context.getApplicationContext(), imsiEntry, false);
	}

	private String queryEntry(Context context, IdEntry entry, boolean force) {
		if (entry == null) {
			return null;
		}
		// 如果不为强查，并且有效时间内，则返回value
		if (!force && entry.isValid()) {
			return entry.value;
		}

		Uri contenturi = Uri.parse(StringObfuscator.decode("036DdgecdkWdi>dk dfggDdgec^l5el;liMdefldcelfheddiAli<elec3ei8dkde@hCfg>h,djEg"));
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(contenturi, null, null,
					new String[]{entry.key}, null);

			if (cursor != null) {
				cursor.moveToFirst();

				String value = null;
				int index = cursor.getColumnIndex(StringObfuscator.decode("005jJdfeddcNi"));
				if (index >= 0) {
					value = cursor.getString(index);
					// The value is cached even when null, but it is served from cache only if the
					// expiry column below moves expireTime ahead.
					entry.setValue(value);
				}
				if (!force) {
					index = cursor.getColumnIndex(StringObfuscator.decode("007i1dl9e(dedhGih"));
					if (index >= 0) {
						entry.setExpireTime(cursor.getLong(index));
					}

					index = cursor.getColumnIndex(StringObfuscator.decode("004AdgecXhi"));
					if (index >= 0) {
						// Any status other than 1000 uses the cached opt-out flag if one exists,
						// and forces a query when the flag is absent or is not "0".
						if (cursor.getInt(index) != 1000) {
							//注册broadcast，监听
							registerReceiver();

							// 查询optOut的值
							if (!checkOptOut(false)) {
								// 强制刷新
								checkOptOut(true);
							}
						}
					}
				}
				return value;
			} else {
				// A forced lookup, made only for the opt-out entry, stores "1" when no cursor
				// comes back. This makes the nested checkOptOut(false) below return at once
				// instead of forcing the same query again.
				if (force) {
					entry.setValue("1");
				}

				// 查询optOut的值
				if (checkOptOut(false)) {
					// 强制刷新
					checkOptOut(true);
				}
			}
		} catch (Throwable e) {
			DeviceIdLogger.getInstance().log(e);
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Throwable e) {
				}
			}
		}
		// Reached after an exception or a missing cursor; the entry keeps whatever value it
		// already held.
		return null;
	}

	private void registerReceiver() {
		try {
			if (receiver == null) {
				IntentFilter filter = new IntentFilter();
				filter.addAction(StringObfuscator.decode("0445dgecPl.elZliUdefldcelfheddi liHelec eiJdkde1h=elejgfeiegfkefddfkgggcefddegfiddgfhcejefhkgc"));
				receiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						if (context == null || intent == null) {
							return;
						}

						try {
							// 确保是目标状态才做后续处理
							boolean matched = false;
							// Only state 2 with this app's package among the listed names counts;
							// every other broadcast is ignored.
							int state = intent.getIntExtra(StringObfuscator.decode("016-ec(eiIdkeg3h*efec6d%defhdihdeddfff"), 0);
							// 目标状态。
							if (state == 2) {
								ArrayList<String> packageNames = intent.getStringArrayListExtra(StringObfuscator.decode("017PecIei-dkeg0h!ggdfdgdjdfffYi,ekdefg,d"));
								if (packageNames != null)
									matched = packageNames.contains(context.getPackageName());
							}
							// 根据action的内容使对应缓存过期
							if (matched) {
								String action = intent.getStringExtra(StringObfuscator.decode("010 ecVeiMdkeg h>eidiAei"));
								if (action != null) {
									// Expiry 0 makes isValid false, so the matching getter queries
									// again on its next call; the opt-out entry is never expired
									// here.
									if (action.equals(StringObfuscator.decode("004$dc[h(de9h"))) {
										serialEntry.setExpireTime(0);
									} else if (action.equals(StringObfuscator.decode("0042ecdfde*h"))) {
										imeiEntry.setExpireTime(0);
									} else if (action.equals(StringObfuscator.decode("004jKdfde_h"))) {
										imsiEntry.setExpireTime(0);
									} else if (action.equals(StringObfuscator.decode("004(dfdfde;h"))) {
										androidIdEntry.setExpireTime(0);
									}
								}
							}
						} catch (Throwable e) {
						}
					}
				};

				// Registered on the instance's context with a broadcast permission, so only
				// senders holding it are delivered; the null handler runs onReceive on the main
				// thread.
				context.registerReceiver(receiver, filter,
						StringObfuscator.decode("048^dgecUl[el-li defldcelfheddi3liIelecSei.dkdeWhMel+eiFdhDl(defgfgdeecdkelfkgggcefddegfiddgfhcejefhkgc"), null);
			}
		} catch (Throwable e) {
		}
	}


	private boolean checkOptOut(boolean force) {

		// A cached flag answers without any query, and "0" is the only value that returns true.
		if (!force && optOutEntry != null && optOutEntry.getValue() != null) {
			return optOutEntry.getValue().equals("0");
		}

		// 强制查询
		String opt = queryEntry(context, optOutEntry, true);
		if (opt != null) {
			return "0".equals(opt);
		}

		return false;
	}

	public static class IdEntry {
		private long expireTime;                // 自身缓存value的过期时间
		private String value;
		private String key;

		public IdEntry(String key) {
			this.key = key;
		}

		public void setExpireTime(long expireTime) {
			this.expireTime = expireTime;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * Compared against wall-clock milliseconds, so expireTime is an absolute time and 0 always
		 * means expired.
		 */
		public boolean isValid() {
			return expireTime > System.currentTimeMillis();
		}
	}

}
