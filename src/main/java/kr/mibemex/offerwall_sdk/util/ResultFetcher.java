/*
 * Each fetch call starts its own background thread for one lookup and delivers the answer through
 * a main-looper handler, so the listener may touch views.
 */
package kr.mibemex.offerwall_sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvanor.adlibrary.AppAllAdvertisingIdClientInfo;

/**
 * Reads the advertising ID off the main thread and hands it to the listener on the main thread;
 * "" when it cannot be read (no Google Play services).
 */
public class ResultFetcher {
    public interface Listener {
        void onResult(String id);
    }

    public void fetch(final Context context, final Listener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as "" so that a failed lookup still reaches the listener, with the error
                // only logged.
                String id = "";
                try {
                    id = AppAllAdvertisingIdClientInfo.getAdvertisingIdInfo(context).getId();
                } catch (Exception e) {
                    Logger.error("ResultFetcher", e.toString());
                }
                // A final copy is needed for the posted runnable to capture the value.
                final String result = id;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(result);
                    }
                });
            }
        }).start();
    }
}
