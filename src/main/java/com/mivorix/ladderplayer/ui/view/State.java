/*
 * Three menu states: opened left, opened right, or closed.
 */
package com.mivorix.ladderplayer.ui.view;

public enum  State {
    /**
     * 菜单栏向左边展开
     */
    LEFTOPEN,
    /**
     * 菜单栏向右边展开
     */
    RIGHTOPEN,
    /**
     * 菜单栏关闭
     */
    CLOSE
}
