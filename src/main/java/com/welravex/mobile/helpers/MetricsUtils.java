/*
 * Converts dp to whole pixels with the context's display metrics.
 */
package com.welravex.mobile.helpers;

import android.content.Context;
import android.util.TypedValue;

public class MetricsUtils {

    public static int dpToPx(Context context, int dp) {
        // At density 1.5, 3 dp gives 4.5, which rounds to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
