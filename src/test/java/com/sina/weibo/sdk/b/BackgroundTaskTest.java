/*
 * Robolectric tests for BackgroundTask, placed in its package so they can reach its
 * threadPriority, future and status members directly. The Task subclass records which thread and
 * priority it ran with, plus every result passed to onPostExecute and the looper it arrived on.
 * The first test runs the future on a thread of its own and checks that delivery waits for the
 * main looper to be idled. The second cancels the future before it runs and expects exactly one
 * null delivery.
 */
package com.sina.weibo.sdk.b;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {

    static class Task extends BackgroundTask<Void, Void, String> {
        /**
         * Atomic holders, because the worker thread writes them and the test thread reads them
         * after join.
         */
        final AtomicReference<Thread> ranOn = new AtomicReference<>();
        final AtomicReference<Integer> priority = new AtomicReference<>();
        final List<String> delivered = new ArrayList<>();
        Looper deliveredOn;

        @Override
        protected String doInBackground() {
            ranOn.set(Thread.currentThread());
            priority.set(android.os.Process.getThreadPriority(android.os.Process.myTid()));
            return "done";
        }

        @Override
        protected void onPostExecute(String result) {
            deliveredOn = Looper.myLooper();
            delivered.add(result);
        }
    }

    @Test
    public void runsOffTheMainThreadAndPostsTheResultOnIt() throws Exception {
        Task task = new Task();
        // Set before the future runs, so doInBackground reads 10 back through
        // Process.getThreadPriority.
        task.threadPriority = 10;
        Thread worker = new Thread(task.future);
        worker.start();
        // After join the background work is finished but its result is only queued on the main
        // looper, so status is still PENDING.
        worker.join();
        assertSame(worker, task.ranOn.get());
        assertNotSame(Thread.currentThread(), task.ranOn.get());
        assertEquals(Integer.valueOf(10), task.priority.get());
        assertEquals(BackgroundTask.Status.PENDING, task.status);

        // Idling runs the queued delivery; only then is onPostExecute called, on the main looper,
        // and status becomes FINISHED.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, task.delivered.size());
        assertEquals("done", task.delivered.get(0));
        assertSame(getMainLooper(), task.deliveredOn);
        assertEquals(BackgroundTask.Status.FINISHED, task.status);
    }

    @Test
    public void cancelDeliversNull() {
        Task task = new Task();
        // Cancelled before any thread runs it, so doInBackground never runs and ranOn stays null.
        task.future.cancel(false);
        shadowOf(getMainLooper()).idle();
        assertNull(task.ranOn.get());
        assertEquals(1, task.delivered.size());
        assertNull(task.delivered.get(0));
    }
}
