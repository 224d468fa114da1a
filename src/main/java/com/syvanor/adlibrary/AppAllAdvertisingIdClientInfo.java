/*
 * Binds to Google Play services' advertising-ID service and waits for its binder, which the
 * connection callback places on a one-slot queue. It then makes one raw binder call whose reply
 * carries the ID as a string. The caller's thread blocks for up to ten seconds. Once the bind
 * succeeds, the service is unbound whatever happens after. AdInfo only carries the string read
 * from the reply.
 */
package com.syvanor.adlibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Reads the Google advertising ID from Google Play services' identifier service, without the Play
 * services ads library. Off the main thread only; throws when Play services is missing or does not
 * answer.
 */
public class AppAllAdvertisingIdClientInfo {

	public static final class AdInfo {
		private final String advertisingId;

		AdInfo(String advertisingId) {
			this.advertisingId = advertisingId;
		}

		public String getId() {
			return advertisingId;
		}
	}

	public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("Cannot be called from the main thread");
		}
		// Throws PackageManager.NameNotFoundException when the Play Store package is not
		// installed, which ends the call before any bind.
		context.getPackageManager().getPackageInfo("com.android.vending", 0);

		// Capacity one: the callback hands over a single binder, and offer drops any later one
		// instead of blocking the main thread that delivers it.
		final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				binders.offer(service);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
		intent.setPackage("com.google.android.gms");
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			throw new IOException("Google Play connection failed");
		}
		try {
			// onServiceConnected is delivered on the main thread, so this wait could never end if
			// it ran there; that is what the check at the top prevents.
			IBinder binder = binders.poll(10, TimeUnit.SECONDS);
			if (binder == null) {
				throw new TimeoutException("Google Play services did not answer");
			}
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
				binder.transact(1, data, reply, 0);
				// Rethrows an exception the service wrote into the reply, before the ID string is
				// read.
				reply.readException();
				return new AdInfo(reply.readString());
			} finally {
				reply.recycle();
				data.recycle();
			}
		} finally {
			context.unbindService(connection);
		}
	}
}
