/*
 * Gathers device and environment details: telephony values, system properties, network interfaces,
 * package queries and location. Most methods reach their target through ReflectHelper with names
 * passed through n.a, catch every Throwable, log it through MobLog at warn level and return null,
 * -1 or an empty string instead. The telephony and location methods first ask
 * c.a(context).a().h(...) and return early when it fails. telephonyManager and packageManager are
 * fetched on first use and then reused, c(String) wraps getSystemService, and the two a(Object,
 * String, ...) helpers wrap reflective calls, logging failures at debug level.
 */
package com.mob.tools.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;

import com.mob.commons.n;
import com.mob.tools.MobLog;
import com.mob.tools.utils.ReflectHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

// Device information lookups, mostly done through reflection and guarded by permission checks.
public class d implements f {
	/**
	 * Set on first use by c("phone") and then reused by a(), a(int), b(), d() and e(); it is typed
	 * as Object, so every call on it goes through reflection.
	 */
	private Object telephonyManager;
	/**
	 * Cached only by a(String, int); the other package queries call context.getPackageManager() on
	 * each call.
	 */
	private PackageManager packageManager;
	private Context context;

	public d(Context context) {
		this.context = context;
	}

	/**
	 * Returns null on API 29 and above, when the h(...) check fails, or on any error. Otherwise it
	 * returns the string from a no-argument reflective call on telephonyManager.
	 */
	@Override
	public String a() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				return null;
			}
			if (!c.a(context).a().h(n.a("035Ucecj.gMcgdbcdIg$dkBdhTcg^kWcdefefcddbcjdkfcfbdiehccffgbejdefbccdgdhdidhfb"))) {
				return null;
			}
			if (telephonyManager == null) {
				telephonyManager = c("phone");
			}
			// Goes through the varargs helper, so a failure inside the reflective call is logged
			// at debug level and yields null without reaching the warn-level catch below.
			return a(telephonyManager, n.a("011(ee:hcOeh!hi5cdcf-hUdfUg"));
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * Uses the same gates as a(), but passes slotIndex with an explicit int.class type, so the
	 * reflective lookup can match a primitive int parameter.
	 */
	@Override
	public String a(int slotIndex) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				return null;
			}
			if (!c.a(context).a().h(n.a("035:cecjEgXcgdbcd]gPdkXdh5cg)k@cdefefcddbcjdkfcfbdiehccffgbejdefbccdgdhdidhfb"))) {
				return null;
			}
			if (telephonyManager == null) {
				telephonyManager = c("phone");
			}
			return a(telephonyManager,
					n.a("011$eeIhcCehBhiBcdcfMh5dfBg"), new Object[]{
					slotIndex
			}, new Class[]{int.class});
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * Follows the same rules as a(), with a different method name on telephonyManager.
	 */
	@Override
	public String b() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				return null;
			}
			if (!c.a(context).a().h(n.a("035Jcecj!gFcgdbcdYg*dkAdhXcg4k9cdefefcddbcjdkfcfbdiehccffgbejdefbccdgdhdidhfb"))) {
				return null;
			}
			if (telephonyManager == null) {
				telephonyManager = c("phone");
			}
			return a(telephonyManager, n.a("015EeeChc8dgcbebefcfcgcdebZhHcgdf)g"));
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * Calls a static method on a class loaded by name, passing key, and turns a non-null result
	 * into text with String.valueOf. A null result or any failure gives an empty string, whereas
	 * the two-argument form returns null.
	 */
	@Override
	public String a(String key) {
		try {
			Class<?> PropertyUtils = ReflectHelper.importClass(n.a("0274cecj6gCcgdbcdQg.dkdbefdkdgchef%chkSffcgdbVdh4cg]cWcdWh]ef"));

			Object ret =  ReflectHelper.invokeStaticMethod(PropertyUtils, n.a("003Mee:hc"), key);
			if (ret != null) {
				return String.valueOf(ret);
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}

		return "";
	}

	/**
	 * Passes both key and defaultValue to the same-named static method; a null result or a failure
	 * returns null, not defaultValue.
	 */
	@Override
	public String a(String key, String defaultValue) {
		try {
			Class<?> PropertyUtils = ReflectHelper.importClass(n.a("0276cecj.g_cgdbcdYg:dkdbefdkdgchef9chkIffcgdb^dh)cgRcEcd,h?ef"));

			Object ret =  ReflectHelper.invokeStaticMethod(PropertyUtils, n.a("003>ee,hc"), key, defaultValue);
			if (ret != null) {
				return String.valueOf(ret);
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}

		return null;
	}

	/**
	 * A failure is logged and gives null, so callers must check for null before iterating.
	 */
	@Override
	public Enumeration<NetworkInterface> c() {
		try {
			return NetworkInterface.getNetworkInterfaces();
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * Calls queryIntentActivities by reflection on a freshly fetched package manager, with
	 * explicit Intent and int parameter types; a failure yields null rather than an empty list.
	 */
	@Override
	public List<ResolveInfo> a(Intent intent, int flags) {
		try {
			return ReflectHelper.invokeInstanceMethod(context.getPackageManager(),
					"queryIntentActivities", new Object[]{
							intent, flags
					},  new Class[]{
							Intent.class, int.class
					});
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * Same pattern as the activity query, but calls queryIntentServices.
	 */
	@Override
	public List<ResolveInfo> b(Intent intent, int flags) {
		try {
			return ReflectHelper.invokeInstanceMethod(context.getPackageManager(),
					"queryIntentServices", new Object[]{
							intent, flags
					},  new Class[]{
							Intent.class, int.class
					});
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * Same pattern again, but calls resolveActivity and returns a single ResolveInfo, or null on
	 * failure.
	 */
	@Override
	public ResolveInfo c(Intent intent, int flags) {
		try {
			return ReflectHelper.invokeInstanceMethod(context.getPackageManager(),
					"resolveActivity", new Object[]{
							intent, flags
					},  new Class[]{
							Intent.class, int.class
					});
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * The only lookup here without a catch: NameNotFoundException and any other error reach the
	 * caller, and the package manager is fetched once, then cached.
	 */
	@Override
	public PackageInfo a(String packageName, int flags) throws PackageManager.NameNotFoundException {
		if (packageManager == null) {
			packageManager = context.getPackageManager();
		}
		return packageManager.getPackageInfo(packageName, flags);
	}

	@Override
	public void a(String provider, long minTime, float minDistance, LocationListener listener) {
		try {
			if (c.a(context).a().h(n.a("039_cecj?gVcgdbcdOgPdkCdhRcgMkFcdefefcddbcjdkdifefefbdgdgccgcdfdefbccdjejfedidhdfejde"))
			|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
					&& c.a(context).a().h(n.a("045)cecjBg?cgdbcd%gDdk]dhPcgGk@cdefefcddbcjdkdifefefbdgdgcceidifegigjfcejdddeehccdjejfedidhdfejde")))) {
				LocationManager lm = (LocationManager) c(Context.LOCATION_SERVICE);
				// c() returns null after a logged failure, so the registration is skipped in that
				// case.
				if (lm != null) {
					ReflectHelper.invokeInstanceMethod(lm, n.a("0227cgKhjUcb;h0ef,cXdjdbcfce*c'cddbcjdd4dg8ceCchGef"), new Object[]{
							provider, minTime, minDistance, listener
					},  new Class[]{
							String.class, long.class, float.class, LocationListener.class
					});
				}
			}

		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
	}

	@Override
	public Location b(String provider) {
		try {
			if (c.a(context).a().h(n.a("0397cecjXg%cgdbcd8gDdk4dhHcg$kJcdefefcddbcjdkdifefefbdgdgccgcdfdefbccdjejfedidhdfejde"))
					|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && c.a(context).a().h(n.a("045)cecj!g5cgdbcd9gFdk dhYcgGkDcdefefcddbcjdkdifefefbdgdgcceidifegigjfcejdddeehccdjejfedidhdfejde")))) {
				LocationManager lm = (LocationManager) c(Context.LOCATION_SERVICE);
				if (lm != null) {
					return ReflectHelper.invokeInstanceMethod(lm,
							n.a("0209ee@hcJdjceefBc_gicjdbeccjdjdbcfceZcBcddbcj"), provider);
				}
			}
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * Unlike the other telephony methods, it has no API-level or h check; the result is cast to
	 * Integer and unboxed, so a null result throws inside the try and ends as -1.
	 */
	@Override
	public int d() {
		try {
			if (telephonyManager == null) {
				telephonyManager = c("phone");
			}
			return (Integer) ReflectHelper.invokeInstanceMethod(telephonyManager,
					n.a("014!ee8hc,deXhcQecdbcgcidhch+dh"));
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return -1;
	}

	@Override
	public int e() {
		try {
			// Returns -1 at once before API 24, and -1 also comes back when the h check fails or
			// on any error, so callers can't tell a skipped lookup from a failed one.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
				return -1;
			}
			if (!c.a(context).a().h(n.a("035[cecj$g%cgdbcdJgIdk,dh4cg]k cdefefcddbcjdkfcfbdiehccffgbejdefbccdgdhdidhfb"))) {
				return -1;
			}
			if (telephonyManager == null) {
				telephonyManager = c("phone");
			}
			return (Integer) ReflectHelper.invokeInstanceMethod(telephonyManager,
					n.a("018ZeeRhcBehceZc*cedeJhcSecdbcgcidhchPdh"));
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return -1;
	}

	/**
	 * Calls getInetAddresses by reflection on the given interface; any failure is logged and gives
	 * null.
	 */
	@Override
	public Enumeration<InetAddress> a(NetworkInterface nif) {
		try {
			return ReflectHelper.invokeInstanceMethod(nif, "getInetAddresses");
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * Any exception from getSystemService is logged at warn level and becomes null, which the
	 * location methods check and the telephony methods pass on to reflective calls that then fail
	 * inside their own try.
	 */
	public Object c(String name) {
		try {
			return context.getSystemService(name);
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	/**
	 * Logs failures at debug level rather than warn and returns null; the caller's assignment or
	 * cast decides T.
	 */
	public <T> T a(Object instance, String method, Object... args) {
		try {
			return ReflectHelper.invokeInstanceMethod(instance, method, args);
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return null;
	}

	/**
	 * Takes explicit parameter types alongside the arguments, which lets a primitive parameter
	 * such as int be matched where the boxed argument alone would be an Integer.
	 */
	public <T> T a(Object instance, String method, Object[] args, Class<?>[] argClasses) {
		try {
			return ReflectHelper.invokeInstanceMethod(instance, method, args, argClasses);
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return null;
	}
}
