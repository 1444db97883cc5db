/*
 * Runs one of three jobs chosen by mode. Mode 0 creates a pool with at most one thread and queues
 * a mode 1 task on it, so that work leaves the calling thread. Mode 1 calls LoaderSupport.start
 * with a new TaskRunner and the default EmojiInputProcessor. Any other mode, on API 33 and up,
 * copies saved locale tags to the system locale service once. It uses the enabled state of the
 * AndroidX AppLocalesMetadataHolderService component as the marker that this has been done.
 */
package asset.loader;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import C.i_2;
import G.h_2;
import emoji.EmojiInputProcessor;

import e.k_2;
import e.l_2;
import e.m_2;
import e.w_2;

import ui.widget.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleMetadataTask implements Runnable {
    public final int mode;
    public final Context context;

    public LocaleMetadataTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    public final void run() {
        switch (mode) {
            case 0:
                // A core size of 0 with an unbounded queue still starts one worker, so tasks run
                // one at a time; with keep-alive 0 that thread ends as soon as the queue is empty.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(
                        0, 1, 0, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue()
                );
                executor.execute(new LocaleMetadataTask(context, 1));
                return;

            case 1:
                TaskRunner runner = new TaskRunner();
                EmojiInputProcessor processor = LoaderSupport.defaultProcessor;
                LoaderSupport.start(context, runner, processor, false);
                return;

            default:
                // Below API 33 nothing is synced and control goes straight to setting m_2.f_2.
                if (Build.VERSION.SDK_INT < 33) {
                    break;
                }

                ComponentName component = new ComponentName(
                        context, "androidx.appcompat.app.AppLocalesMetadataHolderService"
                );
                // An already enabled component means the sync ran before, so it is skipped.
                if (context.getPackageManager().getComponentEnabledSetting(component)
                        == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                    break;
                }

                G.g gVar;
                // gVar comes from the first delegate's locale service when i_2.V() is true, else
                // from m_2.c, and falls back to G.g.b when neither gives one.
                if (i_2.V()) {
                    Iterator<WeakReference<m_2>> it =
                            m_2.g_2.iterator();
                    Object localeManager = null;

                    // The locale service of the first live delegate with a context is used
                    while (true) {
                        o.g g = (o.g) it;
                        if (!g.hasNext()) {
                            break;
                        }

                        m_2 m = it.next().get();
                        if (m != null) {
                            w_2 wc = (w_2) m;
                            Context ctx = wc.k;
                            if (ctx != null) {
                                localeManager = ctx.getSystemService("locale");
                                break;
                            }
                        }
                    }

                    gVar = (localeManager != null)
                            ? new G.g(new h_2(l_2.a(localeManager)))
                            : G.g.b;

                } else if (m_2.c != null) {
                    gVar = m_2.c;
                } else {
                    gVar = G.g.b;
                }

                // Saved tags are applied only when the value held in gVar is empty; a non-empty
                // value is left as it is.
                if (gVar.a.a.isEmpty()) {
                    String saved = DensityUtil.readLocaleTags(context);
                    Object systemService = context.getSystemService("locale");
                    // Without a locale system service the saved tags are dropped, yet the
                    // component below is still enabled, so no retry happens.
                    if (systemService != null) {
                        LocaleList localeList = k_2.a(saved);
                        l_2.b(systemService, localeList);
                    }
                }

                // Flag 1 is PackageManager.DONT_KILL_APP, so the app keeps running while the
                // component state changes; enabling it marks the sync as done.
                context.getPackageManager().setComponentEnabledSetting(
                        component,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        1
                );
                break;
        }
        // Reached only from the default branch, after either an early break or enabling the
        // component; modes 0 and 1 return before it.
        m_2.f_2 = true;
    }
}
