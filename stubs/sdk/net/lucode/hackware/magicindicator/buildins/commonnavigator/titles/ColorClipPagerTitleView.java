// Stand-in for MagicIndicator's ColorClipPagerTitleView (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles): the same clipped-colour title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorClipPagerTitleView extends ClipPagerTitleView {
    public ColorClipPagerTitleView(Context context) {
        super(context);
    }
}
