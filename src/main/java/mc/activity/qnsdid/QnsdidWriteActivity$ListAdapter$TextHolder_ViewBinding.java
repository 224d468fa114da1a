/*
 * Sets a TextHolder's edit field and its top and bottom strips from the row view by id, when
 * ButterKnife.bind runs in the holder's constructor, so the TextWatcher added right after has an
 * edit field; unbind does nothing and leaves the fields set.
 */
package mc.activity.qnsdid;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class QnsdidWriteActivity$ListAdapter$TextHolder_ViewBinding implements Unbinder {
    @UiThread
    public QnsdidWriteActivity$ListAdapter$TextHolder_ViewBinding(QnsdidWriteActivity.ListAdapter.TextHolder target, View source) {
        target.editET = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editET'", EditText.class);
        target.topLayout = Utils.findRequiredView(source, R.id.top, "field 'topLayout'");
        target.bottomLayout = Utils.findRequiredView(source, R.id.bottom, "field 'bottomLayout'");
    }

    @Override
    public void unbind() {
    }
}
