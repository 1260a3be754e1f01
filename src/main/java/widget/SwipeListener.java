package widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Progress of a swipe on a list item: while it moves, when it is swiped away, and when the swipe
 * gesture ends.
 */
public interface SwipeListener {

    /**
     * progress tracks the swipe as the item moves.
     */
    void onSwipeTo(RecyclerView.ViewHolder viewHolder, float progress);

    void onSwiped(int position, int direction);

    /**
     * Called when the gesture ends, whether or not the item was swiped away.
     */
    void onSwipedEnd();
}
