/*
 * Embeds a JavaScript-enabled WebView that loads a banner list page with user and device
 * identifiers in its query string. It exposes a bridge object, HybridApp, through which the page
 * can drive a progress dialog, launch apps or view intents, send mail, and record or query rows in
 * two local SQLite tables. setAdList must run first, because it stores the context and creates the
 * dialog that the bridge methods and WebView callbacks rely on. Each bridge database method opens
 * the shared Using_db handle through openDB and closes it before returning.
 */
package com.zalnomex.freecharge;

import java.util.List;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zalnomex.freecharge.common.Variable;
import com.zalnomex.freecharge.util.DeviceInfoUtil;
import com.zalnomex.freecharge.util.Function;
import com.zalnomex.freecharge.util.SharedPrefUtil;
import com.zalnomex.freecharge.util.SqliteLst;

public class OhcCharge2{
	/**
	 * Shared handle that openDB assigns and closeDB releases, so it is only usable between those
	 * two calls.
	 */
	SQLiteDatabase		Using_db;
	Function			functionHelper = new Function();	
	ProgressDialog 		dialog;
	/**
	 * setAdList appends adId, uId, mId and etc2 to this field in place rather than to a local
	 * copy.
	 */
	String 				eventURL = "https://w6.banner-host.example/charge/banner/list.do";
	/**
	 * Captured by setAdList; openDB and every bridge method that starts activities or reads
	 * packages go through it.
	 */
	Context				glo_ctx;
	
	public void closeDB(){
		Using_db.close();
	}
	
	public void openDB(){
		Using_db = glo_ctx.openOrCreateDatabase(functionHelper.DB_NAME, functionHelper.DB_MODE, null);
	}
	
	/**
	 * Creates a full-size WebView, adds it to the given layout, then hands it to the other
	 * overload, which configures and loads it.
	 */
	public void setAdList(Context ctx, LinearLayout ll, String uId, String etc2){		
		WebView webView = new WebView(ctx);
		webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		
		ll.addView(webView);
		setAdList(ctx,webView, uId, etc2);
	}
	
	/**
	 * Stores ctx and a fresh ProgressDialog for the callbacks, configures the WebView, appends the
	 * query string, loads the page, then installs the clients that handle dialogs and page events.
	 */
	public void setAdList(Context ctx, WebView webView, String uId, String etc2){	
		this.glo_ctx = ctx;		
		this.dialog = new ProgressDialog(ctx);
		if (webView == null) Variable.e("ohcLog", "webView is null!!");
		else Variable.e("ohcLog", "webView is not null!!");
		
		String mId =  DeviceInfoUtil.getMetaData(glo_ctx, "mId");
		String adId = "";
		
		Context myApp = glo_ctx;		
		// MODE_MULTI_PROCESS makes the read see values written to OHPref by other processes of the
		// app.
		adId = SharedPrefUtil.getPreferences(glo_ctx.getSharedPreferences("OHPref",Context.MODE_MULTI_PROCESS), "ohcAdid");
		
		webView.setVerticalScrollbarOverlay(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// The page calls the bridge as window.HybridApp; on API 17 and later only methods
		// annotated with @JavascriptInterface are reachable.
		webView.addJavascriptInterface(new AndroidBridge(), "HybridApp");
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setLoadWithOverviewMode(true);	
		webView.getSettings().setUseWideViewPort(true);	
		// Passing true also clears the disk cache, so the banner page is fetched fresh.
		webView.clearCache(true);
		Variable.e("ohcLog", "adId : " + adId);
		
		try {
			// A failure in table setup is only logged, so the page still loads.
			SqliteLst.tb_DBSet(glo_ctx);
		} catch (Exception e) {
			Variable.e("ohcLog", e.toString());
		}
		
		// For example, with adId "a1", uId "u", mId "m" and etc2 "x", the URL ends in
		// "?adId=a1&uId=u&mId=m&etc2=x"; the values are not URL-encoded.
		this.eventURL += "?adId="+adId;
		this.eventURL += "&uId="+uId;
		this.eventURL += "&mId="+mId;
		this.eventURL += "&etc2="+etc2;
		Variable.e("ohcLog", "eventURL : "+this.eventURL);
		webView.loadUrl(this.eventURL);
		
		//////////////////////////////////////////////
		//webView의 alert/confirm이 실행되려면 반드시 필요한 설정
		/////////////////////////////////////////////
		webView.setWebChromeClient(new WebChromeClient() 
		{
			// Returning true tells the WebView that the app handles the alert. The page's script
			// stays blocked until the OK button calls result.confirm(), and setCancelable(false)
			// removes the back-button path that would leave it unanswered.
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				new AlertDialog.Builder(myApp).setTitle(" ").setMessage(message)
						   .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
						      public void onClick(DialogInterface dialog, int which) {
						         result.confirm();
						      }
						   })
						   .setCancelable(false)
						   .create()
						   .show();
				return true;
			}
			// Mirrors the alert handler, but the negative button calls result.cancel(), so the
			// page's confirm() returns false.
			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
					final JsResult result) {
				new AlertDialog.Builder(view.getContext()).setTitle("  ").setMessage(message).setPositiveButton(
						android.R.string.ok, new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								result.confirm();
							}
						}).setNegativeButton("취소",
						new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								result.cancel();
							}})
						.create()
						.show();
				return true;
			};
		}
		);
		//////////////////////////////////////////////	
		

		
		webView.setWebViewClient(new WebViewClient() {
			// Every page finish hides the progress dialog; an exception from cancel is swallowed.
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				try{		
				dialog.cancel();
				}catch(Exception e){}
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);			
			}
			
			@Override
			public void onReceivedError (WebView view, int errorCode, String description, String failingUrl){
				super.onReceivedError(view, errorCode, description, failingUrl);			
			}
		});
	}
	

	
	//////////////////////////////////////////////////////////////////////
	//HybridApp 내역 (Web와 App의 브릿지 로직)
	/////////////////////////////////////////////////////////////////////
	private class AndroidBridge {
		/**
		 * Bound to the thread that ran setAdList. Bridge calls arrive on a WebView background
		 * thread, so showing the dialog and starting the view intents is posted through this
		 * handler.
		 */
		Handler handler = new Handler();
		/**
		 * Kept between rewardChk calls and reset only when the loop visits at least one package.
		 */
		String rewardResult = "N";
		
		@JavascriptInterface
		public void openDialog(){ 			
		}
		
		@JavascriptInterface
		public void controllDialog(){
			// Acts as a toggle: a showing dialog is cancelled directly from the bridge thread,
			// while showing is posted to the handler.
			if(dialog.isShowing()){
				dialog.cancel();
			}else{
				handler.post(new Runnable() {
					public void run() {
						dialog.show();
					}
				});
			}
		}
		
		@JavascriptInterface
		public void closeDialog(){
			dialog.cancel();				
		}			
		
		@JavascriptInterface
		public void openApp(String packege) throws Exception{				
			Variable.e("ohcLog", "package1 : "+packege);
			// Null when the package is not installed or has no launcher activity, in which case
			// nothing is launched.
			Intent intent  = glo_ctx.getPackageManager().getLaunchIntentForPackage(packege);
			if (intent == null) return;
			// 해당 패키지가 실행됩니다. 
			glo_ctx.startActivity(intent); 
		}
		
		@JavascriptInterface
		public void goMarket(final String url) throws Exception{	
			// Runs on the handler thread; a malformed URL or a missing matching activity is caught
			// and printed rather than thrown back to the page.
			handler.post(new Runnable() {
	            @Override
	            public void run() {
	                try {
	                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	                    glo_ctx.startActivity(intent);  
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
	        });
		}
		
		@JavascriptInterface
		public void goWebView(final String url){
		// Same flow as goMarket: a view intent for the given URL, posted to the handler, with
		// failures printed.
		handler.post(new Runnable() {
            @Override
            public void run() {
            	try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));				
                    glo_ctx.startActivity(intent);				
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
		}
		
		@JavascriptInterface
		public void sendMail(String email){
			
			// Opens a chooser for a send intent addressed to the given email, with fixed subject
			// and body text.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("plain/text");
			
			i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, "제목");
			
			i.putExtra(android.content.Intent.EXTRA_TEXT, "내용");
			glo_ctx.startActivity(Intent.createChooser(i, "이메일 전송"));
		}
		
		@JavascriptInterface
		public String eventInfo(String gubunn, String eid, String usedate) throws Exception{
			Variable.e("ohcLog", "gubun : "+gubunn);
			String rs = "";
			
			//App파일 실행 및 다운로드 내역 저장
			if("insert".equals(gubunn)){
				
				String[] fields1 = { "e_id","action","usedate" };
				String[] values1 = {eid, "move", "datetime('now', 'localtime')" };

				openDB();
				functionHelper.DB_insert(Using_db, "OHC_EVENTINFO", fields1, values1);
				closeDB();
			}
			
			
			//App파일 실행 및 다운로드 내역 삭제
			else if("del1".equals(gubunn)){			

				openDB();
				functionHelper.DB_delete(Using_db, "OHC_EVENTINFO", "e_id", eid);
				closeDB();
			}
			
			
			//App파일 실행 및 다운로드 내역 주기적 삭제
			else if("del2".equals(gubunn)){			

				openDB();
				functionHelper.DB_delete2(Using_db, "OHC_EVENTINFO", "usedate", "30");				
				closeDB();
			}
			
			
			//App파일 실행 및 다운로드 내역 조회
			else if("select".equals(gubunn)){
				String ss = "";			
				String query = "";

				query += " select * from OHC_EVENTINFO ";
				// Limits results to rows whose usedate falls within the last 30 days in local
				// time.
				query += " where usedate > datetime('now', 'localtime', '-30 days') ";

				openDB();
				Cursor crs = Using_db.rawQuery(query, null);
				crs.moveToFirst();			

				// Joins column 1 of each row with a trailing comma, so rows "e1" and "e2" give
				// "e1,e2,", and no rows give "".
				for (int i = 0; i < crs.getCount(); i++){				
					ss += crs.getString(1).trim()+",";		
					crs.moveToNext();
				}
				crs.close();
				closeDB();
				Variable.e("ohcLog", "ss : "+ss);
				rs = ss;
			}
			return rs;
		}
		
		@JavascriptInterface
		public void saveInstallApp(String eventId, String packkage){
			//리워드 적립 판단을 위한 내역 입력(OHC_INSTALLAPP Table)		
			String select = selectInstallApp(eventId);
			
			Variable.e("ohcLog", "flag : "+select);
			// An empty result means no row exists yet for eventId, so repeated calls for the same
			// event insert only once through this method.
			if(select == null || "".equals(select)){
				String[] fields1 = { "e_id", "package1", "usedate" };
				String[] values1 = {eventId, packkage, "datetime('now', 'localtime')" };

				openDB();
				functionHelper.DB_insert(Using_db, "OHC_INSTALLAPP", fields1, values1);
				closeDB();				
			}
		}
		
		@JavascriptInterface
		public String selectInstallApp(String eId){
			String ss = "";
			String query = "";

			query += " select * from OHC_INSTALLAPP ";
			// The bound parameter keeps eId out of the SQL text, but % or _ in eId still act as
			// LIKE wildcards.
			query += " where e_id like ? ";

			openDB();
			Cursor crs = Using_db.rawQuery(query, new String[]{eId});
			crs.moveToFirst();

			for (int i = 0; i < crs.getCount(); i++){				
				// Returns column 0 of every match, each followed by a comma; an empty string means
				// no match.
				ss += crs.getString(0).trim()+",";	
				crs.moveToNext();
			}
			crs.close();
			closeDB();
			return ss;
		}
		
		@JavascriptInterface
		public String rewardChk(String packkage){
			//리워드 계산 패키지를 검색하여 설치되었는지 확인			
			try {
				// GET_UNINSTALLED_PACKAGES also lists apps that were removed but kept their data.
				final List packages = glo_ctx.getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

				// Stops at the first match with "Y", and each miss sets "N". An empty list or a
				// thrown exception therefore returns whatever the previous call left.
				for (final Object packageInfo : packages) {
					if (((ApplicationInfo)packageInfo).packageName.equals(packkage)) {
						rewardResult = "Y";				
						break;
					}else{
						rewardResult = "N";	
					}				
				}
			} catch (Exception e) {
				e.printStackTrace();				
			}
			return rewardResult;		
		}
		
		
	}	
}
