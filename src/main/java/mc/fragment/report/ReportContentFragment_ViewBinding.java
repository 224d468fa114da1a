/*
 * Connects ReportContentFragment to its inflated layout: the constructor finds each required view
 * by id, stores it in the matching fragment field and wires the target and member layouts to the
 * fragment's click handlers. unbind reverses this, clearing the fields and removing the listeners
 * so the binding no longer ties the fragment to the views.
 */
package mc.fragment.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class ReportContentFragment_ViewBinding implements Unbinder {
	private ReportContentFragment target;

	/**
	 * Kept only so unbind can remove the listener set on this view.
	 */
	private View targetLayoutView;

	private View memberLayoutView;

	@UiThread
	public ReportContentFragment_ViewBinding(final ReportContentFragment target, View source) {
		this.target = target;

		View view;
		// Each lookup throws, naming the field or method in its message, when the layout lacks the
		// id or, for typed lookups, the view has another type, so a missing view fails at bind
		// time rather than later.
		target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", RecyclerView.class);
		target.mTargetIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'mTargetIV'", ImageView.class);
		target.mTargetTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTargetTitleTV'", TextView.class);
		target.mMemberIV = Utils.findRequiredViewAsType(source, R.id.memberImage, "field 'mMemberIV'", ImageView.class);
		target.mNickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNickTV'", TextView.class);
		target.mContentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTV'", TextView.class);
		target.mAnswerLayout = Utils.findRequiredViewAsType(source, R.id.answerLayout, "field 'mAnswerLayout'", LinearLayout.class);
		target.mAnswerTV = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswerTV'", TextView.class);
		target.mAnswerDateTV = Utils.findRequiredViewAsType(source, R.id.answerDate, "field 'mAnswerDateTV'", TextView.class);
		view = Utils.findRequiredView(source, R.id.targetLayout, "method 'targetLayout'");
		targetLayoutView = view;
		// DebouncingOnClickListener drops clicks that follow closely on another, so quick repeated
		// taps do not call the handler each time.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.targetLayout();
			}
		});
		view = Utils.findRequiredView(source, R.id.memberLayout, "method 'memberLayout'");
		memberLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.memberLayout();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ReportContentFragment target = this.target;
		// As in the row bindings, a second unbind throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mListLV = null;
		target.mTargetIV = null;
		target.mTargetTitleTV = null;
		target.mMemberIV = null;
		target.mNickTV = null;
		target.mContentTV = null;
		target.mAnswerLayout = null;
		target.mAnswerTV = null;
		target.mAnswerDateTV = null;

		targetLayoutView.setOnClickListener(null);
		targetLayoutView = null;
		memberLayoutView.setOnClickListener(null);
		memberLayoutView = null;
	}
}
