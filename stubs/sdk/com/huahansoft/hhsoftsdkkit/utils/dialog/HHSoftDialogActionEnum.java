// Stand-in for the maker's SDK class HHSoftDialogActionEnum (com.huahansoft.hhsoftsdkkit.utils.dialog): which
// dialog button was pressed.
package com.huahansoft.hhsoftsdkkit.utils.dialog;

public enum HHSoftDialogActionEnum {
    POSITIVE, NEGATIVE
}
