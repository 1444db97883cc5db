/*
 * Shows a centered XPopup dialog, 60% of the screen tall, with agreement text and accept and
 * decline buttons. Two fixed character ranges in the text become bold, link-colored and clickable
 * through AgreementLinkSpan. AgreementLinkSpan and AgreementPopupClickListener each receive this
 * popup plus an index that tells them which link or button was tapped.
 */
package com.welrevan.loveclick.view;

import com.welrevan.loveclick.R;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import util.ScreenUtil;
import ui.widget.AgreementLinkSpan;
import ui.widget.AgreementPopupClickListener;
import ui.widget.OkListener;

/**
 * 协议弹窗
 */
public class AgreementPopup extends CenterPopupView {

    public AgreementPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Public and set through setOkListener; it stays null until that is called.
     */
    public OkListener okListener;

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_agreement;
    }

    @Override
    public int getPopupHeight() {
        // Example: a 2000 px tall screen gives 1200 px; the cast drops any fraction.
        return (int) (ScreenUtil.getScreenHeight(getContext()) * 0.60f);
    }

    @Override
    public final void onCreate() {
        TextView contentView = findViewById(R.id.agreement_text);
        Button acceptButton = findViewById(R.id.agreement_accept);
        Button declineButton = findViewById(R.id.agreement_decline);
        contentView.setText(getClickableSpan());
        // Lets the text view route taps to the clickable spans in the text.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Both buttons share one listener class; the second argument (0 declines, 1 agrees)
        // selects the action.
        declineButton.setOnClickListener(new AgreementPopupClickListener(this, 0));

        acceptButton.setOnClickListener(new AgreementPopupClickListener(this, 1));
    }

    /**
     * Marks characters 15 to 18 and 22 to 25 (end exclusive) as links. Each range gets a click
     * span, the link color and bold. The offsets are fixed, so the agreement_content string must
     * have at least 26 characters with the link words at those spots, or setSpan throws
     * IndexOutOfBoundsException.
     */
    private SpannableString getClickableSpan() {
        SpannableString spanStr = new SpannableString(getResources().getText(R.string.agreement_content));
        //设置可点击的文字
        spanStr.setSpan(new AgreementLinkSpan(this, 0), 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字颜色
        spanStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.link_color)), 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Index 1 rather than 0 lets the span's handler tell the second link from the first.
        spanStr.setSpan(new AgreementLinkSpan(this, 1), 22, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), 22, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.link_color)), 22, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    public void setOkListener(OkListener okListener) {
        this.okListener = okListener;
    }
}
