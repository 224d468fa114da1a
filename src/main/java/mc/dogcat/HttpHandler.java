/*
 * Sends HTTP GET and POST requests through one shared AsyncHttpClient. Its single-thread executor
 * runs the requests one at a time, in the order they were submitted. Both methods log the URL and,
 * when params is non-null, add the stored login token as "token"; with null params, no token is
 * sent. The other names just forward, with get sending a GET and the rest a POST.
 */
package mc.dogcat;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.Executors;

import mc.utils.Utils;

public class HttpHandler {
	private static AsyncHttpClient client = new AsyncHttpClient();
	static
	{
		// With one worker thread, a slow request delays every request queued after it.
		client.setThreadPool(Executors.newSingleThreadExecutor());
	}
	public static void sendGet(Context context,String Url,RequestParams params,AsyncHttpResponseHandler resHandle)
	{
        Utils.logDebug("Url = " + Url);

        // The token comes from AppApplication.getToken(), which returns its default when prefs is
        // null.
        if(params!=null)
            params.put("token", AppApplication.getToken());

	   client.get(Url, params,resHandle);
	}
	public static void sendPost(Context context,String Url,RequestParams params,AsyncHttpResponseHandler resHandle){
        Utils.logDebug("Url = " + Url);
        if(params!=null)
            params.put("token",AppApplication.getToken());
        // The 30-second timeout is set on the shared client, so it also applies to every later
        // GET.
        client.setTimeout(30*1000);
		client.post(Url, params,resHandle);

	}
	// Second names screens use: get sends a GET, the others a POST.
	public static void get(Context context,String Url,RequestParams params,AsyncHttpResponseHandler resHandle){ sendGet(context, Url, params, resHandle); }
	public static void post(Context context,String Url,RequestParams params,AsyncHttpResponseHandler resHandle){ sendPost(context, Url, params, resHandle); }
	public static void request(Context context,String Url,RequestParams params,AsyncHttpResponseHandler resHandle){ sendPost(context, Url, params, resHandle); }
	public static void sendRequest(Context context,String Url,RequestParams params,AsyncHttpResponseHandler resHandle){ sendPost(context, Url, params, resHandle); }
}
