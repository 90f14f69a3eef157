// Stand-in for the maker's SDK class TopViewConfig (com.huahansoft.hhsoftsdkkit.model): the style of the default
// title bar.
package com.huahansoft.hhsoftsdkkit.model;

public class TopViewConfig {
    /** Title size in sp. */
    public int titleSize = 18;
    public String titleColor = "#323232";
    public String lineColor = "#F7F7F7";
    /** Divider height in px. */
    public int lineHeight = 1;
    public int backIcon;
    public String backgroundColor = "#FFFFFF";
}
