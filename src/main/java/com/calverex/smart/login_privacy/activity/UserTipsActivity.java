/*
 * Shows a sheet anchored to the bottom of the screen that lists the notices passed in as a
 * serializable list. Each notice is rendered inside one TextView as a tappable coloured title, a
 * coloured suffix and its body text. init copies the notice ids, which both accepting paths later
 * pass to NoticeReadRecorder, and initView builds the styled text. Exit records the ids and closes
 * the sheet. Disagree opens a dialog whose confirm button also records and closes, while its
 * cancel button calls ActivityHelper.finishAll.
 */
package com.calverex.smart.login_privacy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calverex.smart.dynamic.resource.DynamicResource;
import com.calverex.smart.login.R;
import com.calverex.smart.login_privacy.bean.NoticeMsgBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHelper;
import unnamed.DeviceTypeUtils;
import unnamed.NoticeReadRecorder;
import unnamed.Router;
import unnamed.ServiceLocator;

public class UserTipsActivity extends AppCompatActivity {
    ArrayList<NoticeMsgBean> noticeList;
    ArrayList<String> noticeIds;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(DynamicResource.wrapContext(newBase));
    }

    @Override
    public Resources getResources() {
        return getBaseContext().getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.N);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        if (DeviceTypeUtils.isPad()){
            window.setLayout(DeviceTypeUtils.getScreenSize(this)[0],ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        init();
        initView();
        setFinishOnTouchOutside(false);

        ActivityHelper.addActivity(this);
    }

    protected void init(){
        Intent intent = getIntent();
        // A missing extra gives null, and the size call below then throws, so callers must always
        // supply the list.
        noticeList = (ArrayList<NoticeMsgBean>)intent.getSerializableExtra("notice list");

        noticeIds = new ArrayList<>();
        int len = noticeList.size();
        for (int i=0;i<len;i++){
            NoticeMsgBean noticeMsgBean = noticeList.get(i);
            // Ids keep list order, one per notice, duplicates included.
            noticeIds.add(noticeMsgBean.getNoticeId());
        }
    }

    public void initView(){

        TextView exitBtnView = findViewById(R.id.u0);
        TextView disagreeBtnView = findViewById(R.id.n0);
        exitBtnView.setOnClickListener(this::onExitClick);
        disagreeBtnView.setOnClickListener(this::onDisagreeClick);

        TextView noticeView = findViewById(R.id.j0);
        List<List<String>> recordNoticeList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        int len = noticeList.size();
        for (int i=0;i<len;i++){
            NoticeMsgBean noticeMsgBean = noticeList.get(i);
            String title = "";
            // The suffix is a space, the R0 string, a colon and a newline, rebuilt the same way on
            // each pass.
            String suffix = " " + getString(R.string.R0) + ":\n";
            // Types other than 1 to 4 keep an empty title, so that notice gets a zero-length
            // clickable span and no visible link.
            if(noticeMsgBean.getType() == 1){
                title = getString(com.calverex.smart.base.R.string.p1);
            }else if(noticeMsgBean.getType() == 2){
                title = getString(R.string.H);
            }else if(noticeMsgBean.getType() == 3){
                title = getString(R.string.V0);
            }else if(noticeMsgBean.getType() == 4){
                title = getString(R.string.P0);
            }
            String content = noticeMsgBean.getContent();

            // 将不同类型notice文案合并到一起，由换行符分隔
            if(len>1 && i<len-1){
                // Only notices before the last get the blank-line separator, so a single notice
                // gets none. Because the separator is appended to content, the content span covers
                // it.
                content += "\n\n";
            }
            stringBuilder.append(title);
            stringBuilder.append(suffix);
            stringBuilder.append(content);

            // 保存文案用于记录文案每部分的长度，方便设置span
            List<String> recordList = new ArrayList<>();
            recordList.add(title);
            recordList.add(suffix);
            recordList.add(content);
            recordNoticeList.add(recordList);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder);
        // spanStartIndex walks the joined text in the order it was appended. With a title of
        // length 4 and a suffix of length 6 starting at 0, the title covers 0–4, the suffix 4–10,
        // and the content starts at 10.
        int spanStartIndex = 0;
        int recordNoticeListSize = recordNoticeList.size();
        for (int i =0;i<recordNoticeListSize;i++){

            List<String> noticeContentList = recordNoticeList.get(i);
            String title = noticeContentList.get(0);
            String suffix = noticeContentList.get(1);
            String content = noticeContentList.get(2);
            // 文案中标题部分设置为link属性并可点击
            int finalI = i;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    String uri = noticeList.get(finalI).getLink();
                    Bundle bundle = new Bundle();
                    bundle.putString("Uri", uri);
                    // The notice link is passed under the key Uri to the thingweb route, built
                    // with the application context.
                    Router.open(Router.buildUrl(ServiceLocator.getApplication(), "thingweb", bundle));
                }
            };
            // EXCLUSIVE_INCLUSIVE lets text inserted at a span's end extend that span, but the
            // text is not changed after this loop.
            spannableStringBuilder.setSpan(clickableSpan, spanStartIndex, spanStartIndex + title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // 文案中标题部分设置颜色为f0
            ForegroundColorSpan linkColorSpan = new ForegroundColorSpan(getColor(com.calverex.smart.theme.R.color.f0));
            spannableStringBuilder.setSpan(linkColorSpan, spanStartIndex, spanStartIndex + title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStartIndex += title.length();

            // 文案中后缀部分设置颜色D
            ForegroundColorSpan suffixColorSpan = new ForegroundColorSpan(getColor(com.calverex.smart.theme.R.color.D));
            spannableStringBuilder.setSpan(suffixColorSpan, spanStartIndex, spanStartIndex + suffix.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStartIndex += suffix.length();

            // 内容颜色设置为F
            ForegroundColorSpan contentColorSpan = new ForegroundColorSpan(getColor(com.calverex.smart.theme.R.color.F));
            spannableStringBuilder.setSpan(contentColorSpan, spanStartIndex, spanStartIndex + content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStartIndex += content.length();
        }


        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        noticeView.setMovementMethod(LinkMovementMethod.getInstance());
        noticeView.setText(spannableStringBuilder);
    }

    // 处理 ” 退出” 点击响应
    private void onExitClick(View v){
        NoticeReadRecorder noticeReadRecorder = new NoticeReadRecorder();
        // Marks every shown notice as read before closing.
        noticeReadRecorder.record(noticeIds);

        UserTipsActivity.this.finish();

    }

    // 处理 "不同意“ 点击响应
    private void onDisagreeClick(View view){
        showExitDialog();
    }

    private void showExitDialog(){
        FamilyDialogUtils.showConfirmAndCancelDialog(UserTipsActivity.this,
                "",
                getString(R.string.Q0),
                getString(R.string.I),
                getString(R.string.R),
                true,
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {

                        NoticeReadRecorder noticeReadRecorder = new NoticeReadRecorder();
                        noticeReadRecorder.record(noticeIds);

                        UserTipsActivity.this.finish();
                    }

                    @Override
                    public void onCancelClick() {
                        // Cancel calls ActivityHelper.finishAll, to which onCreate added this
                        // screen, and records no ids.
                        ActivityHelper.finishAll();
                    }
                });
    }

    /**
     * 忽略back退出操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
