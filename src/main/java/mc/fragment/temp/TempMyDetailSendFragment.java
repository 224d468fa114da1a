/*
 * Reuses the receive-side fragment and only swaps the constants that choose the side: the side
 * name, request type 0, the response key of the list, and the two activities that a row and an
 * accepted request open. create builds the instance the same way the receive side does, so the
 * inherited screen runs unchanged for send posts.
 */
package mc.fragment.temp;

import android.view.LayoutInflater;

import mc.activity.temp.send.TempDoingSendActivity;
import mc.activity.temp.send.TempInfoSendActivity;
import mc.module.OnHttpLoading;
import mc.module.OnRecyclerViewScrollListener;

/**
 * My temporary care, send side: the receive twin's list and request dialog over the member's send
 * posts. A row opens TempInfoSendActivity, an accepted request TempDoingSendActivity.
 */
public class TempMyDetailSendFragment extends TempMyDetailReceiveFragment {

    /**
     * The inflater and scroll listener are kept only in fields, not in arguments, as in the
     * receive twin's newInstance.
     */
    public static TempMyDetailSendFragment create(LayoutInflater inflater, OnRecyclerViewScrollListener scrollListener, OnHttpLoading httpListener) {
        TempMyDetailSendFragment fragment = new TempMyDetailSendFragment();
        fragment.inflater = inflater;
        fragment.scrollListener = scrollListener;
        return fragment;
    }

    /**
     * These five overrides are everything the send side changes; requests, rows and the dialog are
     * inherited.
     */
    @Override
    protected String side() { return "Send"; }

    @Override
    protected int requestType() { return 0; }

    @Override
    protected String listKey() { return "sList"; }

    @Override
    protected Class<?> infoActivity() { return TempInfoSendActivity.class; }

    @Override
    protected Class<?> doingActivity() { return TempDoingSendActivity.class; }
}
