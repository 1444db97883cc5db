/*
 * Shows the feedback screen: it inflates the feedback layout, keeps the back button and both text
 * inputs in public fields, and gives click handling for the submit and back buttons to listener
 * objects built with a numeric code and this activity.
 */
package com.welrevan.loveclick.activity;

import com.welrevan.loveclick.R;

import listeners.ViewClickListener;
import navigation.BackListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class FeedbackActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0x0;

    public ImageView backButton;
    public EditText contentEdit;
    public EditText contactEdit;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置Activity的布局文件为activity_feedback
        setContentView(R.layout.activity_feedback);

        // 查找并初始化backButton、titleText、contentEdit、contactEdit控件
        backButton = (ImageView)this.findViewById(R.id.back_button);
        TextView titleText = (TextView)this.findViewById(R.id.title_text);
        contentEdit = (EditText)this.findViewById(R.id.feedback_content_edit);
        contactEdit = (EditText)this.findViewById(R.id.feedback_contact_edit);

        ((Button)this.findViewById(R.id.feedback_btn)).setOnClickListener(new ViewClickListener(1, this));

        // 设置backButton的点击事件
        backButton.setOnClickListener(new BackListener(4, this));
    }
}
