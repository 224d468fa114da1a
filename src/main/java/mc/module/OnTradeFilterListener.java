/*
 * One callback carries the whole filter at once: region, price and age ranges, the race choice
 * with its list, neuter, gender, and the dog, cat and other values.
 */
package mc.module;

import java.util.ArrayList;

import mc.vo.FilterVO;

/**
 * Receives the trade filter chosen in TradeFilterDialog.
 */
public interface OnTradeFilterListener {
    void onFilterApplied(String sido, String gugun, int startPrice, int endPrice, int race, int neuter,
                         int gender, int startAge, int endAge, ArrayList<FilterVO> raceList,
                         int dog, int cat, int other);
}
