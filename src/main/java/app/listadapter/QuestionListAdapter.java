/*
 * Shows a collapsible question list in which each row has a Q-numbered title and an HTML answer
 * rendered in a web view. The answer panel is visible only when the item's isSelect is true, and
 * the title's arrow points up in that case. Changing isSelect and rebinding the row switches
 * between the two states.
 */
package app.listadapter;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.view.X5WebView;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.QuestionListInfo;

import java.util.List;

public class QuestionListAdapter extends BaseQuickAdapter<QuestionListInfo, BaseViewHolder> {
    public QuestionListAdapter(List<QuestionListInfo> data) {
        super(R.layout.question_list_item, data);
    }

    /**
     * Wraps the answer HTML in a page whose viewport matches the device width and disables zoom.
     * Images are scaled down to at most the container width, on a #f5f5f5 background.
     */
    private String wrapHtml(String content) {
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0, user-scalable=no\">" +
                " <style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>" +
                "<body " + "bgcolor=\"#f5f5f5\"" + " >" +
                content + "</body></html>";
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListInfo item) {
        Context context = getContext();
        TextView indexTv = helper.getView(R.id.tv_index);
        TextView titleTv = helper.getView(R.id.tv_title);
        TextView contentTv = helper.getView(R.id.tv_content);
        LinearLayout contentLl = helper.getView(R.id.ll_content);
        X5WebView contentWv = helper.getView(R.id.webView);
        contentWv.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        // Numbered from the adapter position plus one, so the third row reads Q3.
        indexTv.setText("Q" + (helper.getAdapterPosition() + 1));
        titleTv.setText(item.getHelperTitle());
        // With a null base URL, relative links or image paths in the content have no base to
        // resolve against.
        contentWv.loadDataWithBaseURL(null, wrapHtml(item.getHelperContent()), "text/html", "utf-8", null);
        contentLl.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        titleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                item.isSelect() ? R.mipmap.icon_gray_arrow_up : R.mipmap.icon_gray_arrow_down, 0);
    }
}
