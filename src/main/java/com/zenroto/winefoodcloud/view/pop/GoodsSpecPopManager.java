/*
 * Drives a spec picker for one goods item through a single shared instance. show() reads any spec
 * values already flagged as selected and builds the adapter, whose click listener routes back to
 * selectSpec. Each tap rewrites the select flags inside the caller's spec list. findRow derives
 * the matching stock row from those flags, so the flags, positionMap and nameMap must move
 * together. The stepper and the confirm button read that row for the stock limit. Confirm hands
 * the joined value names and the row's two spec value ids to the callback.
 */
package com.zenroto.winefoodcloud.view.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.GoodsDetailInfo;

import app.adapter2.GoodsSpecAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Opens the goods spec popup: one value per spec group, the price, stock and image of the matching
 * stock row, and a quantity stepper limited by that stock. The ids handed back are the chosen
 * first and second spec value ids (stockId, priceId).
 */
public class GoodsSpecPopManager {

    /**
     * onSpecSelected fires on each value tap. onCartConfirm fires only from the confirm button,
     * once every group is chosen and the row's stock covers num.
     */
    public interface SpecSelectCallback {
        void onSpecSelected(Map<Integer, Integer> selectedPositionMap, Map<Integer, String> selectedNameMap,
                            int priceId, int stockId, int num);

        void onCartConfirm(String selectSpecText, int stockId, int priceId, int num,
                           List<GoodsDetailInfo.LsStockPriceDTO> specs);
    }

    /**
     * There is one shared instance, so callback, the defaults, num and numView belong to whichever
     * popup show() opened last.
     */
    private static final GoodsSpecPopManager instance = new GoodsSpecPopManager();

    private SpecSelectCallback callback;
    private String defaultImg;
    private double defaultPrice;
    private int defaultStock;
    /**
     * This is the stepper quantity. It is at least 1 after show() and is clamped down to the row
     * stock when that stock is positive.
     */
    private int num;
    private TextView numView;

    private GoodsSpecPopManager() {
    }

    public static GoodsSpecPopManager getInstance() {
        return instance;
    }

    public void show(Context context, String sourceImg, double memberPrice, int selectNum, int stockNum,
                     List<GoodsDetailInfo.LsSpeDTO> specs, List<GoodsDetailInfo.LsStockPriceDTO> stockPrices,
                     SpecSelectCallback callback) {
        this.callback = callback;
        this.defaultImg = sourceImg;
        this.defaultPrice = memberPrice;
        this.defaultStock = stockNum;
        // A selectNum of 0 or less starts the stepper at 1.
        this.num = Math.max(1, selectNum);

        GoodsSpecPop pop = new GoodsSpecPop(context);
        ImageView imageView = pop.findViewById(R.id.iv_image);
        TextView priceView = pop.findViewById(R.id.tv_price);
        TextView stockView = pop.findViewById(R.id.tv_stock);
        TextView specView = pop.findViewById(R.id.tv_spec);
        RecyclerView specList = pop.findViewById(R.id.rv_spec);
        // numView is kept in a field because showSelection and the stepper lambdas write to it.
        numView = pop.findViewById(R.id.tv_count);

        // The selection kept in the spec values from an earlier opening is shown again.
        Map<Integer, Integer> positionMap = new HashMap<>();
        Map<Integer, String> nameMap = new HashMap<>();
        // If a group has more than one value flagged, the last flagged one wins in both maps.
        for (int i = 0; i < specs.size(); i++) {
            List<GoodsDetailInfo.LsSpeDTO.LsSpeValueDTO> values = specs.get(i).getLsSpeValue();
            for (int j = 0; values != null && j < values.size(); j++) {
                if (values.get(j) != null && values.get(j).isSelect()) {
                    positionMap.put(i, j);
                    nameMap.put(i, values.get(j).getSpecificationValueName());
                }
            }
        }

        GoodsSpecAdapter adapter = new GoodsSpecAdapter(specs);
        // The listener gets these same maps and views, so taps update exactly what the confirm
        // button later reads.
        adapter.setSpecValueListener(new SpecValueClickListener(this, specs, nameMap, positionMap, stockPrices,
                adapter, context, specView, stockView, priceView, imageView));
        specList.setLayoutManager(new LinearLayoutManager(context));
        specList.setAdapter(adapter);
        // Paints the opening price, stock, image and text, and may already clamp num to the row
        // stock.
        showSelection(specs, nameMap, stockPrices, context, specView, stockView, priceView, imageView);

        pop.findViewById(R.id.iv_close).setOnClickListener(v -> pop.dismiss());
        // The minus button stops at 1.
        pop.findViewById(R.id.iv_cut).setOnClickListener(v -> {
            if (num > 1) {
                num--;
                numView.setText(String.valueOf(num));
            }
        });
        pop.findViewById(R.id.iv_add).setOnClickListener(v -> {
            GoodsDetailInfo.LsStockPriceDTO row = findRow(specs, stockPrices);
            // Until a row matches, the limit is the stock passed to show(). For example, with
            // stock 3 and num 3, a tap shows the toast instead of going to 4.
            if (num < (row == null ? defaultStock : row.getStock())) {
                num++;
                numView.setText(String.valueOf(num));
            } else {
                DialogUtils.getInstance().showToast(context, "库存不足");
            }
        });
        pop.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            GoodsDetailInfo.LsStockPriceDTO row = findRow(specs, stockPrices);
            // positionMap fills only from values flagged on show() or from taps. Confirm needs an
            // entry for every group plus a matching row.
            if (positionMap.size() < specs.size() || row == null) {
                DialogUtils.getInstance().showToast(context, "请选择规格");
                return;
            }
            // showSelection leaves num alone when a row has stock 0, so such a row is stopped
            // here.
            if (row.getStock() < num) {
                DialogUtils.getInstance().showToast(context, "库存不足");
                return;
            }
            // The row's first spec value id fills the stockId slot and the second fills priceId,
            // in the interface's parameter order.
            callback.onCartConfirm(joinNames(specs.size(), nameMap), row.getFirstSpecValueId(),
                    row.getSecondSpecValueId(), num, stockPrices);
            pop.dismiss();
        });
        pop.showPopupWindow();
    }

    /**
     * A tap on value valueIndex of group groupIndex: that value becomes the group's only selected
     * one, and the price, stock, image and selected text follow.
     */
    public void selectSpec(List<GoodsDetailInfo.LsSpeDTO> specs, Map<Integer, String> nameMap,
                           Map<Integer, Integer> positionMap, List<GoodsDetailInfo.LsStockPriceDTO> stockPrices,
                           GoodsSpecAdapter adapter, Context context, TextView specView, TextView stockView,
                           TextView priceView, ImageView imageView, int groupIndex, int valueIndex) {
        // Unlike show(), this expects the group's value list to be non-null and valueIndex to be
        // in range. The flags are rewritten in place because findRow reads only the flags.
        List<GoodsDetailInfo.LsSpeDTO.LsSpeValueDTO> values = specs.get(groupIndex).getLsSpeValue();
        for (int j = 0; j < values.size(); j++) {
            if (values.get(j) != null) {
                values.get(j).setSelect(j == valueIndex);
            }
        }
        positionMap.put(groupIndex, valueIndex);
        nameMap.put(groupIndex, values.get(valueIndex).getSpecificationValueName());
        // Only the tapped group's item is rebound.
        adapter.notifyItemChanged(groupIndex);
        GoodsDetailInfo.LsStockPriceDTO row = showSelection(specs, nameMap, stockPrices, context,
                specView, stockView, priceView, imageView);
        if (callback != null) {
            // The second id is passed as priceId and the first as stockId. With no matching row,
            // both are 0.
            callback.onSpecSelected(positionMap, nameMap, row == null ? 0 : row.getSecondSpecValueId(),
                    row == null ? 0 : row.getFirstSpecValueId(), num);
        }
    }

    private GoodsDetailInfo.LsStockPriceDTO showSelection(List<GoodsDetailInfo.LsSpeDTO> specs,
                                                          Map<Integer, String> nameMap,
                                                          List<GoodsDetailInfo.LsStockPriceDTO> stockPrices,
                                                          Context context, TextView specView, TextView stockView,
                                                          TextView priceView, ImageView imageView) {
        // Without a matching row, the stock, price and image passed to show() are used. A row with
        // an empty image also falls back to the default image.
        GoodsDetailInfo.LsStockPriceDTO row = findRow(specs, stockPrices);
        int stock = row == null ? defaultStock : row.getStock();
        double price = row == null ? defaultPrice : row.getGoodsPrice();
        String img = row == null || TextUtils.isEmpty(row.getSpecImg()) ? defaultImg : row.getSpecImg();
        // num is clamped down to the stock. For example, num 5 with stock 3 becomes 3, while a
        // stock of 0 leaves num unchanged.
        if (num > stock && stock > 0) {
            num = stock;
        }
        numView.setText(String.valueOf(num));
        // Locale.US keeps a dot decimal, so 12.5 shows as ¥12.50.
        priceView.setText(String.format(Locale.US, "¥%.2f", price));
        stockView.setText("库存" + stock + "件");
        specView.setText(nameMap.isEmpty() ? "请选择规格" : "已选：" + joinNames(specs.size(), nameMap));
        ImageLoader.loadImage(context, 0, img, imageView);
        return row;
    }

    /**
     * The stock row whose first and second spec value ids are the selected values of the first two
     * groups (0 for a group that is absent), or null while a group is still unselected.
     */
    private static GoodsDetailInfo.LsStockPriceDTO findRow(List<GoodsDetailInfo.LsSpeDTO> specs,
                                                           List<GoodsDetailInfo.LsStockPriceDTO> stockPrices) {
        int[] ids = new int[2];
        // Only the first two groups are matched. With one group, ids[1] stays 0, so only rows
        // whose second id is 0 can match.
        for (int i = 0; i < specs.size() && i < 2; i++) {
            ids[i] = -1;
            List<GoodsDetailInfo.LsSpeDTO.LsSpeValueDTO> values = specs.get(i).getLsSpeValue();
            for (int j = 0; values != null && j < values.size(); j++) {
                if (values.get(j) != null && values.get(j).isSelect()) {
                    ids[i] = values.get(j).getSpecificationValueID();
                }
            }
            // -1 marks a group with no flagged value, so the lookup ends with null.
            if (ids[i] == -1) {
                return null;
            }
        }
        // The first row whose ids both match is returned.
        for (GoodsDetailInfo.LsStockPriceDTO row : stockPrices) {
            if (row != null && row.getFirstSpecValueId() == ids[0] && row.getSecondSpecValueId() == ids[1]) {
                return row;
            }
        }
        return null;
    }

    /**
     * Joins the chosen names in group order with single spaces and skips groups without a name.
     * With 3 groups and names {0: "Red", 2: "L"}, the result is "Red L".
     */
    private static String joinNames(int groupCount, Map<Integer, String> nameMap) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < groupCount; i++) {
            if (nameMap.get(i) != null) {
                text.append(text.length() == 0 ? "" : " ").append(nameMap.get(i));
            }
        }
        return text.toString();
    }
}
