/*
 * Shows a centered modal popup that presents the agreement notice and waits for the user to agree
 * or disagree. Back presses and outside touches are disabled, so the popup closes only if one of
 * the caller's listeners dismisses it. Two titles in the text are styled as blue, underline-free
 * links. Each link opens ProtocolActivity with a title and a protocol id as extras. Showing and
 * dismissing use scale animations.
 */
package com.ixritor.loan.weight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixritor.loan.R;
import com.ixritor.loan.activity.ProtocolActivity;

import razerdp.basepopup.BasePopupWindow;

public class ProtocolPop extends BasePopupWindow implements View.OnClickListener{

    /**
     * Both listeners stay null until their setters run; a button tap before that throws
     * NullPointerException.
     */
    private OnDisagreeClickListener mDisagreeClickListener;
    private OnAgreeClickListener mAgreeClickListener;


    public ProtocolPop(Context context) {
        super(context);
        TextView tvContent = findViewById(R.id.tv_protocol_content);
        TextView tvDisagree = findViewById(R.id.tv_protocol_disagree);
        TextView tvAgree = findViewById(R.id.tv_protocol_agree);

        setViewClickListener(this, tvDisagree, tvAgree);
        setPopupGravity(Gravity.CENTER);
        // Together with the next line, this makes the popup non-cancelable, so the user has to
        // choose a button.
        setBackPressEnable(false);
        setAllowDismissWhenTouchOutside(false);
        initProtocol(tvContent);
    }

    private void initProtocol(TextView tvContent) {


        String content = "欢迎使用apply_name，apply_name将按照国家国家法律法规要求为您提供服务并保护您的合法权益。\n" +
                "\n" +
                "您在使用我们的产品或服务前，请您认真阅读并充分理解《用户注册协议》及《隐私保护政策》全部条款。\n" +
                "\n" +
                "当您点击同意，并开始使用产品或服务，即表示您已经充分阅读并理解协议的全部条款。";

        // Substitutes the app name before any offsets are computed, so the span positions below
        // already reflect the final string length.
        content = content.replace("apply_name", getContext().getString(R.string.app_name));

        // Span ranges are fixed offsets from the first "《". The first title "《用户注册协议》" is 8
        // characters, covering index to index+8. One character "及" follows, then the second
        // 8-character title covers index+9 to index+17. The app name must not contain "《", or both
        // ranges shift onto the wrong text.
        int index = content.indexOf("《");
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(content);
        /**
         * 设置局部文本字体颜色
         */
        ForegroundColorSpan registerColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorBlue));//定义改变前景色，构造方法可以设置颜色等
        ForegroundColorSpan policyColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorBlue));//定义改变前景色，构造方法可以设置颜色等

        // EXCLUSIVE_EXCLUSIVE keeps each color from spreading to text inserted at its edges.
        spannableString.setSpan(registerColorSpan, index, index + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(policyColorSpan, index + 9, index + 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        /*
          spantableString不支持直接添加点击事件，需要使用ClickableSpan
         */
        ClickableSpan registerClick = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //不要下划线
                ds.setUnderlineText(false);

            }
            // Opens the registration agreement screen with its title and the protocol id "41".
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.putExtra("protocol_title", "《用户注册协议》");
                intent.putExtra("protocol", "41");
                intent.setClass(getContext(), ProtocolActivity.class);
                getContext().startActivity(intent);
            }
        };
        ClickableSpan policyClick = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //不要下划线
                ds.setUnderlineText(false);

            }
            // Opens the privacy policy screen with its title and the protocol id "40".
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.putExtra("protocol_title", "《隐私保护政策》");
                intent.putExtra("protocol", "40");
                intent.setClass(getContext(), ProtocolActivity.class);
                getContext().startActivity(intent);

            }
        };
        // The click spans cover exactly the same ranges as the color spans, so only the blue
        // titles respond to taps.
        spannableString.setSpan(registerClick, index, index + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(policyClick, index + 9, index + 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        //textview赋值
        tvContent.setText(spannableString);
        // Hides the default highlight that would otherwise flash behind a tapped link.
        tvContent.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_protocol);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
    }

    /**
     * Only forwards the choice to the caller's listener; neither button dismisses the popup
     * itself.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_protocol_disagree:
                mDisagreeClickListener.onDisagreeClick();
                break;
            case R.id.tv_protocol_agree:
                mAgreeClickListener.onAgreeClick();
                break;
        }
    }

    public void setDisagreeClickListener(OnDisagreeClickListener disagreeClickListener) {
        mDisagreeClickListener = disagreeClickListener;
    }

    public void setAgreeClickListener(OnAgreeClickListener agreeClickListener) {
        mAgreeClickListener = agreeClickListener;
    }

    public interface OnDisagreeClickListener{
        void onDisagreeClick();
    }
    public interface OnAgreeClickListener{
        void onAgreeClick();

    }
}
