/*
 * Static helpers used across the app: dialog builders that share one popup style, photo loading
 * that subsamples, scales and rotates bitmaps, view animations and RecyclerView setup, regex
 * checks for input, and formatting of dates, numbers and region names. It also maps integer status
 * codes to display labels. For photos, decodeSampledBitmap relies on calculateInSampleSize, and
 * getExifRotationDegrees gives the angle that rotateBitmap takes. The only mutable state is
 * debugEnabled, which controls whether logDebug writes anything, including the lines logged by the
 * photo and weekday helpers. Several label mappers return an empty string for codes they do not
 * list.
 */
package mc.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mc.dogcat.AppApplication;
import mc.dogcat.Constants;
import mc.dogcat.R;

/**
 * Holds no instance state; every member is static, and debugEnabled is the only shared field.
 */
public class Utils {

    /**
     * Starts false like any static boolean; until something sets it, logDebug writes nothing.
     */
    public static boolean debugEnabled;

    public static Dialog createAuthPhoneDialog(Context context, String deviceNumber) {
        Dialog dialog = new Dialog(context, R.style.PopupDialog);
        // requestWindowFeature must run before setContentView, or the platform throws, so the
        // title-less feature is requested first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_auth_phone);
        TextView textView = (TextView) dialog.findViewById(R.id.text);
        textView.setText(deviceNumber);
        return dialog;
    }

    /**
     * Decodes in two passes: the first reads only the image size, the second decodes at the chosen
     * sample size. The result is then scaled so its longer side equals screenWidth, and small
     * images are enlarged. For a 4000x3000 photo and a width of 1080, the sample size is 2 (about
     * 2000x1500), the ratio is 1080/2000 = 0.54, and the result is 1080x810.
     */
    public static Bitmap decodeSampledBitmap(String photoPath, int screenWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
        // bitmap, so nothing is allocated yet.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        options.inSampleSize = calculateInSampleSize(options, screenWidth, screenWidth);

        logDebug("SampleSize = " + calculateInSampleSize(options, screenWidth, screenWidth));
        // Must be cleared again, or the second decode would also return only the bounds.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);

        if (bitmap == null) return null;
        int height;
        int width;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            float ratio = ((float) screenWidth / (float) bitmap.getWidth());
            height = (int) (bitmap.getHeight() * ratio);
            width = screenWidth;
        } else {
            float ratio = ((float) screenWidth / (float) bitmap.getHeight());
            height = screenWidth;
            width = (int) (bitmap.getWidth() * ratio);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Rotates about the bitmap's center by degree, which is usually the value from
     * getExifRotationDegrees. On success the input bitmap is recycled and must not be used again;
     * callers must keep only the returned bitmap. If a zero angle or a null bitmap is passed, that
     * argument is returned unchanged. If createBitmap throws, the original bitmap is returned
     * unrotated.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree, DisplayMetrics displayMetrics) {
        if (degree == 0 || bitmap == null) return bitmap;
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        Bitmap tempBitmap;
        try {
            tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return tempBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, boolean isAnimate) {
        // One vertical span makes this staggered grid lay items out as a single column.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);
        if (isAnimate) {
            // The true argument makes both child animations share the set's interpolator.
            AnimationSet set = new AnimationSet(true);

            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(50);
            set.addAnimation(animation);

            // Slides each child down from one of its own heights above its slot to its final place
            // while it fades in.
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            set.addAnimation(animation);

            // The delay of 0.5 starts each child half an animation duration after the previous
            // one, so rows appear one after another.
            LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
            recyclerView.setLayoutAnimation(controller);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Status bar coloring exists only from API 21. On older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // setStatusBarColor only takes effect when the window draws the system bar backgrounds
            // and the translucent status flag is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Logs at error level, and only while debugEnabled is true.
     */
    public static void logDebug(String log) {
        if (debugEnabled) {
            Log.e("Digimon", log);
        }
    }

    /**
     * Treats null and the literal text "null" as no value and shows an empty string. Visibility
     * changes only when setVisibility is true. In that case a view is shown again only if it was
     * GONE, so an INVISIBLE view stays invisible.
     */
    public static void bindTextView(String text, TextView textView, boolean setVisibility) {
        if (text == null || text.equals("null")) {
            if (setVisibility) textView.setVisibility(View.GONE);
            textView.setText("");
        } else {
            textView.setText(text);
            if (setVisibility && textView.getVisibility() == View.GONE) {
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The view becomes VISIBLE only when the animation starts, then its translationY moves back to
     * 0 over 350 ms. This undoes the offset that slideOutView leaves behind.
     */
    public static void slideInView(final View view) {
        view.animate().translationYBy(view.getHeight()).
        translationY(0).setDuration(350).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        }).start();
    }

    /**
     * Moves the view down by its own height over 350 ms and sets it to GONE when done. The
     * translation is not reset, so slideInView is what brings it back to 0.
     */
    public static void slideOutView(final View view) {
        view.animate().translationYBy(view.getHeight()).setDuration(350).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the requested
     * size. With outHeight 3000, outWidth 4000 and a request of 1080x1080, the halves are 1500 and
     * 2000. At 1 both pass, so the size becomes 2; 1500/2 = 750 is below 1080, so the loop stops
     * and returns 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        // An image that already fits in both dimensions is decoded at full size.
        if ((height <= reqHeight) && (width <= reqWidth)) return inSampleSize;
        final int halfHeight = height / 2;
        final int halfWidth = width / 2;
        while ((halfHeight / inSampleSize >= reqHeight)
                && (halfWidth / inSampleSize >= reqWidth)) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.PopupDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        // Because the dialog is not cancelable, back presses and outside touches do not close it,
        // so the caller must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog createCancelableLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.PopupDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        return dialog;
    }

    /**
     * Same as createCancelableLoadingDialog, kept under a second name.
     */
    public static Dialog createLoadingDialogCancelable(Context context) {
        return createCancelableLoadingDialog(context);
    }

    public static Dialog createPhotoModeDialog(final Context context) {
        Dialog dialog = new Dialog(context, R.style.PopupDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_photo_mode);
        return dialog;
    }

    /**
     * Turns null and the literal text "null" into an empty string; any other value is returned as
     * is.
     */
    public static String sanitizeStringValue(String string) {
        if (string == null || string.equals("null")) {
            return "";
        } else {
            return string;
        }
    }

    /**
     * mkdirs also creates missing parent folders. A directory that already exists is left alone.
     */
    public static void createAppDirectories() {
        File boastDir = new File(Constants.boastDir);
        if (!boastDir.exists()) boastDir.mkdirs();

        File contentDir = new File(Constants.contentDir);
        if (!contentDir.exists()) contentDir.mkdirs();

        File photoDir = new File(Constants.photoDir);
        if (!photoDir.exists()) photoDir.mkdirs();
    }

    public static void createDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes the files left in Constants.tempDir by earlier photo picks.
     */
    public static void clearTempFiles() {
        File[] files = new File(Constants.tempDir).listFiles();
        if (files != null) {
            // File.delete does not remove a non-empty subdirectory, so only files and empty
            // folders inside tempDir are removed.
            for (File file : files) file.delete();
        }
    }

    public static boolean isValidEmail(String email) {
        String regex = "^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean isValidPassword(String password) {
        // The two lookaheads each require at least one letter and one digit somewhere in the text.
        // The length must be 6 to 16 characters of any kind except line breaks. "abc123" passes,
        // "abcdefg" fails for lack of a digit, and a 17-character string fails on length.
        String regex = "^(?=.*[a-zA-Z]+)(?=.*[0-9]+).{6,16}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * Flip orientations and unknown values map to 0, and rotateBitmap treats 0 as no rotation.
     */
    public static int getExifRotationDegrees(int exifOrientation) {
        int degrees = 0;
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            degrees = 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degrees = 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degrees = 270;
        }
        return degrees;
    }

    /**
     * Calendar numbers the weekdays from 1 for SUNDAY to 7 for SATURDAY, so each case picks the
     * name for that day. The day is read in the device's default time zone.
     */
    public static String getKoreanDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String day = "";
        switch (dayOfWeek) {
            case (1) :
                day = "일요일";
                break;
            case (2) :
                day = "월요일";
                break;
            case (3) :
                day = "화요일";
                break;
            case (4) :
                day = "수요일";
                break;
            case (5) :
                day = "목요일";
                break;
            case (6) :
                day = "금요일";
                break;
            case (7) :
                day = "토요일";
                break;
        }
        logDebug("요일 = " + day);
        return day;
    }

    public static int getTenSixteenthScreenWidth(Context context) {
        // Divides before multiplying, so the result is rounded down to a multiple of 10. A width
        // of 1080 gives 67 * 10 = 670, not 675.
        return (Utils.getScreenWidth(context) / 16) * 10;
    }

    public static int getThirdScreenWidth(Context context) {
        return Utils.getScreenWidth(context) / 3;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        // Returns the default display's width in pixels through the deprecated Display.getWidth,
        // which is why the warning is suppressed.
        return ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static String getGoogleAccountName(Context context) {
        // Only the first Google-type account is used. The method returns an empty string if there
        // is none or its name is null.
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        List<String> emails = new LinkedList<String>();
        for (Account account : accounts) {
            emails.add(account.name);
        }
        if (emails.isEmpty() || emails.get(0) == null) {
            return "";
        } else {
            return emails.get(0);
        }
    }

    public static List<String> extractUrls(String input) {
        List<String> result = new ArrayList<String>();
        String regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            result.add(input.substring(matcher.start(0), matcher.end(0)));
        }
        return result;
    }

    /**
     * Compares the day strings in the default time zone. A timestamp from today is shown as HH:mm;
     * any other day as two-digit year, month and day separated by dots. Zero and negative values
     * give an empty string. Passing the long straight to format works because DateFormat.format
     * treats a Number as epoch milliseconds.
     */
    public static String formatDateOrTime(long millisecond) {
        if (millisecond > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yy.MM.dd");
            String today = dateFormat.format(new Date());
            String req = dateFormat.format(new Date(millisecond));
            if (today.equals(req)) {
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                return timeFormat.format(millisecond);
            } else {
                return dateFormat.format(millisecond);
            }
        } else {
            return "";
        }
    }

    /**
     * Works like formatDateOrTime, except the date form ends with a dot. Non-positive values are
     * not special-cased, so 0 is formatted as the epoch day.
     */
    public static String formatDateOrTimeDotted(long millisecond) {
        Date today = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy.MM.dd.");
        String todayStr = dateFormat.format(today);
        String reqStr = dateFormat.format(new Date(millisecond));
        if (todayStr.equals(reqStr)) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            return timeFormat.format(millisecond);
        } else {
            return dateFormat.format(millisecond);
        }
    }

    public static boolean isLoggedIn() {
        // A user counts as logged in when the user number held by AppApplication is not an empty
        // string.
        return !(AppApplication.getUserNo().equals(""));
    }

    public static boolean isMockLocationEnabled(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(), "mock_location");

        // Any value other than "0" counts as enabled; a missing setting counts as disabled.
        if (value != null && !value.equals("0")) {
            return true;
        } else {
            return false;
        }
    }

    public static void displayLevelBadge(int level, final ImageView levelBadgeIv) {
        int levelResId = 0;
        switch (level) {
            case (0) :
                levelResId = R.drawable.level_black;
                break;
            case (1) :
                levelResId = R.drawable.level_bronze;
                break;
            case (2) :
                levelResId = R.drawable.level_silver;
                break;
            case (3) :
                levelResId = R.drawable.level_gold;
                break;
            case (4) :
                levelResId = R.drawable.level_diamond;
                break;
            case (5) :
                levelResId = R.drawable.level_crystal;
                break;
            case (6) :
                levelResId = R.drawable.level_rainbow;
                break;

        }
        String imgPath = "drawable://" + levelResId;
        ImageLoader.getInstance().displayImage(imgPath, levelBadgeIv, AppApplication.plainImageOptions2);
    }

    /**
     * Gives 0 the label that getFinishedStatusText gives 1, and 1 the label it gives 0. Every
     * other value gets a third, fallback label.
     */
    public static String getDoneStatusText(int isDone) {
        String statusText = "";
        switch (isDone) {
            case (0) :
                statusText = "완료";
                break;
            case (1) :
                statusText = "하지않음";
                break;
            default :
                statusText = "알수없음";
        }
        return statusText;
    }

    /**
     * For statuses 1 and 2, a vehicleType of 0 picks one label and any other value picks the
     * other. Status 3 ignores vehicleType, and any other status gives an empty string.
     */
    public static String getCollectionStatusText(int status, int vehicleType) {
        String statusText = "";
        switch (status) {
            case (1) :
                if (vehicleType == 0) {
                    statusText = "임보 중";
                } else {
                    statusText = "위탁 중";
                }
                break;
            case (2) :
                if (vehicleType == 0) {
                    statusText = "임보 완료";
                } else {
                    statusText = "위탁 완료";
                }
                break;
            case (3) :
                statusText = "일시 중지";
                break;
        }
        return statusText;
    }

    /**
     * Codes 0 through 8 each have a label; any other code gives an empty string.
     */
    public static String getOrderStatusText(int statusNum) {
        String statusText = "";
        switch (statusNum) {
            case (0) :
                statusText = "입금 대기";
                break;
            case (1) :
                statusText = "입금 완료";
                break;
            case (2) :
                statusText = "발송 완료";
                break;
            case (3) :
                statusText = "구매 확정";
                break;
            case (4) :
                statusText = "교환 요청";
                break;
            case (5) :
                statusText = "반품 요청";
                break;
            case (6) :
                statusText = "교환 완료";
                break;
            case (7) :
                statusText = "반품 완료";
                break;
            case (8) :
                statusText = "주문 취소";
                break;
        }
        return statusText;
    }

    /**
     * Only 0 gets the first label; every other value, negatives included, gets the second.
     */
    public static String getGenderText(int gender) {
        String genderText = "";
        switch (gender) {
            case (0) :
                genderText = "남아";
                break;
            default :
                genderText = "여아";
                break;
        }
        return genderText;
    }

    /**
     * Status 3 shares its label with getCollectionStatusText; codes other than 1 to 3 give an
     * empty string.
     */
    public static String getSplitStatusText(int status) {
        String statusText = "";
        switch (status) {
            case (1) : // 분양 중
                statusText = "분양 중";
                break;
            case (2) : // 분양 완료
                statusText = "분양 완료";
                break;
            case (3) :
                statusText = "일시 중지";
                break;
        }
        return statusText;
    }

    public static String getFinishedStatusText(int status) {
        String statusText = "";
        switch (status) {
            case (0) :
                statusText = "하지않음";
                break;
            case (1) :
                statusText = "완료";
                break;
            default :
                statusText = "알수없음";
        }
        return statusText;
    }

    /**
     * Board types come in groups of three that share one label each; any type not listed gives an
     * empty string.
     */
    public static String getBoardTypeLabel(int type) {
        String label = "";
        switch (type) {
            case (0) :
            case (1) :
            case (8) :
                label = "자랑하기";
                break;
            case (2) :
            case (3) :
            case (9) :
                label = "자유게시판";
                break;
            case (4) :
            case (5) :
            case (10) :
                label = "질문하기";
                break;
            default:
                label = "";
                break;
        }
        return label;
    }

    /**
     * Rounds the share of the original price that was taken off. 20000 and 15000 give 25, and 3000
     * and 2000 give 33.33, which rounds to 33. A normal price above the original gives a negative
     * percent. When both prices are 0, 0/0 is NaN and Math.round returns 0.
     */
    public static int discountPercent(int originalPrice, int normalPrice) {
        double diff = originalPrice - normalPrice;
        double res = (diff / originalPrice) * 100;
        return (int) Math.round(res);
    }

    /**
     * Walks from the last character to the first, prepending each one and putting a comma before
     * every third character counted from the right. The i > 0 check keeps a comma from landing in
     * front of the first character. "1234567" becomes "1,234,567", "123" stays "123", and an empty
     * string gives "". Characters are not checked to be digits.
     */
    public static String formatStringWithCommas(String numberStr) {
        int numberStrLength = numberStr.length();
        String res = "";
        int thousandCheck = 0;
        for (int i = numberStrLength-1; i >= 0; i--) {
            thousandCheck++;
            res = numberStr.charAt(i) + res;
            if (i > 0 && thousandCheck == 3) {
                res = "," + res;
                thousandCheck = 0;
            }
        }
        return res;
    }

    /**
     * Uses the same grouping as formatStringWithCommas on the decimal form of the int, so 1000000
     * becomes "1,000,000".
     */
    public static String formatIntWithCommas(int intNumber) {
        String res = "";
        String numberStr = Integer.toString(intNumber);
        int numberStrLength = numberStr.length();
        int thousandCheck = 0;
        for (int i = numberStrLength-1; i >= 0; i--) {
            thousandCheck++;
            res = numberStr.charAt(i) + res;
            if (i > 0 && thousandCheck == 3) {
                res = "," + res;
                thousandCheck = 0;
            }
        }
        return res;
    }

    /**
     * Adds a leading zero only when the decimal text is one character long. 7 becomes "07", 12
     * stays "12", and -5 stays "-5".
     */
    public static String padTwoDigits(int num) {
        String res = "";
        try {
            res = Integer.toString(num);
            if (res.length() == 1) {
                res = "0" + res;
            }
        } catch (NumberFormatException e) {
            res = "";
        }
        return res;
    }

    /**
     * Behaves the same as sanitizeStringValue.
     */
    public static String sanitizeString(String str) {
        if (str == null || str.equals("null")) {
            return "";
        } else {
            return str;
        }
    }

    public static void showToast(Context context, String message) {
        // Null and empty messages are ignored, so no blank toast appears.
        if (message != null) {
            if (!message.equals("")) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    public static String stripMetroSuffix(String metroName) {
        String res = metroName;

        // The first suffix is checked first; if it is present, the second is not looked at.
        // String.replace changes every occurrence, so "서울특별시" becomes "서울시".
        if (metroName.contains("특별시")) {
            res = res.replace("특별시", "시");
        } else if (metroName.contains("광역시")) {
            res = res.replace("광역시", "시");
        }

        return res;
    }

    public static void showNetworkErrorToast(Context context) {
        Toast.makeText(context, "에러가 발생헀습니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
    }

    public static void showTokenFailToast(Context context) {
        Toast.makeText(context, context.getString(R.string.tokenFail), Toast.LENGTH_LONG).show();
    }

    public static void showServerConnectFailToast(Context context) {
        Toast.makeText(context, context.getString(R.string.serverConnectFail), Toast.LENGTH_LONG).show();
    }

    /**
     * Turns a short region name into its full administrative name, for example "부산시" to "부산광역시".
     * "전체" and any name not listed give an empty string. region must not be null, because equals
     * is called on it.
     */
    public static String toFormalRegionName(String region) {
        String res = "";
        if (region.equals("전체")) {
            res =  "";
        } else if (region.equals("서울시")) {
            res =  "서울특별시";
        } else if (region.equals("경기도")) {
            res =  "경기도";
        } else if (region.equals("강원도")) {
            res =  "강원도";
        } else if (region.equals("인천시")) {
            res =  "인천광역시";
        } else if (region.equals("충청북도")) {
            res =  "충청북도";
        } else if (region.equals("충청남도")) {
            res =  "충청남도";
        } else if (region.equals("세종시")) {
            res =  "세종특별자치시";
        } else if (region.equals("대전시")) {
            res =  "대전광역시";
        } else if (region.equals("경상북도")) {
            res =  "경상북도";
        } else if (region.equals("대구시")) {
            res =  "대구광역시";
        } else if (region.equals("울산시")) {
            res =  "울산광역시";
        } else if (region.equals("부산시")) {
            res =  "부산광역시";
        } else if (region.equals("경상남도")) {
            res =  "경상남도";
        } else if (region.equals("전라북도")) {
            res =  "전라북도";
        } else if (region.equals("전라남도")) {
            res =  "전라남도";
        } else if (region.equals("광주시")) {
            res =  "광주광역시";
        } else if (region.equals("제주시")) {
            res =  "제주특별자치도";
        }
        return res;
    }

    /**
     * Uses the same mapping as toFormalRegionName, but a name not listed is returned unchanged
     * instead of as an empty string, so names already in full form pass through.
     */
    public static String normalizeRegionName(String region) {
        String res = "";
        if (region.equals("전체")) {
            res =  "";
        } else if (region.equals("서울시")) {
            res =  "서울특별시";
        } else if (region.equals("경기도")) {
            res =  "경기도";
        } else if (region.equals("강원도")) {
            res =  "강원도";
        } else if (region.equals("인천시")) {
            res =  "인천광역시";
        } else if (region.equals("충청북도")) {
            res =  "충청북도";
        } else if (region.equals("충청남도")) {
            res =  "충청남도";
        } else if (region.equals("세종시")) {
            res =  "세종특별자치시";
        } else if (region.equals("대전시")) {
            res =  "대전광역시";
        } else if (region.equals("경상북도")) {
            res =  "경상북도";
        } else if (region.equals("대구시")) {
            res =  "대구광역시";
        } else if (region.equals("울산시")) {
            res =  "울산광역시";
        } else if (region.equals("부산시")) {
            res =  "부산광역시";
        } else if (region.equals("경상남도")) {
            res =  "경상남도";
        } else if (region.equals("전라북도")) {
            res =  "전라북도";
        } else if (region.equals("전라남도")) {
            res =  "전라남도";
        } else if (region.equals("광주시")) {
            res =  "광주광역시";
        } else if (region.equals("제주시")) {
            res =  "제주특별자치도";
        } else {
            res = region;
        }
        return res;
    }

    /**
     * -1 gets its own label. Otherwise the months are split into years and the rest, and a zero
     * remainder is left off: 5 gives "5개월", 12 gives "1년", and 26 gives "2년2개월".
     */
    public static String formatMonthsAsYearsMonths(int months) {
        String res = "";
        if (months == -1) {
            res = "모름";
        } else {
            int year = months / 12;
            int subMonth = months % 12;
            if (year == 0) {
                res = subMonth + "개월";
            } else {
                res = year + "년" + ((subMonth == 0) ? "" : subMonth + "개월");
            }
        }
        return res;
    }
}
