/*
 * Shows a non-cancelable app update prompt from the up_app_dialog layout, filled with the version,
 * size, release time and notes the caller passes in. showNoticeDialog must run before any click,
 * since it stores the server version and APK path, creates the dialog and binds the views through
 * setView. In forced mode only the update and exit buttons are offered; otherwise the user can
 * skip this version, postpone or update. This object receives all the dialog's clicks and
 * dismisses, records a skipped version, starts the download or finishes the activity.
 */
package com.brivolin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolin.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.DownloadAppUtils;

public class UpDataDialog implements View.OnClickListener{

    private TextView sizeText;
    private TextView timeText;
    private TextView descriptionText;
    private TextView dismessBtn;
    private TextView nextBtn;
    private TextView upData;
    private TextView exitAppBtn;
    private Activity activity;
    private Dialog dialog;
    /**
     * Download address handed to DownloadAppUtils when the update button is pressed.
     */
    private String apkPath;
    private int serverVersionCode;
    /**
     * Becomes the suffix of the preference key written when the user skips this version.
     */
    private String serverVersionName;

    public UpDataDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * isDim selects forced mode; createdAt is epoch milliseconds and is unboxed for the Date, so
     * it cannot be null.
     */
    public void showNoticeDialog(String text, String size,boolean isDim,String versionName ,int versionCode,Long createdAt,String apkPath) {
        this.serverVersionCode = versionCode;
        this.serverVersionName = versionName;
        this.apkPath = apkPath;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        dialog = builder.create();
        // Back presses and outside taps cannot close it; the skip and later buttons turn cancel
        // back on before dismissing.
        dialog.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.up_app_dialog,null);
        // Fields must be bound here before the text and visibility calls below use them.
        setView(view);
        sizeText.setText("版本："+versionName+"  大小："+size);
        Date date = new Date(createdAt);
        SimpleDateFormat  sdformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String  time = sdformat.format(date);
        timeText.setText("时间："+time);
        // Turns literal backslash-n sequences in the notes into real line breaks.
        descriptionText.setText(text.replace("\\n","\n"));
        if(isDim){
            dismessBtn.setVisibility(View.GONE);
            nextBtn.setVisibility(View.GONE);
            exitAppBtn.setVisibility(View.VISIBLE);
        } else {
            dismessBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
            exitAppBtn.setVisibility(View.GONE);
        }
        dialog.show();
        // Setting the content after show() lets the custom layout replace what the AlertDialog
        // installs when first shown.
        dialog.setContentView(view);
    }

    private void setView(View view) {
        sizeText = view.findViewById(R.id.app_size_text);
        timeText = view.findViewById(R.id.app_time_text);
        descriptionText = view.findViewById(R.id.app_update_description_text);
        dismessBtn = view.findViewById(R.id.dismess_btn);
        nextBtn = view.findViewById(R.id.next_btn);
        upData = view.findViewById(R.id.up_data_app);
        exitAppBtn = view.findViewById(R.id.exit_app);
        // The info views also get this listener, but onClick has no case for their ids, so tapping
        // them does nothing.
        sizeText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        descriptionText.setOnClickListener(this);
        dismessBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        upData.setOnClickListener(this);
        exitAppBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dismess_btn:
                dialog.setCancelable(true);
                dialog.dismiss();
                SharedPreferences settings = activity.getSharedPreferences("appUp",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // Writes a key such as unShow2.1.0 set to true into the appUp preferences, marking
                // that version as skipped.
                editor.putBoolean("unShow"+serverVersionName, true);
                editor.apply();
                break;
            case R.id.next_btn:
                dialog.setCancelable(true);
                dialog.dismiss();
                break;
            case R.id.up_data_app:
                // The dialog stays open while the download starts.
                DownloadAppUtils.downloadForWebView(activity,apkPath);
                break;
            case R.id.exit_app:
                // In forced mode finishing the activity is the only way out of the dialog.
                activity.finish();
                break;
        }
    }
}
