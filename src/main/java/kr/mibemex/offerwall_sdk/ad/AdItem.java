/*
 * Parses one ad from the service's JSON and carries it between screens as a Parcelable. It also
 * keeps two values the JSON lacks: whether its package is installed and the join text chosen for
 * its type. The opt getters turn missing JSON keys into empty strings, 0 or false rather than
 * null. The parcel constructor and writeToParcel must list the fields in the same order with the
 * same types, or unparcelled ads get shifted values.
 */
package kr.mibemex.offerwall_sdk.ad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONObject;

/**
 * One ad of the ad service's lists. Type 1 is an app install ad. An ad with a url opens it
 * directly; one without gets its link from /sdk/ad/join.
 */
public class AdItem implements Parcelable {
    private String idx;
    private String name;
    private String packageName;
    private int type;
    private String url;
    private String imageUrl;
    private String iconUrl;
    private String description;
    private String guideText;
    private int rewardAmount;
    private boolean rewardEligible;
    private boolean installed;
    /**
     * Starts as an empty string rather than null until setJoinTexts runs.
     */
    private String joinText = "";

    public AdItem(JSONObject json) {
        idx = json.optString("ads_idx");
        name = json.optString("name");
        packageName = json.optString("package");
        // optInt gives 0 when type is missing or not a number, so such an ad never counts as an
        // install ad (type 1).
        type = json.optInt("type");
        // An absent url becomes "", so callers test for emptiness, not null, to choose between
        // opening it and asking /sdk/ad/join.
        url = json.optString("url");
        imageUrl = json.optString("image_url");
        iconUrl = json.optString("icon_url");
        description = json.optString("description");
        guideText = json.optString("guide");
        rewardAmount = json.optInt("reward");
        // optBoolean also accepts the strings "true" and "false"; anything else, or a missing key,
        // gives false.
        rewardEligible = json.optBoolean("reward_eligible");
    }

    protected AdItem(Parcel in) {
        idx = in.readString();
        name = in.readString();
        packageName = in.readString();
        type = in.readInt();
        url = in.readString();
        imageUrl = in.readString();
        iconUrl = in.readString();
        description = in.readString();
        guideText = in.readString();
        rewardAmount = in.readInt();
        // Booleans travel as one byte each, 1 for true, as writeToParcel writes them.
        rewardEligible = in.readByte() != 0;
        installed = in.readByte() != 0;
        // installed and joinText are carried too, so an unparcelled ad keeps what the list set on
        // it.
        joinText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idx);
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(iconUrl);
        dest.writeString(description);
        dest.writeString(guideText);
        dest.writeInt(rewardAmount);
        dest.writeByte((byte) (rewardEligible ? 1 : 0));
        dest.writeByte((byte) (installed ? 1 : 0));
        dest.writeString(joinText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdItem> CREATOR = new Creator<AdItem>() {
        @Override
        public AdItem createFromParcel(Parcel in) {
            return new AdItem(in);
        }

        @Override
        public AdItem[] newArray(int size) {
            return new AdItem[size];
        }
    };

    public String getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    /** The app started when the ad is run: the ad's package. */
    public String getLaunchPackage() {
        return packageName;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getGuideText() {
        return guideText;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    /** Whether an ad already rewarded can still be rewarded (a repeatable ad). */
    public boolean isRewardEligible() {
        return rewardEligible;
    }

    /**
     * List.contains compares with equals, so matching is exact and case-sensitive. An empty
     * package matches only an empty entry.
     */
    public boolean isExcluded(List<String> excludedPackages) {
        return excludedPackages.contains(packageName);
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public String getJoinText() {
        return joinText;
    }

    /** Keeps the text for this ad's type; no texts leave it empty. */
    public void setJoinTexts(JoinTexts texts) {
        // An ad of type 1 gets the texts' entry "1", or the default text when that entry is
        // absent.
        joinText = texts != null ? texts.get(type) : "";
    }
}
