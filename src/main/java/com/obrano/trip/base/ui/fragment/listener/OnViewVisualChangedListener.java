package com.obrano.trip.base.ui.fragment.listener;

/**
 * fragment的视觉的变动
 */
public interface OnViewVisualChangedListener {
    /**
     * 视觉状态的改变
     */
    enum ViewVisualState {

        /** 前台状态*/
        FOREGROUND,

        /** 后台状态*/
        BACKGROUND,

        /** 异常的状态*/
        UNKNOWN
    }

    /**
     * 不同状态的变化处理
     *
     * @param state 视觉状态
     */
    void onViewVisualChanged(ViewVisualState state);

}
