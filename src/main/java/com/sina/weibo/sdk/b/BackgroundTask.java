/*
 * Runs doInBackground() on whichever thread runs the public future, then hands the result to
 * onPostExecute on the main thread. The constructor wraps a worker callable in a FutureTask whose
 * done() reads the result and posts it, wrapped in a ResultHolder, to a main-looper handler. The
 * future does nothing until a caller runs it, for example through an executor or run().
 */
package com.sina.weibo.sdk.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class BackgroundTask<Params, Progress, Result> {
    /**
     * Calling cancel() on it still ends in onPostExecute(null), through the CancellationException
     * branch of done().
     */
    public final FutureTask<Result> future;
    
    final WorkerCallable<Params, Result> worker;
    
    Params[] params;
    
    /**
     * Read inside call(), so a change made after the future starts running has no effect on that
     * run.
     */
    int threadPriority = 5;
    
    volatile int status = Status.PENDING;

    /**
     * Bound to the main looper rather than the constructing thread's, so construction works from
     * any thread and onPostExecute always runs on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            ResultHolder resultHolder = (ResultHolder) message.obj;

            switch (message.what) {
                case 1:
                    // data[0] is the single value passed through ResultHolder's varargs; it is
                    // null after a cancellation.
                    resultHolder.task.onPostExecute(resultHolder.data[0]);
                    // Only this handler moves status forward, to Status.FINISHED (3) after
                    // onPostExecute returns; it starts at Status.PENDING (1).
                    resultHolder.task.status = Status.FINISHED;

                    message.obj = null;
                    break;
                default:
                    break;
            }
        }
    };

    protected void onPostExecute(Result result) {}
    
    protected abstract Result doInBackground();

    /**
     * Lets one Message.obj carry both the task and its result from done() to the handler.
     */
    private static final class ResultHolder<Data> {
        final BackgroundTask task;
        
        final Data[] data;

        ResultHolder(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    // State constants: pending, running, finished
    public static final class Status {
        public static final int PENDING = 1;
        public static final int RUNNING = 2;
        public static final int FINISHED = 3;
        private static final int[] VALUES = new int[]{1, 2, 3};
        public static int[] values() {
            // Returns a copy, so callers cannot change VALUES.
            return VALUES.clone();
        }
        protected Status() {
        }
    }

    private static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;
        
        int priority = 10;
    }

    /**
     * The priority is copied once, in the constructor, so later changes to the worker's priority
     * do not reach it.
     */
    private abstract class PriorityFutureTask extends FutureTask<Result>
            implements Comparable<Object> {
        int priority;

        public PriorityFutureTask(WorkerCallable<Params, Result> workerCallable) {
            super(workerCallable);

            this.priority = workerCallable.priority;
        }
    }

    public BackgroundTask() {
        this.worker = new WorkerCallable<Params, Result>() {
            @Override
            public final Result call() {
                // threadPriority (5 by default) is applied to the thread that runs call(), before
                // doInBackground() does any work.
                android.os.Process.setThreadPriority(BackgroundTask.this.threadPriority);
                return doInBackground();
            }
        };

        this.future = new FutureTask<Result>(worker) {
            @Override
            protected final void done() {
                try {
                    // done() runs only after the task has completed, so get() returns at once or
                    // throws.
                    Result result = get();

                    BackgroundTask.this.handler
                            .obtainMessage(1,
                                    new ResultHolder<Result>(BackgroundTask.this, result))
                            .sendToTarget();
                }
                catch (InterruptedException e) {
                    // interrupted while waiting for the result; nothing is delivered
                } catch (ExecutionException e) {
                    // A failure inside doInBackground() is rethrown unchecked and no message is
                    // posted, so onPostExecute is not called and status is not advanced.
                    throw new RuntimeException(e.getCause());
                }
                catch (CancellationException e) {
                    // Example: cancel(true) before the task runs, then done() calls get(), which
                    // throws here, and then onPostExecute(null) runs and status becomes FINISHED.
                    BackgroundTask.this.handler.obtainMessage(1,
                            new ResultHolder<Result>(BackgroundTask.this, (Result) null))
                            .sendToTarget();
                }
            }
        };
    }
}
