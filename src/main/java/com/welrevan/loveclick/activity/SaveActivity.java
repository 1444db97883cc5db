/*
 * Lists the saved AutoClickTask entries stored in the task_preferences file. onCreate builds the
 * RecyclerView with a TaskAdapter and registers a CommandReceiver for the ACTION_TASK_SAVED
 * broadcast. Each onResume calls loadTasks, which parses every stored JSON value, sorts the
 * result, swaps it into the shared tasks list the adapter shows and toggles the empty view. The
 * receiver is unregistered in onDestroy.
 */
package com.welrevan.loveclick.activity;

import com.welrevan.loveclick.R;

import base.ActivityRef;
import sorting.TaskComparator;

import listeners.ReceiverRegistrar;
import listeners.ViewClickListener;

import app.autoclick.overlay.CommandReceiver;

import ui.list.TaskAdapter;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welrevan.loveclick.AutoClickTask;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Map;

public class SaveActivity extends AppCompatActivity {
    public final String TAG = "SaveActivity"; // 日志标签
    // 用于常数的静态变量
    public static final int DEFAULT_VALUE = 0x0;

    public ImageView backButton;

    public RecyclerView taskList; // 任务列表的RecyclerView
    public final ArrayList tasks = new ArrayList(); // 存储已保存任务的列表
    public TaskAdapter adapter;
    public RelativeLayout emptyView; // 当列表为空时显示的视图

    public CommandReceiver savedReceiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        this.backButton = this.findViewById(R.id.back_button);
        TextView titleText = this.findViewById(R.id.title_text);

        this.backButton.setOnClickListener(new ViewClickListener(3, this));

        taskList = findViewById(R.id.task_list); // 初始化任务列表的RecyclerView

        // 设置垂直布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taskList.setLayoutManager(layoutManager);
        // 设置任务列表的布局管理器
        taskList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));

        ActivityRef taskCallback = new ActivityRef(8, this);
        TaskAdapter taskAdapter = new TaskAdapter();
        taskAdapter.taskHost = taskCallback;
        // The adapter is kept in a field so loadTasks can push new data to it. This works because
        // onResume, which calls loadTasks, always runs after onCreate.
        adapter = taskAdapter; // 将adapter设置为taskAdapter实例
        // 设置任务列表的适配器
        taskList.setAdapter(taskAdapter);

        // 初始化空视图，以在空时显示
        emptyView = findViewById(R.id.empty_view);


        // 添加广播接收器
        savedReceiver = new CommandReceiver(2, this);
        IntentFilter filter = new IntentFilter("com.welrevan.loveclick.ACTION_TASK_SAVED");
        // API 33 and later registers through ReceiverRegistrar, and older releases use the plain
        // two-argument registerReceiver.
        if(Build.VERSION.SDK_INT>=33) {
            ReceiverRegistrar.register(this, savedReceiver, filter);
        }else {
            this.registerReceiver(savedReceiver,filter);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering keeps unregisterReceiver from being called twice,
        // which would throw IllegalArgumentException.
        if (savedReceiver != null) {
            this.unregisterReceiver(savedReceiver);
            savedReceiver = null;
            Log.d(this.TAG, "\u5df2\u53d6\u6d88\u6ce8\u518c\u4efb\u52a1\u4fdd\u5b58\u5e7f\u64ad\u63a5\u6536\u5668");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadTasks(); // 在 Activity 重新可见时加载任务
    }

    public final void loadTasks() {
        ArrayList taskList = new ArrayList();

        for (Map.Entry entry : this.getSharedPreferences("task_preferences", Context.MODE_PRIVATE).getAll().entrySet()) {
            try {
                // Every preference value is treated as a JSON string. A value that is not a String
                // fails the cast, and both that and a parse error are caught per entry, so one bad
                // entry is skipped without losing the rest.
                String json = (String) entry.getValue();

                Gson gson = new Gson();
                AutoClickTask task = (AutoClickTask) gson.fromJson(json, AutoClickTask.class);
                taskList.add(task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The sort runs on the local copy before it is published, so the adapter never sees an
        // unsorted list.
        taskList.sort(new TaskComparator(1));

        // tasks is final and refilled in place rather than replaced, and the adapter is pointed at
        // that same instance.
        tasks.clear(); // 清空列表中所有元素
        tasks.addAll(taskList); // 将任务列表中所有元素添加到列表中
        adapter.tasks = tasks;
        adapter.notifyDataSetChanged(); // 刷新适配器

        // If no entry parsed, emptyView is shown. One or more tasks hide it.
        emptyView.setVisibility(taskList.isEmpty() ? View.VISIBLE : View.GONE); // 如果任务列表为空，则显示空视图
    }

}
