/*
 * Holds the inquiry fragment so that the alert's button can finish the activity hosting it.
 */
package kr.mibemex.offerwall_sdk.screens.inquiry;

import android.content.DialogInterface;

/**
 * Closing the "inquiry sent" alert closes the inquiry screen.
 */
class InquirySuccessListener implements DialogInterface.OnClickListener {
    final InquiryFragment fragment;

    InquirySuccessListener(InquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment may be detached by the time the button is pressed, and then there is no
        // activity to finish.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
