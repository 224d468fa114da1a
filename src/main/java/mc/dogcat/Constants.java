/*
 * Shared app-wide values: string tags, a step number, a request code, and folder paths under the
 * external storage root. Each path is computed once, when the class is first loaded, from
 * Environment.getExternalStorageDirectory(). The boast, photo, content, temp and lost folders sit
 * under cdh, and the gif folder sits inside the appDir folder.
 */
package mc.dogcat;

import android.os.Environment;

public class Constants {
    public static String signupTag="signup";
    public static String kakaoIdTag="kakaoId";
    /**
     * These are not final, so any caller can change them for every reader in the process.
     */
    public static int stateCode = 0;
    public static int initialStep=1;
	public static int requestCode=102;

    /**
     * Built by string concatenation, so the path has no trailing slash; callers append "/" before
     * a file name.
     */
    public static final String boastDir = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/cdh/boast";



    public static final String photoDir = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/cdh/photo";

    public static final String contentDir = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/cdh/content";

    // 임시저장폴더
    public static final String tempDir = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/cdh/temp";

    // 분실센터 폴더
    public static final String lostDir = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/cdh/lost";

    // 최상단 폴더
    public static final String appDir = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/bandonglife";

    // GIF 폴더
    public static final String gifDir = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/bandonglife/gif";
}
