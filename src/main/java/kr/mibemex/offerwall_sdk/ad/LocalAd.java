/*
 * Immutable record of one joined ad. AdRepository writes each field to its own column and rebuilds
 * the record from a row, storing status by enum name.
 */
package kr.mibemex.offerwall_sdk.ad;

/**
 * An ad the user joined on this device, as AdRepository stores it.
 */
public class LocalAd {
    /**
     * Rows store these names, so renaming a constant makes rows saved under the old name fail to
     * load in AdRepository.init.
     */
    public enum Status {
        JOIN,
        COMPLETE_SUCCESS
    }

    private final String idx;
    private final String title;
    private final String packageName;
    private final int type;
    /**
     * AdRepository orders its rows by this value, largest first.
     */
    private final long time;
    private final Status status;

    public LocalAd(String idx, String title, String packageName, int type, long time, Status status) {
        this.idx = idx;
        this.title = title;
        this.packageName = packageName;
        this.type = type;
        this.time = time;
        this.status = status;
    }

    public String getIdx() {
        return idx;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    /** The package whose installation completes the ad: the ad's package. */
    public String getInstallPackage() {
        return packageName;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public Status getStatus() {
        return status;
    }
}
