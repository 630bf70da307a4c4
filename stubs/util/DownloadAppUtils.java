// Stand-in for UpdateAppUtils.
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DownloadAppUtils {
    public static void downloadForWebView(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
