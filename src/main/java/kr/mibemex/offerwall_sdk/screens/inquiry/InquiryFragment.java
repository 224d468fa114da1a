/*
 * Ad inquiry screen: the user picks an ad from a spinner, sees its save-way text, info text and
 * expandable FAQs, and can send a written inquiry with an email address. onCreateView binds the
 * views and fills the spinner from the locally stored inquiry ads plus a final catch-all entry.
 * Each spinner selection sends a GET to the qna info endpoint, and its response drives
 * showQnaInfo, which also uses qnaMode to show, offer or hide the inquiry form. Sending posts to
 * the inquiry endpoint; both requests report back through onIveApiSuccess and onIveApiFail, which
 * tell them apart by request path.
 */
package kr.mibemex.offerwall_sdk.screens.inquiry;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import kr.mibemex.offerwall_sdk.R;
import kr.mibemex.offerwall_sdk.ad.AdRepository;
import kr.mibemex.offerwall_sdk.ad.AppSession;
import kr.mibemex.offerwall_sdk.ad.FaqItem;
import kr.mibemex.offerwall_sdk.ad.InquiryAd;
import kr.mibemex.offerwall_sdk.network.ApiCallbacks;
import kr.mibemex.offerwall_sdk.network.ApiClient;
import kr.mibemex.offerwall_sdk.network.ApiRequest;
import kr.mibemex.offerwall_sdk.network.ApiResponse;
import kr.mibemex.offerwall_sdk.util.ButtonStyler;
import kr.mibemex.offerwall_sdk.util.DialogHelper;
import kr.mibemex.offerwall_sdk.util.JsonUtil;
import kr.mibemex.offerwall_sdk.util.PreferenceStore;

/**
 * Serves as its own click listener, spinner-selection listener and API callback, so every UI event
 * and network result lands on this one instance.
 */
public class InquiryFragment extends DialogFragment implements View.OnClickListener, ApiCallbacks.ApiCallback, AdapterView.OnItemSelectedListener {
    private
    TextView categoryTitle;
    private
    ViewGroup spinnerGroup;
    private
    Spinner categorySpinner;
    private
    ViewGroup saveWayGroup;
    private
    TextView saveWayValue;
    private
    ViewGroup infoGroup;
    /**
     * The two info views are alternatives: the plain one is used when FAQs follow and the boxed
     * one otherwise, and showQnaInfo keeps at most one of them visible.
     */
    private TextView infoValueWithoutBox;
    private TextView infoValueWithBox;
    private
    ViewGroup expandableGroup;
    private
    View showInquiryButton;
    private
    ViewGroup inquiryGroup;
    private
    TextView contentTitle;
    private
    EditText contentEdit;
    private
    EditText emailEdit;
    private
    Button sendButton;

    /**
     * Kept in the same order as the spinner's adapter, so a spinner position indexes this list
     * directly in submitInquiry and onItemSelected.
     */
    private ArrayList<CategoryItem> categories;

    /**
     * Created once in the constructor and passed to the success alert each time an inquiry is
     * sent.
     */
    private DialogInterface.OnClickListener successListener;

    public InquiryFragment() {
        new AdRepository();
        categories = new ArrayList<>();

        successListener = new InquirySuccessListener(this);
    }

    /**
     * Rebuilds the entries from a freshly initialised repository with the current context, then
     * appends a catch-all entry with an empty value and index -1, so that entry is always last.
     * With a non-empty adapter the spinner selects the first entry, which normally triggers
     * onItemSelected and that entry's info request.
     */
    private void loadCategories() {
        AdRepository adRepository = new AdRepository();
        adRepository.init(getContext());
        categories.clear();

        for (InquiryAd item : adRepository.getInquiryAds()) {
            categories.add(new CategoryItem(item.getAdsIdx(), item.getIndex(), item.getTitle()));
        }
        // Choosing this entry sends an empty ads_idx in both the info request and the inquiry.
        categories.add(new CategoryItem("", -1, getString(R.string.kr_mibemex_offerwall_sdk_inquiry_etc)));

        // ArrayAdapter renders each entry through toString, which returns the label.
        ArrayAdapter spinnerAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, categories);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(spinnerAdapter);
    }

    private void clearContent() {
        contentEdit.setText("");
    }

    /**
     * Spinner entry pairing the value sent to the server as ads_idx with the label shown to the
     * user.
     */
    private class CategoryItem {
        public String value;
        public String label;

        public CategoryItem(String value, int index, String label) {
            this.value = value;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Checks in order for a spinner selection, an email matching the platform email pattern, and
     * non-empty content; the first failed check shows an alert and returns. For example, a valid
     * email with an empty content field shows the empty-content alert and sends nothing. Once
     * every check passes it posts app code, user id, device id, the entry's value as ads_idx,
     * email, content and a fixed SDK version.
     */
    private void submitInquiry() {
        if (categorySpinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            DialogHelper.showAlert(getContext(), R.string.kr_mibemex_offerwall_sdk_alert_select_ad, R.string.kr_mibemex_offerwall_sdk_ok);
            return;
        }

        AppSession session = AppSession.getInstance();
        String email = emailEdit.getText().toString();

        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            DialogHelper.showAlert(getContext(), R.string.kr_mibemex_offerwall_sdk_alert_invalid_email, R.string.kr_mibemex_offerwall_sdk_ok);
            return;
        }

        String content = contentEdit.getText().toString();

        if (TextUtils.isEmpty(content)) {
            DialogHelper.showAlert(getContext(), R.string.kr_mibemex_offerwall_sdk_alert_empty_content, R.string.kr_mibemex_offerwall_sdk_ok);
            return;
        }

        // The position is valid because of the check at the top, and it indexes categories because
        // both follow the spinner's order.
        CategoryItem selectedCategoryItem = categories.get(categorySpinner.getSelectedItemPosition());
        ApiClient client = new ApiClient(getContext());
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder("/sdk/media_user/ads_inquiry", ApiRequest.HttpMethod.POST);
        builder.addParam("appcode", session.getAppCode(getContext()));
        builder.addParam("uid", session.getUid(getContext()));
        builder.addParam("dvc", session.getDeviceId());
        builder.addParam("ads_idx", selectedCategoryItem.value);
        builder.addParam("email", email);
        builder.addParam("content", content);
        builder.addParam("sdk_ver", "1.2.16");

        // The result arrives in onIveApiSuccess, which recognises this path and shows the success
        // alert.
        client.execute(builder.build(), this);
    }

    /**
     * Inflates one FAQ row with the container's layout params but without attaching it, then fills
     * in the question and answer; addFaqItems attaches it.
     */
    private View buildFaqItem(ViewGroup container, FaqItem.FaqEntry item) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.kr_mibemex_offerwall_sdk_layout_inquiry_expandable_item, container, false);

        ((TextView) view.findViewById(R.id.kr_mibemex_offerwall_sdk_expandable_question_text_view))
                .setText(item.question);
        ((TextView) view.findViewById(R.id.kr_mibemex_offerwall_sdk_expandable_answer_text_view))
                .setText(item.answer);

        return view;
    }

    public static InquiryFragment newInstance() {
        InquiryFragment fragment = new InquiryFragment();
        return fragment;
    }

    /**
     * Each row's tag starts as false, the collapsed state that ExpandToggleListener reads and
     * flips on every tap; each row gets its own listener.
     */
    private void addFaqItems(List<FaqItem.FaqEntry> items) {
        View view;

        for (FaqItem.FaqEntry item : items) {
            view = buildFaqItem(expandableGroup, item);
            expandableGroup.addView(view);
            view.setTag(false);
            view.setOnClickListener(new ExpandToggleListener(this));
        }
    }

    /**
     * Applies the server's info for the selected entry. The save-way row is hidden when its text
     * is empty. Old FAQ rows are removed first so that a new selection does not add to the
     * previous list, and the content field is pre-filled with item.content. With FAQs, the info
     * goes in the plain view and the FAQ list is shown; without them, it goes in the boxed view
     * and the list is hidden. Empty info hides both views, and the whole info group as well when
     * there are no FAQs.
     */
    private void showQnaInfo(FaqItem item) {
        // Save way
        saveWayValue.setText(item.saveWay);
        saveWayGroup.setVisibility(TextUtils.isEmpty(item.saveWay) ? View.GONE : View.VISIBLE);

        expandableGroup.removeAllViews();

        infoGroup.setVisibility(View.VISIBLE);

        // QNA content
        contentEdit.setText(item.content);

        if (item.hasFaqs()) {
            infoValueWithoutBox.setText(item.info);
            infoValueWithBox.setVisibility(View.GONE);
            infoValueWithoutBox.setVisibility(View.VISIBLE);

            expandableGroup.setVisibility(View.VISIBLE);
            addFaqItems(item.faqs);
        } else {
            infoValueWithBox.setText(item.info);
            infoValueWithBox.setVisibility(View.VISIBLE);
            infoValueWithoutBox.setVisibility(View.GONE);

            expandableGroup.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.info)) {
            infoValueWithBox.setVisibility(View.GONE);
            infoValueWithoutBox.setVisibility(View.GONE);

            if (!item.hasFaqs()) {
                infoGroup.setVisibility(View.GONE);
            }
        }

        // qnaMode 1 opens the form at once, 2 shows only the button that opens it, and 0 hides
        // both; any other value leaves the inquiry views as they were.
        int type = item.qnaMode;

        // 아이템에 1:1 문의 기능을 사용할 수 있는지 체크(QnaMode)
        if (type != 0) {
            if (type == 1) {
                // qna 를 펼쳐준다.
                showInquiryForm();
            } else if (type == 2) {
                // 사용가능함으로 처리
                setInquiryVisible(true);
            }
        } else {
            // 사용불가능으로 처리
            setInquiryVisible(false);
        }
    }

    /**
     * Reveals the form and send button and hides the button that led to them; reached through
     * qnaMode 1 or by tapping that button.
     */
    void showInquiryForm() {
        showInquiryButton.setVisibility(View.GONE);
        inquiryGroup.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The send button and the show-inquiry button both use this fragment as their listener, so
        // the view id picks the action.
        int id = v.getId();
        if (id == R.id.kr_mibemex_offerwall_sdk_send_button) {
            submitInquiry();
        } else if (id == R.id.kr_mibemex_offerwall_sdk_show_inquiry_button) {
            showInquiryForm();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kr_mibemex_offerwall_sdk_fragment_ads_inquiry, container, false);
        Context context = getContext();

        PreferenceStore.getColor(getContext(), "kr.mibemex.offerwall_sdk.style.accent_text");

        categoryTitle = view.findViewById(R.id.kr_mibemex_offerwall_sdk_spinner_title_text_view);
        spinnerGroup = view.findViewById(R.id.kr_mibemex_offerwall_sdk_spinner_group);
        categorySpinner = view.findViewById(R.id.kr_mibemex_offerwall_sdk_spinner);
        categorySpinner.setOnItemSelectedListener(this);
        saveWayGroup = view.findViewById(R.id.kr_mibemex_offerwall_sdk_ads_save_way_group);
        saveWayValue = view.findViewById(R.id.kr_mibemex_offerwall_sdk_ads_save_way_value);

        infoGroup = view.findViewById(R.id.kr_mibemex_offerwall_sdk_info_view_group);
        infoValueWithBox = view.findViewById(R.id.kr_mibemex_offerwall_sdk_info_value_with_box_text_view);
        infoValueWithoutBox = view.findViewById(R.id.kr_mibemex_offerwall_sdk_info_value_without_box_text_view);
        expandableGroup = view.findViewById(R.id.kr_mibemex_offerwall_sdk_expandable_group);

        showInquiryButton = view.findViewById(R.id.kr_mibemex_offerwall_sdk_show_inquiry_button);
        showInquiryButton.setOnClickListener(this);

        inquiryGroup = view.findViewById(R.id.kr_mibemex_offerwall_sdk_inquiry_group);
        contentTitle = view.findViewById(R.id.kr_mibemex_offerwall_sdk_content_title_text_view);
        contentEdit = view.findViewById(R.id.kr_mibemex_offerwall_sdk_content_edit_text);
        emailEdit = view.findViewById(R.id.kr_mibemex_offerwall_sdk_email_edit_text);
        sendButton = view.findViewById(R.id.kr_mibemex_offerwall_sdk_send_button);
        sendButton.setOnClickListener(this);

        // The send button is styled with the button background colour from PreferenceStore and the
        // default stroke size from resources, in pixels.
        int defStrokeSize = context.getResources().getDimensionPixelSize(R.dimen.kr_mibemex_offerwall_sdk_button_default_stroke_size);
        int buttonBgColor = PreferenceStore.getColor(getContext(), "kr.mibemex.offerwall_sdk.style.button_bg");

        ButtonStyler.style(sendButton, buttonBgColor, defStrokeSize, 0.0F);

        // Must run after the views above are bound, since it sets the spinner's adapter and can
        // set off the first selection and its request.
        loadCategories();

        return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        clearContent();

        CategoryItem selectedItem = categories.get(position);
        ApiClient client = new ApiClient(getContext());
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder("/sdk/media_user/ads_qna_info", ApiRequest.HttpMethod.GET);
        builder.addParam("appcode", AppSession.getInstance().getAppCode(getContext()));
        builder.addParam("ads_idx", selectedItem.value);

        client.execute(builder.build(), this);

        DialogHelper.showProgress(getContext());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onIveApiFail(ApiRequest request, ApiResponse response) {
        DialogHelper.hideProgress();
        Context context = getContext();

        if (response.hasMessage()) {
            DialogHelper.showDialog(context, response.title, response.message, R.string.kr_mibemex_offerwall_sdk_ok, null);
        } else {
            DialogHelper.showAlert(context, R.string.kr_mibemex_offerwall_sdk_alert_server_error, R.string.kr_mibemex_offerwall_sdk_ok);
        }
    }

    @Override
    public void onIveApiSuccess(ApiRequest request, ApiResponse response) {
        DialogHelper.hideProgress();
        String path = request.getPath();

        if ("/sdk/media_user/ads_inquiry".equals(path)) {
            DialogHelper.showAlertWithListener(getContext(), R.string.kr_mibemex_offerwall_sdk_inquiry_result_success,
                    R.string.kr_mibemex_offerwall_sdk_ok, successListener);
        } else if ("/sdk/media_user/ads_qna_info".equals(path)) {
            FaqItem faqItem = new FaqItem(JsonUtil.getObject(response.getData(), "info"));

            showQnaInfo(faqItem);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Shows or hides only the button that opens the form; the form and send button are always
     * hidden, so the user must tap that button to bring them back.
     */
    void setInquiryVisible(boolean isVisible) {
        showInquiryButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        inquiryGroup.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
    }


}
