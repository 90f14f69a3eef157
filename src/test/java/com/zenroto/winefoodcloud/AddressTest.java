/*
 * Drives the address screens under Robolectric for a logged-in user: the address list, adding and
 * editing through AddAddressActivity, and the region picker ChooseRegionActivity that is walked
 * level by level. Tests start from openList or logIn. openList stores the user token that
 * serverAddress and the direct post calls use to read back what the app saved. walk and rowOf find
 * region rows by their visible text, so the tests depend on the exact names the server returns.
 */
package com.zenroto.winefoodcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenroto.winefoodcloud.activity.AddAddressActivity;
import com.zenroto.winefoodcloud.activity.AddressActivity;
import com.zenroto.winefoodcloud.activity.ChooseRegionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends ShopTestBase {
    /**
     * Set by openList. serverAddress reads it, so serverAddress only works after openList has run
     * in the same test.
     */
    private String token;

    /**
     * Logs in, opens the list and waits until the 望京SOHO T1 row has loaded, so callers act on a
     * filled list.
     */
    private AddressActivity openList() {
        token = logIn().getUserToken();
        AddressActivity list = start(AddressActivity.class, new Intent());
        waitFor(() -> shows(list, "望京SOHO T1"));
        return list;
    }

    /**
     * Reads the user's addresses from the server and returns the first whose addressDetail equals
     * detail exactly, or null if none does. Callers dereference the result directly, so an address
     * that was not saved ends the test with a NullPointerException.
     */
    private JsonObject serverAddress(String detail) {
        for (JsonElement a : post("useraddresslist", "user_token", token).getAsJsonArray()) {
            if (detail.equals(a.getAsJsonObject().get("addressDetail").getAsString())) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** Taps the region rows in turn, each after its level has loaded; returns the finished walk. */
    private ChooseRegionActivity walk(Intent intent, String... names) {
        ChooseRegionActivity region = start(ChooseRegionActivity.class, intent);
        View screen = region.getWindow().getDecorView();
        for (String name : names) {
            // Each level loads asynchronously, so the next name's row is awaited before it is
            // clicked; clicking earlier would dereference null.
            waitFor(() -> rowOf(screen, name) != null);
            rowOf(screen, name).performClick();
        }
        // After the last name the picker must have finished itself, so too few names for the mode
        // fail here.
        assertTrue(region.isFinishing());
        return region;
    }

    /**
     * Depth-first search that returns the parent of the first TextView whose text equals name, or
     * null if there is none. For a row layout holding a TextView reading 河南省, the layout is
     * returned and then clicked.
     */
    private static View rowOf(View v, String name) {
        if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
            return (View) v.getParent();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View row = rowOf(((ViewGroup) v).getChildAt(i), name);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /**
     * The cast throws if id is not an EditText.
     */
    private void type(AddAddressActivity add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    @Test
    public void theListShowsTheDefaultFirstAndDeletes() {
        AddressActivity list = openList();
        // 经三路15号院2号楼 is the default and shows its badge. Deleting the other row through rl_right
        // must leave exactly one address on the server.
        assertTrue(near("经三路15号院2号楼", R.id.tv_default).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, near("望京SOHO T1", R.id.tv_default).getVisibility());
        clickNear("望京SOHO T1", R.id.rl_right);
        waitFor(() -> !shows(list, "望京SOHO T1"));
        assertEquals(1, post("useraddresslist", "user_token", token).getAsJsonArray().size());
    }

    @Test
    public void addingWalksTheRegionsDownToTheLastLevelAndSaves() {
        AddressActivity list = openList();
        clickText(list, "新增收货地址");
        AddAddressActivity add = follow(list, AddAddressActivity.class);
        assertTrue(shows(add, "添加地址"));
        // Each confirm tap stops at the first check that fails, so the toasts follow the form's
        // order: name, phone, region, then detail.
        add.findViewById(R.id.tv_config).performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "李四");
        // A seven-digit phone fails the phone check, while the eleven-digit one set next passes
        // it.
        type(add, R.id.et_phone, "1390000");
        add.findViewById(R.id.tv_config).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13900000009");
        add.findViewById(R.id.tv_config).performClick();
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tv_address).performClick();
        // The picker is started for a result. Its request intent is peeked so returnResult can
        // answer it, then the started intent is consumed to launch the walk.
        Intent pick = shadowOf(add).peekNextStartedActivityForResult().intent;
        ChooseRegionActivity region = walk(shadowOf(add).getNextStartedActivity(), "河南省", "洛阳市", "西工区");
        returnResult(add, pick, region);
        assertTrue(shows(add, "河南省 洛阳市 西工区"));
        add.findViewById(R.id.tv_config).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_address, "中州路8号");
        add.findViewById(R.id.tv_config).performClick();
        waitFor(add::isFinishing);

        JsonObject saved = serverAddress("中州路8号");
        // The server joins the region names without spaces, while the form shows them separated.
        // isDefault stays 0 because cb_select was never tapped.
        assertEquals("河南省洛阳市西工区", saved.get("cityName").getAsString());
        assertEquals("0", saved.get("isDefault").getAsString());
        waitFor(() -> shows(list, "河南省洛阳市西工区中州路8号"));
    }

    @Test
    public void editingLoadsTheAddressAndMakingItDefaultLeavesOneDefault() {
        AddressActivity list = openList();
        clickNear("望京SOHO T1", R.id.rl_edit);
        AddAddressActivity edit = follow(list, AddAddressActivity.class);
        EditText detail = edit.findViewById(R.id.et_address);
        // The edit form fills its fields from the server asynchronously, so the old detail is
        // awaited before it is overwritten.
        waitFor(() -> "望京SOHO T1".equals(detail.getText().toString()));
        assertTrue(shows(edit, "编辑地址") && shows(edit, "确认修改"));
        detail.setText("望京SOHO T2");
        // Ticking cb_select makes the edited address the default, and the former default must then
        // read 0, leaving one default.
        edit.findViewById(R.id.cb_select).performClick();
        edit.findViewById(R.id.tv_config).performClick();
        waitFor(edit::isFinishing);

        assertEquals("1", serverAddress("望京SOHO T2").get("isDefault").getAsString());
        assertEquals("0", serverAddress("经三路15号院2号楼").get("isDefault").getAsString());
        waitFor(() -> shows(list, "望京SOHO T2"));
        assertEquals(View.VISIBLE, near("望京SOHO T2", R.id.tv_default).getVisibility());
    }

    @Test
    public void theRegionWalkStopsWhereEachModeSays() {
        logIn();
        // Mode 1 stops at districts, so three taps finish it. The region string ends with a space
        // after each name.
        Intent districts = new Intent().putExtra("type", "1");
        Intent result = shadowOf(walk(districts, "河南省", "郑州市", "金水区")).getResultIntent();
        assertEquals(110101, result.getIntExtra("districtId", 0));
        assertEquals("河南省 郑州市 金水区 ", result.getStringExtra("region"));

        // Mode 3 goes one level further, to streets, and returns both ids as int extras.
        Intent streets = new Intent().putExtra("type", "3");
        result = shadowOf(walk(streets, "河南省", "郑州市", "金水区", "花园路街道")).getResultIntent();
        assertEquals(110101, result.getIntExtra("districtId", 0));
        assertEquals(11010102, result.getIntExtra("streetId", 0));

        // Mode 2 starts at the street level of the given district (layer 4), so one tap finishes
        // it. Unlike mode 3, it returns streetId as a String.
        Intent street = new Intent().putExtra("type", "2").putExtra("layer_id", 4).putExtra("province_id", 11)
                .putExtra("city_id", 1101).putExtra("district_id", 110102);
        result = shadowOf(walk(street, "淮河路街道")).getResultIntent();
        assertEquals("11010201", result.getStringExtra("streetId"));
        assertEquals("淮河路街道", result.getStringExtra("street"));
    }
}
