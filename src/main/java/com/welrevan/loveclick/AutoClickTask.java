/*
 * Serializable named task holding an ordered list of ClickPoint actions, plus a run count, an
 * interval and a last-modified timestamp.
 */
package com.welrevan.loveclick;

import java.io.Serializable;
import java.util.List;

/**
 * 自动点击任务配置类
 */
public class AutoClickTask implements Serializable {
    public String name;
    public List<ClickPoint> actions;
    /**
     * count starts at 0 and interval at 1000 until the setters change them.
     */
    private int count = 0; // 执行次数
    private int interval = 1000; // 执行间隔
    public long lastModified; // 最后修改时间

    public AutoClickTask(String name, List<ClickPoint> actions) {
        this.name = name;
        this.actions = actions;
        // lastModified is set here and refreshed only by updateLastModified; the setters leave it
        // unchanged.
        this.lastModified = System.currentTimeMillis();
    }

    // getter方法
    public int getCount() {
        return count;
    }
    
    public int getInterval() {
        return interval;
    }
    
    // setter方法
    public void setCount(int count) {
        this.count = count;
    }
    
    public void setInterval(int interval) {
        this.interval = interval;
    }
    
    // 更新最后修改时间
    public void updateLastModified() {
        this.lastModified = System.currentTimeMillis();
    }
}
