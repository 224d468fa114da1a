/*
 * Hosts a full-screen WebView that loads a charge banner page, with the adId, uId, mId and etc2
 * extras from the launching Intent appended as query parameters. It exposes a JavaScript bridge
 * named HybridApp, through which the page opens URLs, launches or detects installed apps, starts a
 * mail chooser, and reads or writes two local SQLite tables. Each bridge database method opens
 * Using_db, does its work and closes it again, so the shared field is only usable between those
 * calls. The page reports through changeActivationDetailView whether its detail view is showing,
 * and the back key uses that flag to decide between clearing the view and finishing. JavaScript
 * alert and confirm are shown as native dialogs.
 */
package com.zalnomex.freecharge;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalnomex.freecharge.common.Variable;
import com.zalnomex.freecharge.util.Function;
import com.zalnomex.freecharge.util.SqliteLst;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class OhcChargeActivity extends Activity {
	
	/**
	 * 변수선언
	 */
	SQLiteDatabase Using_db;
	/**
	 * Supplies the database name and mode plus the insert and delete helpers the bridge uses.
	 */
	Function Ft 			= new Function();
	Context ctx;
	Button button1;
	Button button2;
	WebView webView;
	String adId;
	/**
	 * onCreate appends the whole query string starting with "?", so the base must carry no query
	 * part of its own.
	 */
	String eventURL			= "https://w6.reward.example/charge/banner/list.do";
	LinearLayout layout;
	ProgressDialog dialog;
	Map userInfoMap;
	/**
	 * exitTimer sets this to 1 and a timer resets it to 0 after two seconds; onKeyDown only logs
	 * it.
	 */
	int appExit=0;
	/**
	 * Written by the page through the bridge; decides what the back key does.
	 */
	boolean activationDetailView=false;
	
	/**
	 * 디비 Open/Close
	 */
	public void openDB () {
		// Shared by every bridge method; each call opens it here and closes it through closeDB, so
		// it must not be used after closing.
		Using_db = openOrCreateDatabase(Ft.DB_NAME, Ft.DB_MODE, null);
	}
	
	public void closeDB () {
		Using_db.close();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Activity myApp = this; 
		ctx = this;
		Intent intent = getIntent() ;
		String adId		= intent.getStringExtra("adId");
		String uId		= intent.getStringExtra("uId");
		String mId		= intent.getStringExtra("mId");
		String etc2		= intent.getStringExtra("etc2");
		
		try {
			// A failure in table setup is only logged, and the page still loads.
			SqliteLst.tb_DBSet(this);
		} catch (Exception e) {
			Variable.e("ohcLog", e.toString());
		}
		
		// Extras are concatenated as they are, so a missing extra becomes the text null in the
		// query.
		eventURL += "?adId=" + adId;
		eventURL += "&uId=" + uId;
		eventURL += "&mId=" + mId;
		eventURL += "&etc2=" + etc2;
		Variable.e("ohcLog", "eventURL : " + eventURL);
		
		//레이아웃 소스
		layout = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParam);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		//웹뷰 소스
		webView 				= new WebView(this);
		ViewGroup.LayoutParams params		= new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(params);
		webView.setVerticalScrollbarOverlay(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// The page calls the AndroidBridge methods below as HybridApp.methodName(...).
		webView.addJavascriptInterface(new AndroidBridge(), "HybridApp");
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		layout.addView(webView);
		setContentView(layout);
		
		//웹뷰 설정
		webView.loadUrl(eventURL);
		
		/**
		 * 웹뷰에 alert창을 덮어 씌움
		 */
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,final JsResult result) {
				// Returning true tells the WebView the alert is handled here, so result.confirm()
				// must run or the page's alert() never returns; the dialog cannot be cancelled,
				// which guarantees the OK path.
				new AlertDialog.Builder(myApp).setTitle("  ")
						.setMessage(message)
						.setPositiveButton(android.R.string.ok,  new AlertDialog.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								result.confirm();
							}
						})
						.setCancelable(false)
						.create()
						.show();
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				// OK calls confirm and the cancel button calls cancel, so the page's confirm()
				// returns true or false accordingly.
				new AlertDialog.Builder(view.getContext()).setTitle("  ")
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										result.confirm();
				}})
						.setNegativeButton("취소", new AlertDialog.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										result.cancel();
						}}).create().show();
				return true;
			};
		});
		
		//웹뷰 설정
		webView.setWebViewClient(new WebViewClient() {
			@Override public void onPageFinished(WebView view, String url) {   
		        super.onPageFinished( view, url );
		        try {
		        	// Any exception while cancelling the progress dialog, including when none was
		        	// created, is swallowed.
		        	dialog.cancel();
				} catch (Exception e) {
					
				}
		   } 
			@Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}  
			@Override
		    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
		    }
	     });
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    
		Variable.e("ohcLog", "keyCode : " + keyCode);
		Variable.e("ohcLog", "keyCode2 : " + KeyEvent.KEYCODE_BACK);

	    //백버튼을 눌렀을 경우
	    if ((keyCode == KeyEvent.KEYCODE_BACK) ) { 
	    	try {
	    		
	    		Variable.e("ohcLog", "appExit : " + appExit);
	    		if(event == null) {
	    			finish();
	    		} else if(activationDetailView) {
	    			webView.loadUrl("javascript:viewClear()");
	    		} else {
	    			finish();
	    		}
			} catch (Exception e) {
				Variable.e("ohcLog", e.toString());
			}
	    	
	        return true; 
	    }
	    
	    // Every other key keeps the default handling.
	    return super.onKeyDown(keyCode, event); 
	} 
	
	/**
	 * Marks the exit-waiting state and schedules a reset after 2000 ms on a separate Timer thread.
	 */
	public void exitTimer() {
		
		//종료 대기 상태로 설정
		appExit = 1;
		
		TimerTask task = new TimerTask() {
			public void run() {
				try {
					appExit = 0;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		//2초뒤 실행
		Timer timer = new Timer();
		timer.schedule(task, 2000);
	}
	
	/**  
     * native call 할 java scripts 정의
     * Context : HybridApp
     */
    private class AndroidBridge {
    	/**
    	 * Created while onCreate builds the bridge, so it posts to the UI thread; JavaScript
    	 * interface methods run on a WebView background thread, which is why the activity-starting
    	 * calls below are posted.
    	 */
    	Handler handler = new Handler();
    	/**
    	 * Kept across calls; rewardChk overwrites it and returns it.
    	 */
    	String chk			= "N";
    	
    	@JavascriptInterface
    	public void changeActivationDetailView(boolean flag) {
    		activationDetailView = flag;
    	}
    	
    	@JavascriptInterface
        public void goWebView(final String url) {
    		handler.post(new Runnable() {
    			public void run() {
	    			try {
			    	  	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));     
			    	  	startActivity(intent); 
			    	 } catch (Exception e) {
			    	   e.printStackTrace();
			    	 }
    			}
    		});
    	}
    	
    	@JavascriptInterface
    	public void goMarket(final String url) throws Exception {
    		handler.post(new Runnable() {
    			public void run() {
	    			try {
			    	  	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));     
			    	  	startActivity(intent); 
			    	 } catch (Exception e) {
			    	   e.printStackTrace();
			    	 }
    			}
    		});
    	}
    	
    	@JavascriptInterface
    	public void sendMail(String email) {
    	    // Only the recipient comes from the page; the subject and body are fixed and the user
    	    // picks the mail app from a chooser.
    	    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
    	    emailIntent.setType("plain/text");
    		String[] sendTo = {email};        // 받는 사람
    		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, sendTo);
    		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "제목");
    		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "내용");
    		startActivity(Intent.createChooser(emailIntent, "이메일 전송"));
    		
    	}
    	
    	@JavascriptInterface
        public void openApp(String package1) throws Exception {
    		Variable.e("ohcLog", "package1 : " + package1);
    		// Returns null when the package is not installed or has no launcher entry, and then
    		// nothing happens.
    		Intent launchIntent = ctx.getPackageManager().getLaunchIntentForPackage(package1);
    		if(launchIntent != null) {
    			startActivity(launchIntent);
    		}
    	}
    	
    	/**
    	 * 해당 어플 설치 여부 체크
    	 */
    	@JavascriptInterface
        public String rewardChk(String packageName) {
    		 PackageManager mPm = getPackageManager();
             List<ApplicationInfo> mAppList = null;
             
             try {
                  // The flag also lists apps that were uninstalled but kept their data. The loop
                  // sets Y at the first matching package name and stops; each non-matching entry
                  // sets N.
                  mAppList = mPm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
                  
                  String tempPackageName;
                  for(ApplicationInfo info : mAppList)
                  {
                      tempPackageName = info.packageName;
                      if(tempPackageName.equals(packageName)) {
                         chk = "Y";
                         break;
                      } else {
                    	  chk = "N";
                      }
                  }
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		return chk;
    	 }
    	
    	@JavascriptInterface
	    public String eventInfo(String gubun, String e_id, String package1) throws Exception {
    		// gubun selects the action: insert records e_id with action move and the current local
    		// time, del1 deletes rows with that e_id, del2 hands usedate and 30 to DB_delete2, and
    		// select fills result. Any other value returns an empty string.
    		String query	= "";
    		String result	= "";
    		if("insert".equals(gubun)) {
    			String[] keyInfo	= {"e_id", 		"action", 		"usedate"};
    			String[] langInfo	= { e_id,		"move",			"datetime('now', 'localtime')"};
    			openDB();
    			Ft.DB_insert(Using_db, "OHC_EVENTINFO", keyInfo, langInfo);
	            closeDB();
    		} else if("del1".equals(gubun)) {
    			openDB();
    			Ft.DB_delete(Using_db, "OHC_EVENTINFO", "e_id", e_id);
	            closeDB();
    		} else if("del2".equals(gubun)) {
    			openDB();
    			Ft.DB_delete2(Using_db, "OHC_EVENTINFO", "usedate", "30");
	            closeDB();
    		} else if("select".equals(gubun)) {
    			query  = "";
	// 일반 select 소스
				query += " select * from OHC_EVENTINFO ";
				query += " where usedate > datetime('now', 'localtime', '-30 days') ";
				openDB();
				Cursor cursor		= Using_db.rawQuery(query, null);
				cursor.moveToFirst();
		    
				for (int i = 0; i < cursor.getCount(); i++) {
					// Reads column index 1 of each row from the last 30 days and appends a comma,
					// so two rows a and b give "a,b,".
					result += cursor.getString(1).trim();
					result += ",";
					cursor.moveToNext();
				}
		    
				cursor.close();
				closeDB();
    		}
    		return result;
    	}
    	
    	/**
    	 * 앱설치 select
    	 * @param eId			e_id
    	 */
    	@JavascriptInterface
    	public String selectInstallApp(String eId) {
    		String query	= "";
    		String result	= "";
    		
    		query  = "";
    		// 일반 select 소스
    		query += " select * from OHC_INSTALLAPP ";
    		// eId is bound as an argument, but LIKE still treats % and _ inside it as wildcards.
    		query += " where e_id like ? ";
    		openDB();
    		Cursor cursor		= Using_db.rawQuery(query, new String[] { String.valueOf(eId) });
    		cursor.moveToFirst();
    		
    		for (int i = 0; i < cursor.getCount(); i++) {
    			// Joins column 0 of every matching row with trailing commas; no match returns an
    			// empty string.
    			result += cursor.getString(0).trim();
    			result += ",";
    			cursor.moveToNext();
    		}
    		
    		cursor.close();
    		closeDB();
    		return result;
    	}
    	
    	/**
    	 * 앱설치 정보 저장
    	 * @param eId			e_id
    	 * @param packageName			packageName
    	 */
    	@JavascriptInterface
    	public void saveInstallApp(String eId, String packageName) {
    		// A row is inserted only when no row matches eId yet, so repeated saves keep the first
    		// package recorded for that e_id.
    		String result	= selectInstallApp(eId);
    		Variable.e("ohcLog", "flag : " + result);
    		if(result==null || "".equals(result)) {
    			String[] keyInfo	= {"e_id", 		"package1", 		"usedate"};
    			String[] langInfo	= { eId,		packageName,				"datetime('now', 'localtime')"};
    			openDB();
    			Ft.DB_insert(Using_db, "OHC_INSTALLAPP", keyInfo, langInfo);
    			closeDB();
    		} else {
    			return;
    		}
    	}

    	@JavascriptInterface
	    public void windowClose() {
    		Variable.e("ohcLog", "window close!!");
    		// The null event makes onKeyDown finish even when a detail view is open.
    		onKeyDown(KeyEvent.KEYCODE_BACK, null);
    	}
    }
}
