/*
 * A dialog asks for a point amount and posts a charge request for the current user, showing a
 * cancelable loading dialog while the call runs. onCreate wires the close and OK buttons and
 * creates the loading dialog that requestCharge and its callbacks rely on. On success the server's
 * resultMsg appears as a toast and this dialog closes. On either failure callback only the loading
 * dialog closes, leaving the form open for another try.
 */
package mc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import mc.dogcat.AppApplication;
import mc.dogcat.HttpHandler;
import mc.dogcat.R;
import mc.module.CustomJsonHttpResponse;
import mc.utils.Utils;

import org.json.JSONObject;

public class ChargeDialog extends Dialog {

    private Dialog loadingDialog;
    private EditText pointField;
    private Context context;

    public ChargeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Called only from the OK handler, after onCreate has created loadingDialog; the request
     * carries the user number from AppApplication and the point amount.
     */
    private void requestCharge(int point) {
        loadingDialog.show();

        RequestParams rp = new RequestParams();
        rp.put("no", AppApplication.getUserNo());
        rp.put("point", point);

        String url = "https://petpoint.example:40398/init/reqPoint";
        HttpHandler.sendPost(context, url, rp, new CustomJsonHttpResponse(context, url, rp) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if(loadingDialog != null) {
                    if(loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();

                    // A missing resultMsg becomes an empty string before sanitizing, so the toast
                    // is still shown.
                    String msg = Utils.sanitizeStringValue(response.optString("resultMsg", ""));
                    Utils.showToast(ChargeDialog.this.context, msg);
                    ChargeDialog.this.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_charge);

        loadingDialog = Utils.createLoadingDialogCancelable(context);

        pointField = findViewById(R.id.point);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A parse failure leaves point at 0, so empty or non-numeric input gets the
                // warning toast. For example, "12 " trims to 12 and is sent, "abc" stays 0, and
                // "-5" parses to -5 and is rejected.
                int point = 0;
                try {
                    point = Integer.parseInt(pointField.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(point <= 0) {
                    Utils.showToast(getContext(), "충전하실 포인트는 0보다 작을 수는 없습니다.");
                } else {
                    requestCharge(point);
                }
            }
        });
    }
}
