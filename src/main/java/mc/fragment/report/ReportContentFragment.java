/*
 * Shows the detail of one report: a header with the reported target, the reporting member, the
 * report text and an optional answer, followed by a vertical list of text and image rows.
 * newInstance stores the inflater, a JSON array of content items and the ReportVO in fields.
 * onCreateView fills the header from the ReportVO and turns each non-empty JSON item into a
 * WriteVO in writeItems, which the inner ListAdapter reads for count, view type and binding.
 * Tapping the target header opens a trade screen chosen by target type, and tapping the member
 * header opens a profile dialog.
 */
package mc.fragment.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import mc.activity.center.TradeCenterInfoActivity;
import mc.activity.trade.TradeInfoActivity;
import mc.dogcat.AppApplication;
import mc.dogcat.R;
import mc.utils.Utils;
import mc.view.ProfileDialog;
import mc.vo.ReportVO;
import mc.vo.WriteVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportContentFragment extends Fragment {
	private LayoutInflater inflater;
	@BindView(R.id.listView)
	protected RecyclerView mListLV;
	@BindView(R.id.image)
	protected ImageView mTargetIV;
	@BindView(R.id.title)
	protected TextView mTargetTitleTV;
	@BindView(R.id.memberImage)
	protected ImageView mMemberIV;
	@BindView(R.id.nick)
	protected TextView mNickTV;
	@BindView(R.id.content)
	protected TextView mContentTV;
	@BindView(R.id.answerLayout)
	protected LinearLayout mAnswerLayout;
	@BindView(R.id.answer)
	protected TextView mAnswerTV;
	@BindView(R.id.answerDate)
	protected TextView mAnswerDateTV;
	private JSONArray contentItems = null;
	/**
	 * Filled only in onCreateView and shared with ListAdapter; each row's view type is the type
	 * field of its WriteVO.
	 */
	private ArrayList<WriteVO> writeItems;
	private ReportVO report;
	private ListAdapter adapter;

	/**
	 * Arguments are kept in fields, not in a Bundle, and any of them may be null: a null report
	 * skips the header, null items leave the list empty, and a null inflater makes ListAdapter use
	 * the activity's inflater.
	 */
	public static ReportContentFragment newInstance(LayoutInflater inflater, JSONArray contentItems, ReportVO report) {
		ReportContentFragment fragment = new ReportContentFragment();
		fragment.inflater = inflater;
		fragment.contentItems = contentItems;
		fragment.report = report;

		return fragment;
	}

	@OnClick({ R.id.targetLayout })
	protected void targetLayout() {
		if (report == null) {
			return;
		}
		int id = report.targetIdx;
		int type = report.targetType;

		Intent intent;
		// Types 200, 201, 900 and 901 are shown in the trade center screen
		if (type == 200 || type == 201 || type == 900 || type == 901) {
			intent = new Intent(getActivity(), TradeCenterInfoActivity.class);
			intent.putExtra("trade", id);
			// Example: type 900 sends type extra 0 and type 201 sends 1, so the trade center
			// screen only ever gets 0 or 1, while every other target type is passed unchanged to
			// TradeInfoActivity.
			if (type == 200 || type == 900) {
				intent.putExtra("type", 0);
			}
			else {
				intent.putExtra("type", 1);
			}
		}
		else {
			intent = new Intent(getActivity(), TradeInfoActivity.class);
			intent.putExtra("trade", id);
			intent.putExtra("type", type);
		}

		startActivity(intent);
	}

	@OnClick({ R.id.memberLayout })
	protected void memberLayout() {
		if (Utils.isLoggedIn()) {
			ProfileDialog dialog = new ProfileDialog(getActivity(), R.style.PopupDialog);
			dialog.show();

			// Nick is preferred over id; an empty string or the literal text "null" counts as
			// missing, and if both are missing the dialog already shown is closed and a toast is
			// shown instead.
			if (report != null && !report.memberNick.equals("") && !report.memberNick.equals("null")) {
				dialog.searchMember(report.memberNick);
			}
			else if (report != null && !report.memberId.equals("") && !report.memberId.equals("null")) {
				dialog.searchMember(report.memberId);
			}
			else {
				dialog.dismiss();
				Utils.showToast(getActivity(), "오류가 발생했습니다.\n잠시 후 다시 시도해 주세요.");
			}
		}
		else {
			Utils.showToast(getActivity(), "회원분만 정보를 보실 수 있습니다.");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_report_detail, null);
		ButterKnife.bind(this, view);

		writeItems = new ArrayList<>();

		if (report != null) {
			ImageLoader.getInstance().displayImage(report.targetImage, mTargetIV, AppApplication.options);
			ImageLoader.getInstance().displayImage(report.memberImage, mMemberIV, AppApplication.options);

			// Title falls back from targetTitle to targetName to a fixed placeholder; as with the
			// member, "" and "null" count as missing.
			if (!report.targetTitle.equals("") && !report.targetTitle.equals("null")) {
				mTargetTitleTV.setText(Utils.sanitizeStringValue(report.targetTitle));
			}
			else if (!report.targetName.equals("") && !report.targetName.equals("null")) {
				mTargetTitleTV.setText(report.targetName);
			}
			else {
				mTargetTitleTV.setText("알 수 없음");
			}
			if (!report.memberNick.equals("") && !report.memberNick.equals("null")) {
				mNickTV.setText(Utils.sanitizeStringValue(report.memberNick));
			}
			else if (!report.memberId.equals("") && !report.memberId.equals("null")) {
				mNickTV.setText(Utils.sanitizeStringValue(report.memberId));
			}
			else {
				mNickTV.setText("알 수 없음");
			}
			mContentTV.setText(Utils.sanitizeStringValue(report.content));

			String replyContent = report.answer;
			// The answer block is made visible only when an answer text exists; this code never
			// sets it to any other visibility.
			if (replyContent != null && !replyContent.equals("")) {
				mAnswerLayout.setVisibility(View.VISIBLE);
				mAnswerTV.setText(report.answer);
				mAnswerDateTV.setText("답변일 : " + report.answerDate);
			}
		}

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		adapter = new ListAdapter();
		mListLV.setLayoutManager(layoutManager);
		mListLV.setHasFixedSize(true);
		mListLV.setAdapter(adapter);

		// Items are read with optInt and optString, so a missing type becomes 0, which is an image
		// row, and a missing text becomes "" and is dropped; an entry that is not an object is
		// logged and skipped. Example: {"type":-10,"text":"hi"} becomes a text row,
		// {"text":"a.jpg"} an image row.
		if (contentItems != null && contentItems.length() > 0) {
			for (int i = 0; i < contentItems.length(); i++) {
				try {
					JSONObject item = contentItems.getJSONObject(i);
					int type = item.optInt("type", 0);
					String content = Utils.sanitizeString(item.optString("text", ""));
					if (!content.equals("")) {
						writeItems.add(new WriteVO(0, type, content));
						// Each insert is announced at once because the adapter is already attached
						// above, so it sees positions 0, 1, 2 and so on in order.
						adapter.notifyItemInserted(writeItems.size() - 1);
					}
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return view;
	}

	/**
	 * Rows come straight from writeItems; getItemViewType returns the stored type, which
	 * onCreateViewHolder maps to a text or an image holder.
	 */
	public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		@Override
		public int getItemCount() {
			return writeItems.size();
		}

		@Override
		public int getItemViewType(int position) {
			return writeItems.get(position).type;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Dispatches on the holder class rather than the view type, so every non-text holder
			// is treated as an image and the row text is used as the image URI.
			if (holder instanceof TextHolder) {
				((TextHolder)holder).textTV.setText(writeItems.get(position).text);
			}
			else {
				ImageHolder imageHolder = (ImageHolder)holder;
				ImageLoader.getInstance().displayImage(writeItems.get(position).text, imageHolder.imageIV, AppApplication.minimumOptions);
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Falls back to the activity's inflater when newInstance was given null.
			if (inflater == null) {
				inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			// View type -10 is a text row, anything else an image row
			RecyclerView.ViewHolder holder;
			if (viewType == -10) {
				View view = inflater.inflate(R.layout.row_just_text, null);
				holder = new TextHolder(view);
			}
			else {
				View view = inflater.inflate(R.layout.row_just_image, null);
				holder = new ImageHolder(view);
			}

			return holder;
		}

		protected class TextHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.text)
			public TextView textTV;

			public TextHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}

		public class ImageHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.image)
			public ImageView imageIV;

			public ImageHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}
		}
	}
}
