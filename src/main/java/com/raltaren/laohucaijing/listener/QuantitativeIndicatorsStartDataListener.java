package com.raltaren.laohucaijing.listener;

/**
 * 请求量化指标排行数据
 */

public interface QuantitativeIndicatorsStartDataListener {
    /**
     * Requests ranking data for one filter. Only 0, 1 and 2 are defined values.
     */
    void startPostData(int additionCondition);//additionCondition 0 全部  1 增持  2 减持
}
