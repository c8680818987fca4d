// Stand-in for the ad SDK's native express ad view: behaves as the AdView stand-in.
package com.google.android.gms.ads;

import android.content.Context;

public class i extends AdView {
    public i(Context context) {
        super(context);
    }
}
