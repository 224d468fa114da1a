/*
 * Its parameters match those of AdapterView.OnItemClickListener's callback.
 */
package mc.module;

import android.view.View;
import android.widget.AdapterView;

/**
 * Told when a day cell of the calendar month grid is tapped.
 */
public interface OnDataSelectionListener {
    void onItemSelected(AdapterView parent, View view, int position, long id);
}
