package com.pelnoro.bjcp.view.sz.ui;

/**
 * Receives CalculateSpinner selections, including the spinner's initial one.
 */
public interface SpinnerItemListener {
    /**
     * 选择项目完毕回调
     *  @param index  选择的索引，从0开始
     */
    void onSelected(int index);
}
