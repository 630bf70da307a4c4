/*
 * Robolectric tests, each on a fresh activity, for the WeChat Moments share and the update notice
 * dialog. The share test reads what was sent from the Intent started through the UMeng stubs, and
 * Example.reply plays WeChat's reply codes. The dialog helpers show UpDataDialog with fixed
 * arguments, collect its texts and press buttons by id.
 */
package com.brivolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.brivolin.utils.UpDataDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void momentsGetsTheImageAloneAndCancelOrFailureIsShown() {
        Example.manager(activity).wechatTimelineShare(Example.map(Map.of("shareType", "image", "imageUrl", "a.png")));
        // Only the image and platform extras appear: a Moments image share carries no url, title
        // or description.
        assertEquals("Bundle[{image=a.png, platform=WEIXIN_CIRCLE}]",
                shadowOf(activity).getNextStartedActivity().getExtras().toString());
        assertEquals("取消了", Example.reply(-2));
        // -2 reads as a cancel; other codes fail and append WeChat's errStr, here "断网".
        assertEquals("失败断网", Example.reply(-1));
    }

    private Dialog showUpdate(boolean isDim) {
        // The description holds a literal backslash and n, yet the expected texts show a real
        // newline between a and b, so the dialog converts it.
        new UpDataDialog(activity).showNoticeDialog("a\\nb", "9M", isDim, "1.2", 12,
                new GregorianCalendar(2026, 0, 2, 3, 4, 5).getTimeInMillis(), "a.apk");
        return ShadowDialog.getLatestDialog();
    }

    private Dialog click(boolean isDim, int button) {
        Dialog dialog = showUpdate(isDim);
        dialog.findViewById(button).performClick();
        return dialog;
    }

    private static String texts(Dialog dialog) {
        String texts = "";
        for (int id : new int[] {R.id.app_size_text, R.id.app_time_text, R.id.app_update_description_text,
                R.id.dismess_btn, R.id.next_btn, R.id.up_data_app, R.id.exit_app}) {
            TextView view = dialog.findViewById(id);
            // Hidden views record "-", so the string also shows which buttons each mode offers.
            texts += (view.isShown() ? view.getText() : "-") + "|";
        }
        return texts;
    }

    @Test
    public void updateDialogShowsTheTextsAndTheButtonsOfItsMode() {
        String head = "版本：1.2  大小：9M|时间：2026/01/02 03:04:05|a\nb|";
        assertEquals(head + "忽略此版本|以后再说|立即更新|-|", texts(showUpdate(false)));
        assertEquals(head + "-|-|立即更新|退出应用|", texts(showUpdate(true)));
    }

    @Test
    public void updateDialogButtonsDoWhatTheySay() {
        // next_btn closes the dialog without storing unShow1.2; dismess_btn, below, closes it and
        // stores that key as true.
        assertFalse(click(false, R.id.next_btn).isShowing()
                || activity.getSharedPreferences("appUp", 0).contains("unShow1.2"));
        assertFalse(click(false, R.id.dismess_btn).isShowing());
        assertTrue(activity.getSharedPreferences("appUp", 0).getBoolean("unShow1.2", false));
        click(true, R.id.up_data_app);
        assertEquals("a.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        click(true, R.id.exit_app);
        assertTrue(activity.isFinishing());
    }
}
