package elrenor.hawk.security.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Lets a GridView grow to show every row at once instead of scrolling within a limited height. It
 * does this by changing only the height spec passed to onMeasure, while the width spec is passed
 * through unchanged.
 */
public class CustomGridView extends GridView {
    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }



    public CustomGridView(Context context) {
        super(context);

    }



    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
    /**
     * A MeasureSpec keeps its mode in the top two bits of the int. Shifting Integer.MAX_VALUE
     * right by two gives the largest size that still fits in the remaining size bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a very large AT_MOST height so every row is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
