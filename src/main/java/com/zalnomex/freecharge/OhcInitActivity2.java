/*
 * Resolves the user ID and launches OhcChargeActivity. setParam stores the context, IDs and
 * WebView in fields, replaces uId with the device ID or Wi-Fi MAC address when the app's
 * accessImei metadata is "Y", stops with a message when uId or the WebView is missing,
 * AES-encrypts uId, then starts StartOhcCharge. That task fetches the advertising ID off the main
 * thread, and its onPostExecute saves the ID to shared preferences, starts the charge activity
 * with all four extras and finishes the calling Activity.
 */
package com.zalnomex.freecharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zalnomex.freecharge.common.Variable;
import com.zalnomex.freecharge.util.DeviceInfoUtil;
import com.zalnomex.freecharge.util.Function;
import com.zalnomex.freecharge.util.OhAes256;
import com.zalnomex.freecharge.util.SharedPrefUtil;

public class OhcInitActivity2 {
	
	/**
	 * 변수선언
	 */
	String glo_adId;
	Context glo_ctx;
	String glo_uId;
	String glo_mId;
	String glo_etc2;
	WebView glo_webView;

	/**
	 * Creates a full-size WebView inside ll and passes it to the main overload.
	 */
	public void setParam(Context ctx, LinearLayout ll, String uId, String mId, String etc2) {
		
		WebView webView 				= new WebView(ctx);
		ViewGroup.LayoutParams webViewParams		= new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(webViewParams);
		ll.addView(webView);
		setParam(ctx, webView, uId, mId, etc2);
	}

	public void setParam(Context ctx, WebView webView, String uId, String mId, String etc2) {
		
		/**
		 * ctx, uId 정보 저장 
		 */
		glo_ctx		= ctx;
		glo_uId		= uId;
		glo_mId		= mId;
		glo_etc2	= etc2;
		glo_webView	= webView;
		
		/**
		 * accessImei 메타데이터가 Y이면 단말 IMEI(없으면 MAC 주소)를 uId로 사용
		 */
		String accessImei	= DeviceInfoUtil.getMetaData(ctx, "accessImei");
		
		Variable.e("ohcLog", "debug mode...");
		Variable.e("ohcLog", "mId : " + glo_uId);
		Variable.e("ohcLog", "accessImei : " + accessImei);
		
		if("Y".equals(accessImei)) {
    		TelephonyManager tm        = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE); 
    		String deviceId				= tm.getDeviceId(); 
    		glo_uId	= deviceId;
    		// When the telephony device ID is null or empty, the Wi-Fi MAC address is used
    		// instead.
    		if(deviceId==null || "".equals(deviceId)) {
    			WifiManager wimanager = (WifiManager)ctx.getSystemService(Context.WIFI_SERVICE);
        		String macAddress = wimanager.getConnectionInfo().getMacAddress();
        		glo_uId		= macAddress;
    		}
    	}
    	
		Variable.e("ohcLog", "uId : " + glo_uId);

		/**
		 * param check
		 */
		if(glo_uId==null || "".equals(glo_uId)) {
			if("lpointmedia".equals(glo_uId)) {
				//OK
			} else {
				Variable.e("ohcLog", "uId is null!!");
				Function.msgAndExit(glo_ctx, "필수 파라미터 값이 존재하지 않습니다");
				return;
			}
		}
		
		if(glo_webView==null) {
			Variable.e("ohcLog", "webView is null!!");
			Function.msgAndExit(glo_ctx, "layout이 잘못되었습니다.");
			return;
		}
		
		//AES256 암호화
		try {
			OhAes256 ohAes  = new OhAes256();
			// The value lpointmedia stays plain here so the background task can replace it with
			// the advertising ID; an encryption failure is only logged.
			if(!"lpointmedia".equals(glo_uId)) {
				glo_uId = ohAes.encryptAES(glo_uId);
			}
		} catch (Exception ie) {
    		Variable.e("ohcLog", ie.toString());
    	}
		
		if(glo_ctx==null) {
			Variable.e("ohcLog", "ctx is null!!");
		} else {
			Variable.e("ohcLog", "ctx is not null!!");
		}
		
		StartOhcCharge startOhcCharge = new StartOhcCharge();
		startOhcCharge.execute();
	}
	
	public class StartOhcCharge extends AsyncTask<String, Void, String> {
		
		@Override
		protected String doInBackground(String... serialNo) {
			try {
				if(glo_ctx==null) {
					Variable.e("ohcLog", "ctx is null!!");
				} else {
					Variable.e("ohcLog", "ctx is not null!!");
				}
				
				//ADID 체크
				glo_adId	= DeviceInfoUtil.getAdId(glo_ctx);
				if("lpointmedia".equals(glo_uId)) {
					// lpointmedia is replaced by the advertising ID, which is then encrypted like
					// any other uId.
					glo_uId = glo_adId;
					glo_uId = new OhAes256().encryptAES(glo_uId);
				}
				Variable.e("ohcLog", "adId : " + glo_adId);
			} catch (Exception e) {
				Variable.e("ohcLog", "thread Exception!!! " + e.toString());
			}
			return null;
		}

		/**
		 * 광고 ID를 저장하고 충전소 화면을 연다
		 */
		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground; the ID is saved under ohcAdid even when
			// the lookup failed and left it null.
			SharedPrefUtil.savePreferences(glo_ctx.getSharedPreferences("OHPref", Context.MODE_MULTI_PROCESS), "ohcAdid", glo_adId);
			Intent intent = new Intent(glo_ctx, OhcChargeActivity.class);
			intent.putExtra("adId", glo_adId);
			intent.putExtra("uId", glo_uId);
			intent.putExtra("mId", glo_mId);
			intent.putExtra("etc2", glo_etc2);
			glo_ctx.startActivity(intent);
			if (glo_ctx instanceof Activity) {
				((Activity) glo_ctx).finish();
			}
		}
	}
   
}
