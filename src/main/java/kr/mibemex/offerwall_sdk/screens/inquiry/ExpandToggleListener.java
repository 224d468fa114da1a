/*
 * Expands or collapses one FAQ row built by InquiryFragment, showing or hiding the answer and
 * divider and swapping the arrow icon to match.
 */
package kr.mibemex.offerwall_sdk.screens.inquiry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kr.mibemex.offerwall_sdk.R;

class ExpandToggleListener implements View.OnClickListener {
    final InquiryFragment fragment;

    ExpandToggleListener(InquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The row's tag holds its expanded state as a Boolean; addFaqItems sets it to false before
        // attaching this listener, and it must be set because it is cast and unboxed here.
        boolean expanded = (boolean) view.getTag();
        int visibility;

        // The child views are looked up inside the clicked row, so each tap toggles only that
        // row's own answer.
        ImageView imageView = view.findViewById(R.id.kr_mibemex_offerwall_sdk_expandable_question_image_view);
        View divider = view.findViewById(R.id.kr_mibemex_offerwall_sdk_expandable_divider);
        TextView textView = view.findViewById(R.id.kr_mibemex_offerwall_sdk_expandable_answer_text_view);

        if (expanded) {
            view.setTag(false);
            // Collapsing flips the tag to false and shows the down arrow; GONE then removes the
            // answer and divider from the layout so they take no space.
            imageView.setImageDrawable(ContextCompat.getDrawable(fragment.getContext(), R.drawable.kr_mibemex_offerwall_sdk_arrow_down));
            visibility = View.GONE;
        } else {
            view.setTag(true);
            imageView.setImageDrawable(ContextCompat.getDrawable(fragment.getContext(), R.drawable.kr_mibemex_offerwall_sdk_arrow_up));
            visibility = View.VISIBLE;
        }

        divider.setVisibility(visibility);
        textView.setVisibility(visibility);
    }
}
