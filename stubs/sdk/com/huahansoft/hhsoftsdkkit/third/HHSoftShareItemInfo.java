// Stand-in for the maker's SDK class HHSoftShareItemInfo (com.huahansoft.hhsoftsdkkit.third): one target in the
// share window (type 0 WeChat, 1 timeline, 2 QQ, 3 QZone).
package com.huahansoft.hhsoftsdkkit.third;

public class HHSoftShareItemInfo {

    private final int type;
    private final int nameRes;
    private final int iconRes;

    public HHSoftShareItemInfo(int type, int index, int nameRes, int iconRes) {
        this.type = type;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public int getType() {
        return type;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
