/*
 * Connects the profile layout to MyInfoActivity: seven views become fields, and eight views send
 * their taps to the single onClick. Any missing id or mismatched view type makes the bind throw
 * when the screen is bound.
 */
package mc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

/**
 * Binds MyInfoActivity's views by id and sends every click to onClick, which tells them apart by
 * view id. The image is both a field and a click target.
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mImageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageIV' and method 'onClick'", ImageView.class);
    target.mIdTV = Utils.findRequiredViewAsType(source, R.id.id, "field 'mIdTV'", TextView.class);
    target.mNickTV = Utils.findRequiredViewAsType(source, R.id.nick, "field 'mNickTV'", TextView.class);
    target.mEmailTV = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailTV'", TextView.class);
    // The introduction is the only editable field; the other values are plain text views.
    target.mIntroduceET = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'mIntroduceET'", EditText.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTV'", TextView.class);
    // Back, six change layouts and the image itself; onClick receives the tapped view, and from it
    // the id.
    int[] clicks = {R.id.back, R.id.profilePhotoChangeLayout, R.id.pwdChangeLayout, R.id.signOutLayout,
        R.id.emailChangeLayout, R.id.introduceChangeLayout, R.id.image, R.id.phoneChangeLayout};
    for (int id : clicks) {
      Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
  }
}
