/*
 * Builds and shows a bottom-anchored Android Dialog that lists playback speeds as TextViews, with
 * one marked by a selected drawable. The builder-style calls have a required order. setSpeeds
 * comes before build, which reads the list and creates the Dialog. setCancelable,
 * setCanceledOnTouchOutside, show, dismiss and isShowing come after it, since they use that
 * Dialog. Tapping an item re-marks all items, reports its text through OnSheetItemClickListener
 * and dismisses; the view found as R.id.O only dismisses, through rxOnClick.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 *倍速
 */

public class CloudPlaybackSpeedDialog implements RXClickUtils.IRxCallback {

    private Context context;
    private Dialog dialog;
    private Display display;
    private OnSheetItemClickListener itemClickListener;
    /**
     * Held by reference, not copied, so the caller's list is read at build time.
     */
    private List<String> speeds;
    /**
     * Items in creation order. This is the reverse of speeds, because build walks the list
     * backwards.
     */
    private final List<TextView> speedViews = new ArrayList<>();
    /**
     * Read only when build marks the initial selection. setSelectedSpeed also updates items that
     * already exist.
     */
    private String selectedSpeed = "1X";



    public CloudPlaybackSpeedDialog(Context context) {
        this.context = context;
        // The default display's width later sets the content's minimum width, so the sheet spans
        // the screen.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inserts a divider at child index 1 and the item at index 2, so the parent must already hold
     * at least one child. hasRedmindDotImg picks the selected or unselected end drawable.
     */
    private void addItem(LinearLayout parent,
                         String content,
                         boolean hasRedmindDotImg) {


        // 创建一个View对象
        View itemViewLine = new View(context);
        itemViewLine.setBackgroundColor(Color.parseColor("#0D000000"));

        // 创建一个TextView对象
        TextView itemView = new TextView(context);
        // 设置显示文本内容
        itemView.setText(content);
        LinearLayout.LayoutParams itemViewParams;

        // 创建分割线的布局参数对象
        itemViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.a));
        // 为分割线设置布局参数
        itemViewLine.setLayoutParams(itemViewParams);

        // 添加分割线
        parent.addView(itemViewLine, 1);


        if (hasRedmindDotImg) {
            itemView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cam_cloud_speed_item_selected, 0);
        } else {
            itemView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cam_cloud_speed_item_unselected, 0);
        }
        itemViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 为该子项TextView设置外边框参数
        itemView.setLayoutParams(itemViewParams);
        // 设置子项TextView的内边框属性
        itemView.setPadding((int) context.getResources().getDimension(R.dimen.l), (int) context.getResources().getDimension(R.dimen.e),
                (int) context.getResources().getDimension(R.dimen.i), (int) context.getResources().getDimension(R.dimen.e));
        // 设置数据内容颜色
        itemView.setTextColor(Color.parseColor("#E5000000"));

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        float density = metrics.density;


        // 设置数据内容文字大小
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.o));
        // 设置数据内容对其方式
        itemView.setGravity(Gravity.CENTER);
        // 为TextView绑定点击监听
        RXClickUtils.bindClick(itemView, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                // Exactly one item ends up with the selected drawable: the tapped one, found by
                // identity. Its text is what the listener receives.
                String speed = "1 X";
                for (TextView tv : speedViews) {
                    if (tv == v) {
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cam_cloud_speed_item_selected, 0);
                        speed = tv.getText().toString();
                    } else {
                        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cam_cloud_speed_item_unselected, 0);
                    }
                }

                // The listener must be set before the first tap. It runs before the dialog closes.
                itemClickListener.onSpeedSelected(speed);
                dialog.dismiss();
            }
        });
        // 将TextView添加到其父布局中
        parent.addView(itemView, 2);
        speedViews.add(itemView);
    }



    public CloudPlaybackSpeedDialog build() {
        // 获取窗口的布局器
        LayoutInflater inflater = LayoutInflater.from(context);
        // 加载Dialog布局文件
        View view = inflater.inflate(R.layout.n, null);
        view.setMinimumWidth(display.getWidth());
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.h1);
        // Walking backwards while inserting at fixed indices restores list order. With 1 X, 2 X, 4
        // X, the 4 X item goes in first, 2 X is inserted above it, then 1 X above that. The result
        // is 1 X, 2 X, 4 X after child 0, each preceded by its divider.
        for (int i = speeds.size() - 1; i >= 0; i--) {
            String resolution = speeds.get(i);
            addItem(contentLayout, speeds.get(i), resolution.equalsIgnoreCase(selectedSpeed));
        }

        View v = view.findViewById(R.id.O);
        // This class's rxOnClick dismisses without notifying the listener.
        RXClickUtils.bindClick(v, this);
        // 初始化dialog顶层窗口对象
        dialog = new Dialog(context, R.style.a);
        // 设置窗口加载布局文件
        dialog.setContentView(view);
        // 设置显示窗口的样式属性
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom-left gravity with zero offsets pins the sheet to the bottom edge, and the
            // minimum width set above fills it across.
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            // 更新属性
            WindowManager.LayoutParams params = window.getAttributes();
            // 更新x坐标值为0
            params.x = 0;
            // 更新y坐标值为0
            params.y = 0;
            // 更新定义的属性来改变窗口的样式属性
            window.setAttributes(params);
        }


        // Returns this so the setters can be chained after it.
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public CloudPlaybackSpeedDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public CloudPlaybackSpeedDialog setCanceledOnTouchOutside(boolean isCancelableOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside);
        return this;
    }

    public CloudPlaybackSpeedDialog setSpeeds(List<String> speeds) {
        this.speeds = speeds;
        return this;
    }

    public CloudPlaybackSpeedDialog setOnItemClickListener(OnSheetItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public void setSelectedSpeed(String selectedSpeed) {
        // Before build, only the stored value changes. After build, every item is re-marked by
        // case-insensitive match against its text, so a value that matches no item leaves all
        // items unselected.
        this.selectedSpeed = selectedSpeed;
        if (dialog != null) {
            for (TextView tv : speedViews) {
                if (tv.getText().toString().equalsIgnoreCase(selectedSpeed)) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cam_cloud_speed_item_selected, 0);
                } else {
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cam_cloud_speed_item_unselected, 0);

                }
            }
        }
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void rxOnClick(View v) {

        dialog.dismiss();
    }

    public interface OnSheetItemClickListener {
        /**
         * 所点击的倍速文本
         *
         * @param item 所选中的必须为speeds的某一项
         */
        public void onSpeedSelected(String item);
    }
}
