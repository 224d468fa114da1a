/*
 * Parses a shopping banner from JSON and passes it between components as a Parcelable. Sorting a
 * list of banners orders them by ascending sort value. matchesPointName decides whether a banner
 * belongs to a given offerwall.
 */
package kr.mibemex.offerwall_sdk.ad;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A CPS (shopping) banner. Banners sort by their "sort" value; a banner with a point name shows
 * only in the offerwall of that point name.
 */
public class CpsBanner implements Parcelable, Comparable<CpsBanner> {
    private String banIdx;
    private String title;
    private String imageUrl;
    private String pointName;
    private int sort;

    public CpsBanner(JSONObject json) {
        banIdx = json.optString("ban_idx");
        title = json.optString("title");
        imageUrl = json.optString("image_url");
        // optString turns an absent point_name into "", which matchesPointName treats as matching
        // every offerwall.
        pointName = json.optString("point_name");
        sort = json.optInt("sort");
    }

    protected CpsBanner(Parcel in) {
        banIdx = in.readString();
        title = in.readString();
        imageUrl = in.readString();
        pointName = in.readString();
        sort = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(banIdx);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(pointName);
        dest.writeInt(sort);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CpsBanner> CREATOR = new Creator<CpsBanner>() {
        @Override
        public CpsBanner createFromParcel(Parcel in) {
            return new CpsBanner(in);
        }

        @Override
        public CpsBanner[] newArray(int size) {
            return new CpsBanner[size];
        }
    };

    public String getBanIdx() {
        return banIdx;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean matchesPointName(String pointName) {
        // An empty own point name matches any argument, null included. Otherwise the match is
        // exact: "P" matches "P" but not "p" or null.
        return TextUtils.isEmpty(this.pointName) || this.pointName.equals(pointName);
    }

    @Override
    public int compareTo(CpsBanner other) {
        // Integer.compare avoids the overflow of subtracting. Equal sort values compare as 0 and
        // keep their list order under Collections.sort, which is stable.
        return Integer.compare(sort, other.sort);
    }
}
