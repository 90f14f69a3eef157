/*
 * Renders each specification group of a goods detail as a title plus a FlexboxLayout of value tags
 * inflated from spec_item. The tags are rebuilt from scratch on each bind. Selected values get the
 * blue frame and color; the others get the gray ones. A tap on a tag reports the group's adapter
 * position and the value's index to OnSpecValueClickListener. The adapter does not change
 * selection itself, so the caller must update isSelect and rebind.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.GoodsDetailInfo;

import java.util.List;

public class GoodsSpecAdapter extends BaseQuickAdapter<GoodsDetailInfo.LsSpeDTO, BaseViewHolder> {
    public GoodsSpecAdapter(List<GoodsDetailInfo.LsSpeDTO> data) {
        super(R.layout.goods_spec_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsDetailInfo.LsSpeDTO item) {
        Context context = getContext();
        helper.setText(R.id.tv_title, item.getSpecificationName());
        FlexboxLayout flTag = helper.getView(R.id.fl_tag);
        /*
        移除之前所有添加的子view
         */
        flTag.removeAllViews();

        List<GoodsDetailInfo.LsSpeDTO.LsSpeValueDTO> lsSpeValue = item.getLsSpeValue();
        if (lsSpeValue != null && !lsSpeValue.isEmpty()) {
            for (int i = 0; i < lsSpeValue.size(); i++) {
                GoodsDetailInfo.LsSpeDTO.LsSpeValueDTO speValue = lsSpeValue.get(i);
                // Null entries are skipped, but the loop index still advances, so index stays the
                // position in lsSpeValue. With a null at index 1, the third value's tag reports 2.
                if (speValue != null) {
                    String specificationValueName = speValue.getSpecificationValueName();
                    boolean select = speValue.isSelect();

                    View viewChild = View.inflate(context, R.layout.spec_item, null);
                    TextView tvName = viewChild.findViewById(R.id.tv_name);

                    tvName.setText(specificationValueName);
                    if (select) {
                        tvName.setBackgroundResource(R.drawable.shape_blue_light_frame_20);
                        tvName.setTextColor(context.getResources().getColor(R.color.color_3374F1));
                    } else {
                        tvName.setBackgroundResource(R.drawable.shape_gray_frame_20);
                        tvName.setTextColor(context.getResources().getColor(R.color.color_66));
                    }

                    final int index = i;
                    // The group position is read from the holder when the tap happens rather than
                    // captured at bind time, so it reflects the current position if items have
                    // moved. The listener field is also read only at tap time.
                    tvName.setOnClickListener(v -> specValueListener.onSpecValueClick(helper.getAdapterPosition(), index));

                    flTag.addView(viewChild);
                }
            }
        }
    }

    private OnSpecValueClickListener specValueListener;

    public void setSpecValueListener(OnSpecValueClickListener listener) {
        this.specValueListener = listener;
    }

    public interface OnSpecValueClickListener {
        void onSpecValueClick(int parentPos, int pos);
    }
}
