/*
 * The default methods forward each list event to its other name, so an implementer of either pair
 * receives the event. An implementer of neither pair silently ignores it.
 */
package mc.module;

import mc.vo.CommentVO;

/**
 * Told by a comment list when a comment is tapped and when a comment was registered. The comment
 * lists call onCommentSelected and onCommentRefresh; some screens implement the same two events
 * as onCommentClick and onRegiFinish.
 */
public interface OnCommentListener {
    default void onCommentSelected(CommentVO comment, int position) {
        onCommentClick(comment, position);
    }

    default void onCommentRefresh() {
        onRegiFinish();
    }

    default void onCommentClick(CommentVO comment, int position) {
    }

    default void onRegiFinish() {
    }
}
