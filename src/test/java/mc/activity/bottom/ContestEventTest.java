/*
 * Exercises the contest and event screens under Robolectric, against the StubServerRule server. It
 * covers entering a contest with a cropped photo or a picked video, recommendations, event and
 * quiz entries, list paging, and requests that fail after their screen has closed. Helpers find a
 * laid-out row by fragment class, drain the intents started for a result until one of a given
 * screen appears, and capture the next toast after a tap. Tests that reroute a server path wrap
 * the original route in a java.lang.reflect.Proxy that records or replaces answers, and restore
 * the route and any added rows in finally.
 */
package mc.activity.bottom;

import static mc.RewardsTestSupport.tap;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import mc.ShadowFFmpegMediaMetadataRetriever;
import mc.StubServerRule;
import mc.activity.Account;
import mc.album.PhotoActivity;
import mc.album.VideoPhotoActivity;
import mc.dogcat.Constants;
import mc.dogcat.R;
import mc.fragment.bottom.ContestFragment;
import mc.fragment.bottom.EventEntryFragment;
import mc.fragment.bottom.EventListFragment;
import mc.fragment.bottom.EventWinFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Contests (entering with a photo or a video, recommending, comments), events, and the screens opened beside them. */
@RunWith(RobolectricTestRunner.class)
public class ContestEventTest {
    /**
     * JUnit applies the rule around each test; static StubServerRule methods reach its tables and
     * routes.
     */
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * Waits until a fragment of the given class is attached, takes the first such fragment, then
     * waits until its list has laid out a holder at position. A position that is never laid out,
     * for example one off-screen, keeps this waiting.
     */
    static RecyclerView.ViewHolder row(FragmentActivity a, Class<? extends Fragment> type, int position) throws Exception {
        until(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        Fragment page = a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
        RecyclerView rv = page.getView().findViewById(R.id.listView);
        until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** The next screen started for a result that is of type, skipping the screens started before. */
    static Intent forResult(Activity from, Class<?> type) throws Exception {
        // A one-element array lets the lambda store its result, since a captured local must be
        // effectively final.
        Intent[] found = {null};
        until(() -> {
            // Each check drains the queue of intents started for a result until a match turns up.
            // Non-matching intents are dropped, so a later call cannot find a screen that was
            // passed over here.
            for (org.robolectric.shadows.ShadowActivity.IntentForResult r; found[0] == null && (r = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (r.intent.getComponent() != null && type.getName().equals(r.intent.getComponent().getClassName())) found[0] = r.intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String toastAfter(Runnable tap) throws Exception {
        // Resetting first keeps a toast from an earlier step from being taken for this tap's
        // toast.
        ShadowToast.reset();
        tap.run();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the first entry of the contest's 전체 list and taps 추천 in its dialog. */
    static String recommendFirst(Intent contest) throws Exception {
        // Each call builds a new detail screen, taps the first entry of its ContestFragment list,
        // and presses 추천 in the dialog that opens.
        ContestDetailActivity detail = Robolectric.buildActivity(ContestDetailActivity.class, contest).setup().get();
        row(detail, ContestFragment.class, 0).itemView.performClick();
        return toastAfter(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recommand).performClick());
    }

    @Test
    public void photoIsEnteredThenRecommendedByOthersNotByItsOwner() throws Exception {
        Account.login();
        // Grants the camera and storage permissions up front, so the entry flow goes straight to
        // the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContestActivity contests = Robolectric.buildActivity(ContestActivity.class).setup().get();
        RecyclerView list = contests.findViewById(R.id.listView);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent that tapping the first contest started is reused for every detail screen
        // below.
        Intent contest = shadowOf(contests).getNextStartedActivity();

        ContestDetailActivity detail = Robolectric.buildActivity(ContestDetailActivity.class, contest).setup().get();
        tap(detail.findViewById(R.id.bottom_regi));
        Intent album = forResult(detail, PhotoActivity.class);
        // Writes a real 40×40 PNG into the cache, so the album result points at a decodable file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dog.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("photo", photo.getPath()));
        // The crop screen is run on the intent the detail started, and its own result code and
        // intent are passed back to the detail.
        Intent cropIntent = forResult(detail, CropImageActivity.class);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        shadowOf(detail).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Dialog nick = ShadowDialog.getLatestDialog();
        ((TextView) nick.findViewById(R.id.editText)).setText("콩이");
        assertEquals("응모 완료!", toastAfter(() -> nick.findViewById(R.id.ok).performClick()));

        // The entry was made by the current member, so recommending it is refused.
        assertEquals("내 자신을 추천하실 수는 없습니다.", recommendFirst(contest));
        // A new login changes the member, so the next recommendation succeeds and the one after it
        // is refused as a repeat.
        Account.login();
        assertEquals("추천 완료!", recommendFirst(contest));
        assertEquals("이미 추천하신 글입니다.", recommendFirst(contest));

        ContestDetailActivity again = Robolectric.buildActivity(ContestDetailActivity.class, contest).setup().get();
        row(again, ContestFragment.class, 0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comment).performClick();
        Intent comments = shadowOf(again).getNextStartedActivity();
        // The entry dialog's comment button starts the comment screen with type 33.
        assertEquals(33, comments.getIntExtra("type", 0));
    }

    /** Opens the seeded video contest (second in the list) and taps 응모하기, which opens the video picker. */
    static ContestDetailActivity videoContest() throws Exception {
        // Relies on the seeded video contest being second in the list, and waits for its title
        // before tapping 응모하기.
        Account.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContestActivity contests = Robolectric.buildActivity(ContestActivity.class).setup().get();
        RecyclerView list = contests.findViewById(R.id.listView);
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ContestDetailActivity detail = Robolectric.buildActivity(ContestDetailActivity.class, shadowOf(contests).getNextStartedActivity()).setup().get();
        until(() -> "동영상 콘테스트".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
        tap(detail.findViewById(R.id.bottom_regi));
        return detail;
    }

    /** Returns a video file of size bytes from the picker, with its media info and first frame known to the players. */
    static void pickVideo(ContestDetailActivity detail, long size) throws Exception {
        Intent picker = forResult(detail, VideoPhotoActivity.class);
        // The file name includes size, so each size gets its own file. setLength makes a file of
        // exactly that many bytes without writing any content.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walk" + size + ".mp4");
        try (RandomAccessFile f = new RandomAccessFile(clip, "rw")) {
            f.setLength(size);
        }
        // Registers a 3000 ms duration for the file's URI with the media player shadow, and a
        // 300×300 frame at time 100000 with the retriever shadow, so playback and thumbnails find
        // data.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(detail, Uri.fromFile(clip)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(clip.getPath()), 100000, 300, 300, Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("filePath", clip.getPath()));
    }

    @Test
    @Config(shadows = ShadowFFmpegMediaMetadataRetriever.class)
    public void videoIsUploadedThenEnteredAndPlaysFromItsEntry() throws Exception {
        ContestDetailActivity detail = videoContest();
        pickVideo(detail, 2048);
        Dialog nick = ShadowDialog.getLatestDialog();
        ((TextView) nick.findViewById(R.id.editText)).setText("콩이");
        // toastAfter returns the first toast after the tap, which need not be the entry toast, so
        // the entry toast is awaited separately.
        toastAfter(() -> nick.findViewById(R.id.ok).performClick());
        until(() -> "응모 완료!".equals(ShadowToast.getTextOfLatestToast()));

        ContestDetailActivity again = Robolectric.buildActivity(ContestDetailActivity.class, detail.getIntent()).setup().get();
        RecyclerView.ViewHolder entry = row(again, ContestFragment.class, 0);
        assertEquals(View.VISIBLE, entry.itemView.findViewById(R.id.videoLayout).getVisibility());
        entry.itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image).performClick();
        // The entry's image starts a player whose url must be /videos/ followed by a number.
        assertTrue(shadowOf(again).getNextStartedActivity().getStringExtra("url").matches("/videos/\\d+"));
    }

    @Test
    public void videoOver50MBIsRefused() throws Exception {
        ContestDetailActivity detail = videoContest();
        ShadowToast.reset();
        // 51L << 20 is 51 × 1,048,576 = 53,477,376 bytes, just over the 52,428,800 bytes of 50 MB,
        // so the pick is refused with its toast at once.
        pickVideo(detail, 51L << 20);
        assertEquals("동영상 크기가 너무 큽니다.\n50MB가 넘는 동영상은 올릴 수 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventIsEnteredOnceAndListedInMyEntries() throws Exception {
        Account.login();
        EventActivity events = Robolectric.buildActivity(EventActivity.class).setup().get();
        // Row 1 of the event list is the seeded food-trial event; row 0 is not used here.
        RecyclerView.ViewHolder first = row(events, EventListFragment.class, 1);
        assertEquals("사료 체험단 모집", ((TextView) first.itemView.findViewById(R.id.title)).getText().toString());
        first.itemView.performClick();
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, shadowOf(events).getNextStartedActivity()).setup().get();
        until(() -> detail.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.dataLayout).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // With an empty form, ok is refused on the missing name.
        assertEquals("이름을 입력해 주세요.", toastAfter(() -> form.findViewById(R.id.ok).performClick()));
        ((TextView) form.findViewById(R.id.name)).setText("김펫");
        ((TextView) form.findViewById(R.id.phone)).setText("010-0000-0000");
        assertEquals("이벤트에 참여되었습니다.\n감사합니다.", toastAfter(() -> form.findViewById(R.id.ok).performClick()));
        // A second entry for the same event is refused as a repeat, even with the same details
        // filled in.
        detail.findViewById(R.id.dataLayout).performClick();
        ((TextView) form.findViewById(R.id.name)).setText("김펫");
        ((TextView) form.findViewById(R.id.phone)).setText("010-0000-0000");
        assertEquals("이미 참여한적이 있습니다.", toastAfter(() -> form.findViewById(R.id.ok).performClick()));

        // A new event screen's entries tab must list the event.
        EventActivity again = Robolectric.buildActivity(EventActivity.class).setup().get();
        assertEquals("사료 체험단 모집", ((TextView) row(again, EventEntryFragment.class, 0).itemView.findViewById(R.id.title)).getText().toString());
    }

    /** A quiz answered wrong wins nothing; answered right it is won (the 당첨 tab) and its points are saved. */
    @Test
    public void quizIsWonByTheRightAnswerAndItsPointsSaved() throws Exception {
        // Each pass logs in again and answers the quiz with ev_no 2: first wrong, then right. Only
        // the right answer saves the 500 points and the win entry that credits lists.
        for (String answer : new String[] {"사과", "포도"}) {
            Account.login();
            EventDetailActivity quiz = Robolectric.buildActivity(EventDetailActivity.class, new Intent().putExtra("ev_no", 2)).setup().get();
            until(() -> quiz.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
            quiz.findViewById(R.id.dataLayout).performClick();
            Dialog form = ShadowDialog.getLatestDialog();
            ((TextView) form.findViewById(R.id.answer)).setText(answer);
            assertEquals("이벤트에 참여되었습니다.\n감사합니다.", toastAfter(() -> form.findViewById(R.id.ok).performClick()));
            assertEquals(answer.equals("포도") ? java.util.Arrays.asList("총 적립포인트 : 500P", "이벤트 당첨: 반려동물 상식 퀴즈 500P")
                    : java.util.Arrays.asList("총 적립포인트 : 0P"), mc.activity.SaveActivityTest.credits());
        }
        // The win tab then lists the quiz.
        EventActivity events = Robolectric.buildActivity(EventActivity.class).setup().get();
        assertEquals("반려동물 상식 퀴즈", ((TextView) row(events, EventWinFragment.class, 0).itemView.findViewById(R.id.title)).getText().toString());
    }

    /** The weekly ranking asks for its pages as the other lists do: start and limit, 0 and 10 first, then 10 and 10 on scrolling to its end. */
    @Test
    public void weekPrizeAsksForItsPages() throws Exception {
        while (StubServerRule.rows("member").size() < 11) Account.signUp();
        int members = StubServerRule.rows("member").size();
        java.util.Map<String, Object> routes = StubServerRule.routes();
        Object served = routes.get("/members/weekPrize");
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The proxy records each request's start and limit as "start,limit", read through the
        // request's str method found by reflection, and then passes the call on to the original
        // route.
        routes.put("/members/weekPrize", java.lang.reflect.Proxy.newProxyInstance(served.getClass().getClassLoader(), served.getClass().getInterfaces(), (self, m, a) -> {
            java.lang.reflect.Method str = a[0].getClass().getMethod("str", String.class);
            asked.add(str.invoke(a[0], "start") + "," + str.invoke(a[0], "limit"));
            return m.invoke(served, a);
        }));
        try {
            RecyclerView list = Robolectric.buildActivity(WeekPrizeActivity.class).setup().get().findViewById(R.id.listView);
            until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
            assertEquals("0,10", asked.get(0));
            list.scrollBy(0, 100000);
            // The second page brings the list to min(members, 20) rows; with 11 members that is
            // 11. Position 10 must then have view type 1.
            until(() -> asked.size() > 1 && list.getAdapter().getItemCount() == Math.min(members, 20) && list.getAdapter().getItemViewType(10) == 1);
            assertEquals("10,10", asked.get(1));
        } finally {
            // The original route is put back even when an assertion fails, so later tests get
            // normal answers.
            routes.put("/members/weekPrize", served);
        }
    }

    /** A contest's next page of entries that failed (a JSON error body) drops its loading row, and the list asks for that page again. */
    @Test
    public void aFailedNextPageOfEntriesIsAskedAgain() throws Exception {
        java.util.List<Object> added = new java.util.ArrayList<>();
        // Adds 11 entries (ci 90001 to 90011) to contest 1, so a second page starting at 10
        // exists.
        for (int i = 0; i < 11; i++) added.add(StubServerRule.row("{\"ci\":" + (90001 + i) + ",\"contest\":1,\"image\":\"\",\"nick\":\"콩이\",\"writer\":\"w\"}"));
        java.util.Map<String, Object> routes = StubServerRule.routes();
        Object served = routes.get("/contests/getJoinList");
        // Builds a reply with status 500 and a JSON body, loading the server's Reply class by name
        // through the system class loader.
        Object failed = ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer$Reply").getConstructor(int.class, Object.class).newInstance(500, "{\"result\":0}");
        java.util.concurrent.atomic.AtomicInteger nextPages = new java.util.concurrent.atomic.AtomicInteger();
        // Only requests with start 10 are counted. The first of these gets the failing reply, and
        // every other request goes to the original route.
        routes.put("/contests/getJoinList", java.lang.reflect.Proxy.newProxyInstance(served.getClass().getClassLoader(), served.getClass().getInterfaces(), (self, m, a) ->
                "10".equals(a[0].getClass().getMethod("str", String.class).invoke(a[0], "start")) && nextPages.incrementAndGet() == 1 ? failed : m.invoke(served, a)));
        StubServerRule.rows("contestEntry").addAll(added);
        try {
            ContestDetailActivity detail = Robolectric.buildActivity(ContestDetailActivity.class, new Intent().putExtra("contest", 1)).setup().get();
            RecyclerView list = (RecyclerView) row(detail, ContestFragment.class, 0).itemView.getParent();
            until(() -> list.getAdapter().getItemCount() >= 10);
            list.scrollBy(0, 100000);
            // Waits for the failed request and lets its handling finish before scrolling again.
            until(() -> nextPages.get() == 1);
            Account.settle();
            // Scrolling up and back down reaches the end again, which must ask for page 10 a
            // second time.
            list.scrollBy(0, -100000);
            list.scrollBy(0, 100000);
            // The retry must add rows beyond 10 and leave view type 1 on the last row.
            until(() -> nextPages.get() > 1 && list.getAdapter().getItemCount() > 10 && list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == 1);
        } finally {
            StubServerRule.rows("contestEntry").removeAll(added);
            routes.put("/contests/getJoinList", served);
        }
    }

    /** A contest page whose view is made again for the same page (as a pager that keeps its pages does) lists its entries once. */
    @Test
    public void aPageWhoseViewIsMadeAgainListsItsEntriesOnce() throws Exception {
        // Contest 9002 gets a single entry, so any duplicate after the view is remade shows up as
        // a count above 1.
        Object entry = StubServerRule.row("{\"ci\":90101,\"contest\":9002,\"image\":\"\",\"nick\":\"다시 콩이\",\"writer\":\"w\"}");
        StubServerRule.rows("contestEntry").add(entry);
        try {
            ContestDetailActivity detail = Robolectric.buildActivity(ContestDetailActivity.class, new Intent().putExtra("contest", 9002)).setup().get();
            row(detail, ContestFragment.class, 0);
            Fragment page = detail.getSupportFragmentManager().getFragments().stream().filter(ContestFragment.class::isInstance).findFirst().get();
            // Detaching and then attaching the same fragment rebuilds its view without making a
            // new fragment, as a pager that keeps its pages does.
            detail.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
            detail.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
            RecyclerView again = page.getView().findViewById(R.id.listView);
            until(() -> again.getAdapter() != null && again.getAdapter().getItemCount() > 0);
            Account.settle();
            assertEquals(1, again.getAdapter().getItemCount());
        } finally {
            StubServerRule.rows("contestEntry").remove(entry);
        }
    }

    /** A contest's entries fail (a JSON error body) only after its screen was closed: nothing crashes. */
    @Test
    public void entriesFailingAfterTheScreenClosedAreLetGo() throws Exception {
        // The screen is destroyed in the same chain that opens it, so the held entries request
        // fails only after the screen is gone.
        Account.failsAfterLeaving("/contests/getJoinList", () -> Robolectric.buildActivity(ContestDetailActivity.class, new Intent().putExtra("contest", 1)).setup().pause().stop().destroy());
    }

    /** A recommendation fails (a JSON error body) only after its contest screen was closed: nothing crashes. */
    @Test
    public void aRecommendationFailingAfterTheScreenClosedIsLetGo() throws Exception {
        Account.login();
        Object entry = StubServerRule.row("{\"ci\":90102,\"contest\":9002,\"image\":\"\",\"nick\":\"콩이\",\"writer\":\"w\"}");
        StubServerRule.rows("contestEntry").add(entry);
        try {
            // Taps recommend on the single entry and then destroys the screen; the held
            // recommendation request answers only after that.
            Account.failsAfterLeaving("/contests/recommand", () -> {
                org.robolectric.android.controller.ActivityController<ContestDetailActivity> detail = Robolectric.buildActivity(ContestDetailActivity.class, new Intent().putExtra("contest", 9002)).setup();
                row(detail.get(), ContestFragment.class, 0).itemView.performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.recommand).performClick();
                detail.pause().stop().destroy();
            });
        } finally {
            StubServerRule.rows("contestEntry").remove(entry);
        }
    }

    /** The charge screen opens with its embedded offer wall when the hub starts it. */
    @Test
    public void chargeOpens() throws Exception {
        Account.login();
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        assertEquals("충전소", ((TextView) charge.findViewById(R.id.title)).getText().toString());
        // The offer wall is expected as the first child of mainLayout, showing the text NASWall.
        assertEquals("NASWall", ((TextView) ((ViewGroup) charge.findViewById(R.id.mainLayout)).getChildAt(0)).getText().toString());
    }
}
