/*
 * Exercises the one-to-one chat screen between two logged-in members against the stub server. The
 * room helper opens ChatActivity with the extras the class comment lists. The first test sends a
 * text, then a photo through the album and crop screens, whose results are fed back by hand, and
 * reopens the room as the other member to read both. The second test delivers a chat-update
 * broadcast without a type and checks that it is listed as text.
 */
package mc.activity.chat;

import static mc.SocialTests.*;
import static mc.activity.Account.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import mc.StubServerRule;
import mc.activity.Account;
import mc.album.PhotoActivity;
import mc.dogcat.R;
import mc.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Chat opened as the friend list opens it (trade -1, targetMb, first -10): a text and a photo. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * targetMb is the other member's number, parsed from the account's string no.
     */
    private static ChatActivity room(Account with) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("trade", -1).putExtra("targetMb", Integer.parseInt(with.no)).putExtra("first", -10);
        return Robolectric.buildActivity(ChatActivity.class, open).setup().get();
    }

    @Test
    public void textAndPhotoReachTheOtherMember() throws Exception {
        Account kong = Account.login(nick("kong"));
        // dubu logs in last and writes the messages; kong is the other member of the room.
        Account dubu = Account.login(nick("dubu"));
        // Granting camera and storage lets the photo button go straight on to the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Utils.createAppDirectories(); // as the hub does when it starts
        ChatActivity chat = room(kong);
        ((EditText) chat.findViewById(R.id.msgText)).setText("안녕하세요");
        click(chat.findViewById(R.id.msgSend));
        // loaded waits until the chat list has been filled after the send.
        loaded(chat.findViewById(R.id.listView));

        click(chat.findViewById(R.id.photo));
        // The photo button starts the album for a result rather than a plain activity.
        IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(PhotoActivity.class.getName(), album.intent.getComponent().getClassName());
        // A 40 by 30 JPEG written to the cache directory serves as the album's picked photo.
        File picture = new File(chat.getCacheDir(), "dog.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the album's request with code 101 and the photo's path under photo, which makes
        // the chat start the cropper next.
        shadowOf(chat).receiveResult(album.intent, 101, new Intent().putExtra("photo", picture.getPath()));
        IntentForResult crop = shadowOf(chat).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // Runs the cropper on the chat's intent and hands its result code and intent back,
        // completing the round trip.
        shadowOf(chat).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Two entries, the text and the uploaded photo, show that both were sent.
        until(() -> chat.chatList.size() == 2);

        // Switches the session to kong and opens the room with dubu, so the messages are read from
        // the receiving side.
        kong.use();
        ChatActivity other = room(dubu);
        loaded(other.findViewById(R.id.listView));
        assertEquals(12, other.chatList.get(0).type); // newest first: the photo, then the text
        // The uploaded photo is referred to by a URL under the server's files path.
        assertTrue(other.chatList.get(0).image.startsWith("https://server.example:40398/files/"));
        assertEquals("안녕하세요", other.chatList.get(1).text);
        assertEquals(1, other.adapter.getItemViewType(1)); // the other member's side
    }

    @Test
    public void aChatUpdateWithoutTypeIsShownAsText() throws Exception {
        Account kong = Account.login(nick("kong"));
        Account.login(nick("dubu"));
        ChatActivity chat = room(kong);
        ((EditText) chat.findViewById(R.id.msgText)).setText("안녕");
        click(chat.findViewById(R.id.msgSend));
        until(() -> chat.chatList.size() == 1);
        // trade and targetMb arrive as strings here, and no type extra is given.
        LocalBroadcastManager.getInstance(chat).sendBroadcast(new Intent("chat-update")
                .putExtra("trade", "-1").putExtra("targetMb", kong.no).putExtra("content", "반가워요"));
        until(() -> chat.chatList.size() == 2);
        // The broadcast's content is listed first, as the newest entry, in the text field.
        assertEquals("반가워요", chat.chatList.get(0).text);
    }
}
