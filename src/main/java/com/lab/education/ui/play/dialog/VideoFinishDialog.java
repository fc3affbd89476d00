/*
 * Shows a full-screen prompt when a video ends, with replay and next buttons and up to three tags
 * taken from a comma-separated string. Each button calls its listener method and then closes the
 * dialog. The back key calls onKeyBack, closes, and still lets the superclass see the key. The
 * listener is used without a null check, so it must be supplied.
 */
package com.lab.education.ui.play.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lab.education.R;
import com.lab.education.ui.base.BaseDialog;

public class VideoFinishDialog extends BaseDialog implements View.OnClickListener {

    private OnVideoFinishDialogListener onVideoFinishDialogListener;
    /**
     * Comma-separated tags, possibly null or empty, in which case no tag view is touched.
     */
    private String tags;

    public VideoFinishDialog(Context context, OnVideoFinishDialogListener onVideoFinishDialogListener, String tags) {
        super(context);
        this.onVideoFinishDialogListener = onVideoFinishDialogListener;
        this.tags = tags;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_finish);
        Window window = getWindow();
        if (window != null) {
            // Fills the screen regardless of the BaseDialog theme's size.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        // Both buttons route to onClick, which picks the action by view id.
        findViewById(R.id.dialog_video_finish_again_tv).setOnClickListener(this);
        findViewById(R.id.dialog_video_finish_next_tv).setOnClickListener(this);

        TextView tagOneTv = findViewById(R.id.dialog_video_finish_tag_one_tv);
        TextView tagTwoTv = findViewById(R.id.dialog_video_finish_tag_two_tv);
        TextView tagThreeTv = findViewById(R.id.dialog_video_finish_tag_three_tv);

        // TextUtils.isEmpty treats null as empty, so a null tags value is safe here.
        if (!TextUtils.isEmpty(tags)) {
            // String.split drops trailing empty pieces, and the views show them in order. For
            // example "a,b,c,d" shows a, b and c, and d is ignored. "a,,b" shows an empty second
            // tag. "a," gives only a. A lone "," gives a zero-length array, so nothing is shown.
            String[] groups = tags.split(",");
            if (groups.length > 0) {
                // Only views that receive a tag are made visible. The others keep the visibility
                // set in the layout.
                tagOneTv.setVisibility(View.VISIBLE);
                tagOneTv.setText(groups[0]);
            }
            if (groups.length > 1) {
                tagTwoTv.setVisibility(View.VISIBLE);
                tagTwoTv.setText(groups[1]);
            }
            if (groups.length > 2) {
                tagThreeTv.setVisibility(View.VISIBLE);
                tagThreeTv.setText(groups[2]);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_video_finish_again_tv:
                // The listener is told first, then the dialog closes; the same order holds for
                // next.
                onVideoFinishDialogListener.onAgainPlay();
                dismiss();
                break;
            case R.id.dialog_video_finish_next_tv:
                onVideoFinishDialogListener.onNextPlay();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // onKeyBack runs and the dialog dismisses before the key goes on to the
                // superclass, whose default back handling also still runs.
                onVideoFinishDialogListener.onKeyBack();
                dismiss();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface OnVideoFinishDialogListener {

        void onKeyBack();

        void onAgainPlay();

        void onNextPlay();
    }

}
