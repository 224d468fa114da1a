/*
 * attach binds to a panel and a button inside an inflated layout, and detach undoes that binding.
 * Each button tap checks the READ_PHONE_STATE grant and tells the Listener the result. attach must
 * come before hide or a tap, since both use the panel found there.
 */
package kr.mibemex.offerwall_sdk.screens.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kr.mibemex.offerwall_sdk.R;

/**
 * The panel of the ad list layout that asks for the phone permission (carrier and device values
 * of the ad service). Its button asks the system while the permission is missing and reports
 * onDenied; once granted, the button hides the panel and reports onGranted.
 */
public class PermissionView implements View.OnClickListener {
    public interface Listener {
        void onGranted();

        void onDenied();
    }

    private View panel;
    private Listener listener;

    public void attach(View root, Listener listener) {
        this.listener = listener;
        panel = root.findViewById(R.id.kr_mibemex_offerwall_sdk_permission_view);
        root.findViewById(R.id.kr_mibemex_offerwall_sdk_permission_button).setOnClickListener(this);
    }

    public void detach(View root) {
        if (root != null) {
            root.findViewById(R.id.kr_mibemex_offerwall_sdk_permission_button).setOnClickListener(null);
        }
        // Dropped together with the button's click handler, so a detached owner receives no
        // further callbacks.
        listener = null;
    }

    public boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public void hide() {
        panel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (hasPermission(v.getContext())) {
            hide();
            listener.onGranted();
        } else {
            // The request is asynchronous, so onDenied is reported right after asking, before the
            // user answers. The panel's context must be an Activity for the cast to hold.
            ActivityCompat.requestPermissions((Activity) panel.getContext(), new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            listener.onDenied();
        }
    }
}
