/*
 * Connects the activity to its layout: it assigns the title, editable title and list views to the
 * activity's fields and routes taps on the list, camera, main area and next views to the
 * activity's single onClick, which tells them apart by view id. Each lookup throws, naming the
 * quoted field or method, if the layout lacks that id. The debouncing listeners drop a tap that
 * comes right after one already being handled, so a quick double tap does not, for example, start
 * the next screen twice.
 */
package mc.activity.temp.send;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mc.dogcat.R;

public class TempSendWriteActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity and each view that was given a click listener.
     */
    private TempSendWriteActivity target;
    private View listView;
    private View cameraView;
    private View mainLayoutView;
    private View nextView;

    @UiThread
    public TempSendWriteActivity_ViewBinding(TempSendWriteActivity target, View source) {
        this.target = target;

        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mInfoTitleTV = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'mInfoTitleTV'", TextView.class);
        // The list is both a field and a click target, so it is looked up once and then cast to
        // RecyclerView, and a view of the wrong class fails here with an error naming the field.
        View listSource = Utils.findRequiredView(source, R.id.listView, "field 'mListRV' and method 'onClick'");
        target.mListRV = Utils.castView(listSource, R.id.listView, "field 'mListRV'", RecyclerView.class);
        listView = listSource;
        listSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View cameraSource = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
        cameraView = cameraSource;
        cameraSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View mainLayoutSource = Utils.findRequiredView(source, R.id.mainLayout, "method 'onClick'");
        mainLayoutView = mainLayoutSource;
        mainLayoutSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View nextSource = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
        nextView = nextSource;
        nextSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        
    }
}
