package com.sina.weibo.sdk.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class c_2<Params, Progress, Result> {
    public final FutureTask<Result> S;
    
    final d_2<Params, Result> R;
    
    Params[] U;
    
    int T = 5;
    
    volatile int Q = b_2.Z;

    /**
     * Bound to the main looper, so onPostExecute always runs on the main thread, whichever thread
     * finished the future.
     */
    Handler x = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            a_2 resultHolder = (a_2) message.obj;

            switch (message.what) {
                case 1:
                    resultHolder.X.onPostExecute(resultHolder.Y[0]);
                    // Only this handler moves Q forward, to b_2.ab (3) after onPostExecute
                    // returns; it starts at b_2.Z (1).
                    resultHolder.X.Q = b_2.ab;

                    // Drops the message's references to the task and the result once they are
                    // delivered.
                    message.obj = null;
                    break;
                default:
                    break;
            }
        }
    };

    protected void onPostExecute(Result result) {}
    
    protected abstract Result o();

    private static final class a_2<Data> {
        final c_2 X;
        
        final Data[] Y;

        a_2(c_2 task, Data... data) {
            this.X = task;
            this.Y = data;
        }
    }

    // State constants: pending, running, finished
    public static final class b_2 {
        public static final int Z = 1;
        public static final int aa = 2;
        public static final int ab = 3;
        private static final int[] ac = new int[]{1, 2, 3};
        public static int[] p() {
            // Returns a copy, so callers cannot change ac.
            return (int[]) ac.clone();
        }
        protected b_2() {
        }
    }

    private static abstract class d_2<Params, Result> implements Callable<Result> {
        Params[] ad;
        
        int priority = 10;
    }

    private abstract class c_3 extends FutureTask<Result>
            implements Comparable<Object> {
        int priority;

        public c_3(d_2<Params, Result> workerCallable) {
            super(workerCallable);

            this.priority = workerCallable.priority;
        }
    }

    public c_2() {
        this.R = new d_2<Params, Result>() {
            @Override
            public final Result call() {
                // T (5 by default) is applied to the thread that runs call(), before o() does any
                // work.
                android.os.Process.setThreadPriority(c_2.this.T);
                return o();
            }
        };

        this.S = new FutureTask<Result>(R) {
            @Override
            protected final void done() {
                try {
                    // done() runs only after completion or cancellation, so get() returns at once
                    // here.
                    Result result = get();

                    c_2.this.x
                            .obtainMessage(1,
                                    new a_2<Result>(c_2.this, result))
                            .sendToTarget();
                }
                catch (InterruptedException e) {
                    // interrupted while waiting for the result; nothing is delivered
                } catch (ExecutionException e) {
                    // A failure inside o() is rethrown unchecked and no message is posted, so
                    // onPostExecute is not called and Q is not advanced.
                    throw new RuntimeException(e.getCause());
                }
                catch (CancellationException e) {
                    // On cancel, onPostExecute still runs, with null as its result.
                    c_2.this.x.obtainMessage(1,
                            new a_2<Result>(c_2.this, (Result) null))
                            .sendToTarget();
                }
            }
        };
    }
}
