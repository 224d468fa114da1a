package mc.module;

/**
 * ItemTouchHelperAdapter - RecyclerView 아이템 터치 이벤트 처리 인터페이스
 *
 * 아이템을 드래그하여 순서를 변경하거나, 스와이프하여 삭제할 때 호출되는 콜백 인터페이스이다.
 */
public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    /**
     * position is the index of the item removed by the swipe.
     */
    void onItemDismiss(int position);
}
