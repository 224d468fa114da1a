/*
 * Shows one Firebase chat room as a list of "writer: message" lines and posts new messages to it.
 * The launch intent's "type" extra picks the user's side: 0 means cat writing to dog, and any
 * other value means dog writing to cat. After a one-time read of the CatRoom node, a child
 * listener on Cat/chat/room_1 appends the room's existing messages and then each new one.
 * onDestroy detaches that listener, and the destroyed flag stops it from being attached if the
 * read finishes after the screen is gone. send writes each message under the same path, keyed by
 * its timestamp.
 */
package mc.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Date;

import mc.dogcat.R;
import mc.utils.Utils;

public class TestChatActivity extends Activity {

    @BindView(R.id.msg) protected EditText mMsgET;
    @BindView(R.id.list) protected ListView mListVIew;
    ArrayAdapter adapter;

    public String myAnimal = "";
    public String otherAnimal = "";

    private FirebaseDatabase database;
    private DatabaseReference rootRef;
    private ChildEventListener chatListener;
    /**
     * Set in onDestroy and checked in the asynchronous read callback, so no listener is attached
     * once the activity is being torn down.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_chat);
        // Firebase is initialized before getInstance below. The views are bound later by
        // ButterKnife.bind, so mMsgET and mListVIew are usable only after that call.
        FirebaseApp.initializeApp(getApplicationContext());
        database = FirebaseDatabase.getInstance();
        rootRef = database.getReference();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Utils.logDebug("Type = " + intent.getIntExtra("type", 0));
        int type = intent.getIntExtra("type", 0);
        if (type == 0) {
            myAnimal = "cat";
            otherAnimal = "dog";
        } else {
            myAnimal = "dog";
            otherAnimal = "cat";
        }
        // Starts with no items; onChildAdded appends one formatted line per message.
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1,
                android.R.id.text1);
        mListVIew.setAdapter(adapter);

        rootRef.child("CatRoom").getRef().addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (destroyed) {
                    return;
                }
                // The listener is kept in chatListener so that onDestroy can remove this same
                // instance from the same path.
                FirebaseDatabase.getInstance().getReference().child("Cat").child("chat").child("room_1").addChildEventListener(chatListener = new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        ChatVO chatModel = dataSnapshot.getValue(ChatVO.class); //채팅메시지 데이터

                        String text = chatModel.writer + ": " + chatModel.message;

                        adapter.add(text);
                        // Scrolls toward the newest appended line.
                        mListVIew.smoothScrollToPosition(adapter.getCount());
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        if (chatListener != null) {
            FirebaseDatabase.getInstance().getReference().child("Cat").child("chat").child("room_1").removeEventListener(chatListener);
            chatListener = null;
        }
        super.onDestroy();
    }

    /**
     * Wired to the send button through TestChatActivity_ViewBinding. Builds a ChatVO from the
     * typed text with the current time in milliseconds. After a one-time read of CatRoom, it
     * writes the message to Cat/chat/room_1 under a key made from that timestamp.
     */
    @OnClick protected void send(){
        String text = mMsgET.getText().toString();
        Date d = new Date();
        final ChatVO chat = new ChatVO(myAnimal, otherAnimal, myAnimal, otherAnimal, text, d.getTime());

        rootRef.child("CatRoom").getRef().addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                dataSnapshot.getChildren();
                // The child listener on this same path then delivers the message back, so the
                // sender's own line appears through onChildAdded rather than being added directly.
                rootRef.child("Cat").child("chat").child("room_1").child(String.valueOf(chat.timestamp)).setValue(chat);
            }
        });
    }
}
