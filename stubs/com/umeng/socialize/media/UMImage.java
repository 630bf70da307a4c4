// Stand-in for UMeng's share SDK.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

public class UMImage {
    public final Bundle extras = new Bundle();

    public UMImage(Context context, String url) {
        extras.putString("image", url);
    }

    public UMImage(Context context, Bitmap bitmap) {
        extras.putParcelable("image", bitmap);
    }
}
