/*
 * Fills a fixed set of labels with the details of one LostVO. The item arrives only through
 * newInstance and is read once in onCreateView; if the item or the title view is null, every label
 * keeps its layout default.
 */
package mc.fragment.lost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import mc.dogcat.R;

public class LostInfoFragment extends Fragment {
  /**
   * Held in a field rather than in arguments, so a copy the system recreates has none and shows
   * nothing.
   */
  private LostVO lostItem;
  protected TextView mTitleTV;
  protected TextView mTimeTV;
  protected LinearLayout mRewardLayout;
  protected TextView mRewardTV;
  protected TextView mTypeTimeTV;
  protected TextView mTypeLocationTV;
  protected TextView mTypeLocationDetailTV;
  protected TextView mAreaTV;
  protected TableRow mAreaDetailLayout;
  protected TextView mAreaDetailTV;
  protected TextView mRaceTV;
  protected TextView mGenderTV;
  protected TextView mAgeTV;
  protected TextView mNameTV;
  protected TextView mFeatureTV;
  public LostInfoFragment() {
  }

  public static LostInfoFragment newInstance(LayoutInflater inflater, LostVO lostItem) {
    LostInfoFragment fragment = new LostInfoFragment();
    fragment.lostItem = lostItem;
    return fragment;
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_lost_info, null);
    ButterKnife.bind(this, rootView);
    if (this.lostItem != null && this.mTitleTV != null) {
      this.mTitleTV.setText(this.lostItem.contact);
      // image must be non-null here; an empty value hides the reward row, and any other value is
      // shown in that row.
      if (this.lostItem.image.equals("")) {
        this.mRewardLayout.setVisibility(View.GONE);
      } else {
        this.mRewardTV.setText(this.lostItem.image);
        this.mRewardLayout.setVisibility(View.VISIBLE);
      }

      // Type 0 gets one pair of time and location labels, and every other type gets the second
      // pair.
      if (this.lostItem.type == 0) {
        this.mTypeTimeTV.setText("실종 시간");
        this.mTypeLocationTV.setText("실종 위치");
        this.mTypeLocationDetailTV.setText("");
      } else if (this.lostItem.type == 1) {
        this.mTypeTimeTV.setText("목격 시간");
        this.mTypeLocationTV.setText("목격 위치");
        this.mTypeLocationDetailTV.setText("");
      } else {
        this.mTypeTimeTV.setText("목격 시간");
        this.mTypeLocationTV.setText("목격 위치");
        this.mTypeLocationDetailTV.setText("");
      }

      // The reward is appended after a space only when it is non-empty, e.g. info "A" and reward
      // "B" give "A B", while reward "" gives "A".
      this.mTimeTV.setText(this.lostItem.info + (this.lostItem.reward.equals("") ? "" : " " + this.lostItem.reward));
      this.mAreaTV.setText(this.lostItem.typeName);
      // An empty notice hides the area-detail row.
      if (this.lostItem.notice.equals("")) {
        this.mAreaDetailLayout.setVisibility(View.GONE);
      } else {
        this.mAreaDetailLayout.setVisibility(View.VISIBLE);
        this.mAreaDetailTV.setText(this.lostItem.notice);
      }

      this.mRaceTV.setText(this.lostItem.contact);
      // point 0 selects the first label; any other value selects the second.
      this.mGenderTV.setText(this.lostItem.point == 0 ? "남아" : "여아");
      this.mAgeTV.setText(this.lostItem.location);
      this.mNameTV.setText(this.lostItem.time);
      this.mFeatureTV.setText(this.lostItem.extra);
    }

    return rootView;
  }
}
