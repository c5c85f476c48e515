/*
 * Records the user reading a text fetched from the server, in one or more takes, then joins the
 * takes into one AMR file, plays it back, uploads it and registers it with its length in seconds.
 * Clicks and the back key move status among STOP, RECORD, PAUSE and PREVIEW. Each take's recorder
 * start callback launches a RecordTime thread. That thread's closing message to the handler
 * updates the screen, merges the kept takes and stops the chronometer and recorder, and
 * onRecordFinish then keeps or deletes the take's file. The UI thread and that thread share
 * status, time and remainingTime, while voices, myVoice and recordedTime carry the takes between
 * steps.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.audio.RecordManager;
import com.torteren.secondmoveliveproject.audio.RecordStateListener;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.ToastshowUtils;
import com.torteren.secondmoveliveproject.utils.VoicePlayer;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录制语音
 */

public class VoiceRecordActivity extends BaseActivity {

    /**
     * Screen state, one of STOP, RECORD, PAUSE or PREVIEW. PLAY is used only for voicePlayStatus,
     * and the same values also serve as handler message codes. The RecordTime loop keeps running
     * only while this is RECORD.
     */
    private int status = STOP;


    private final static int STOP = 0;
    private final static int RECORD = 1;
    private final static int PAUSE = 2;
    private final static int PREVIEW = 3;
    private final static int PLAY = 4;


    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.linear_add)
    LinearLayout linearAdd;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.ivStart)
    ImageView ivStart;
    @BindView(R.id.llGoing)
    LinearLayout llGoing;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvSwitch)
    TextView tvSwitch;
    @BindView(R.id.tvRestart)
    TextView tvRestart;
    @BindView(R.id.tvListen)
    TextView tvListen;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.llEnd)
    LinearLayout llEnd;
    @BindView(R.id.rl_moreOnclick)
    RelativeLayout rlMoreOnclick;
    private int time = 0;//再录音子线程max循环值
    /**
     * Seconds left of the 60-second limit. The recording thread pauses the take when this reaches
     * 0.
     */
    private int remainingTime = 60;
    /**
     * Reset to 0 at the start of each RecordTime run, so it counts ticks of the current take only.
     */
    private int minTime = 0;//录音文件最小录音2s


    @BindView(R.id.tilt_left_img)
    ImageView tiltLeftImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tilt_right_tv)
    TextView tiltRightTv;
    @BindView(R.id.tilt_right_img)
    ImageView tiltRightImg;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;

    private RecordManager mRecordManager;
    /**
     * Set by the handler just before stop() for a take that is too short. stop() reads it to leave
     * recordedTime unchanged, and onRecordFinish clears it only in the branch where the take's
     * file existed and was deleted.
     */
    private boolean isCancel = false;

    /**
     * Wall-clock milliseconds stored when the recorder reports a take's start and finish.
     */
    long statrcurent;
    long stopcurent;
    /**
     * Milliseconds of the takes kept so far. The chronometer counts on from it, so its text is the
     * length of the whole recording.
     */
    private long recordedTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_record;
    }

    @Override
    protected void initView() {

        tvTitle.setText("语音录制");
        mRecordManager = RecordManager.getInstance();
        // The listener registered here receives each take's start and finish callbacks, which
        // start the timer thread and fill the voices list.
        mRecordManager.setVoiceVolumeListener(recordStateListener);
        // voices must exist before any click, since cancel, linkVoice and the restart log read it
        // without a null check.
        voices = new ArrayList<String>();

        getRandomSignatureOne();


    }

    /**
     * Fetches a text to read aloud. On code 0 the content field of data replaces tvContent, while
     * errors and other codes leave the current text shown.
     */
    private void getRandomSignatureOne() {
        EasyHttp.post(BaseNetWorkAllApi.APP_randomSignatureOne)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                String content = data.optString("content");
                                tvContent.setText(content);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The method returns true for every key, so each key is reported handled and back does
        // only what these branches do.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (status == STOP) {
                finish();
            } else if (status == RECORD) {
                status = PAUSE;
                showPager();
            } else if (status == PAUSE || status == PREVIEW) {
                status = STOP;

                time = 0;
                remainingTime = 60;
                showPager();
                cancel();
                finish();
            }
        }
        return true;
    }


    private void showPager() {
        switch (status) {
            case STOP:
                llEnd.setVisibility(View.GONE);
                llGoing.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                ivStart.setImageResource(R.drawable.start_record);
                tvStart.setVisibility(View.VISIBLE);
                chronometer.setVisibility(View.GONE);
                tvSubmit.setBackgroundResource(R.drawable.pic_voice_submit_gray);
                break;
            case RECORD:
                tvStart.setVisibility(View.GONE);
                chronometer.setVisibility(View.VISIBLE);
                llGoing.setVisibility(View.VISIBLE);
                ivStart.setImageResource(R.drawable.record_stop);
                // Glide loads the animated image into ivStart, replacing the stop icon set on the
                // line above once it loads.
                Glide.with(this).asGif().load(R.drawable.voice_gif).into(ivStart);

                llEnd.setVisibility(View.GONE);
                tvSubmit.setBackgroundResource(R.drawable.pic_voice_submit_gray);
                break;
            case PAUSE:
                llEnd.setVisibility(View.VISIBLE);
                llGoing.setVisibility(View.GONE);
                tvSubmit.setBackgroundResource(R.drawable.pic_voice_submit_red);
                // The listen label copies the chronometer text, so it shows the length recorded
                // so far.
                tvListen.setText("试听 " + chronometer.getText().toString());
                break;
            case PREVIEW:
                tvSubmit.setBackgroundResource(R.drawable.pic_voice_submit_red);
                llEnd.setVisibility(View.VISIBLE);
                llGoing.setVisibility(View.GONE);
                // PREVIEW shows the same end panel as PAUSE and refreshes the listen label the
                // same way.
                tvListen.setText("试听 " + chronometer.getText().toString());
                break;
            default:
                break;
        }

    }

    /**
     * The base is set back by the length already kept, so the display counts on over every take.
     */
    public void start() {
        chronometer.setBase(SystemClock.elapsedRealtime() - recordedTime);
        chronometer.start();
        mRecordManager.startRecord();
    }

    public void stop() {
        chronometer.stop();
        // A cancelled take puts the display back to the takes kept; a kept take adds its length.
        if (isCancel) chronometer.setBase(SystemClock.elapsedRealtime() - recordedTime);
        // Example: with 10000 ms kept and a 5 s take, the base is now minus 15000, so recordedTime
        // becomes 15000. A cancelled take resets the base first, so recordedTime stays 10000.
        recordedTime = SystemClock.elapsedRealtime() - chronometer.getBase();
        mRecordManager.stop();

    }

    public void pause() {
        // Unlike stop, this leaves recordedTime as it was, so a following start counts on from the
        // last kept total rather than including this take.
        chronometer.stop();
        mRecordManager.stop();

    }

    public void cancel() {

        // Playback is stopped only when voicePlayStatus says it is running.
        if (voicePlayer != null && voicePlayStatus == PLAY) {
            voicePlayer.stop();
        }
        myVoice = "";
        recordedTime = 0;
        // voices also holds the merged file after a linkVoice, so that file is deleted here too.
        // An empty list returns only after myVoice and recordedTime are cleared.
        if (voices.isEmpty()) return;
        for (int i = 0; i < voices.size(); i++) {
            File file = new File(voices.get(i));
            if (file.exists()) file.delete();
        }
        voices.clear();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.ivStart, R.id.tvListen, R.id.tvRestart, R.id.tvSubmit, R.id.tvSwitch, R.id.rl_back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivStart:
                // The start button first asks for the microphone permission. The state change runs
                // in the callback after the grant, and a refusal only shows a toast.
                PermissionX.init(this)
                        .permissions(Manifest.permission.RECORD_AUDIO)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope explainScope, List<String> list) {
                                explainScope.showRequestReasonDialog(list, "语音录制需要以下权限", "允许", "拒绝");
                            }
                        }).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            if (status == STOP) {
                                Log.i("语音录制","=====STOP======"+status);
                                status = RECORD;
                                start();
                                showPager();
                            } else if (status == RECORD) {
                                Log.i("语音录制","=====RECORD======"+status);
                                // Setting PAUSE does not stop the recorder here. The RecordTime
                                // thread leaves its loop at its next check, up to a second later,
                                // and posts the message that ends the take.
                                status = PAUSE;
                                showPager();
                            } else if (status == PAUSE) {
                                // Resuming starts a new take and merges the takes kept so far into
                                // one file, so the new segment is later appended after the merged
                                // one.
                                status = RECORD;

                                start();
                                showPager();
                                linkVoice();
                            } else if (status == PREVIEW) {
                                Log.i("语音录制","=====PREVIEW======"+status);
                                // In PREVIEW the button toggles playback of myVoice, using
                                // voicePlayStatus, which the finish listener sets back to STOP.
                                if (voicePlayStatus == STOP) {
                                    playVoice();
                                } else if (voicePlayStatus == PLAY) {
                                    voicePlayer.stop();
                                    voicePlayStatus = STOP;
                                }
                            }


                        } else {
                            ToastUtil.toastShortMessage("您拒绝了权限");
                        }
                    }
                });
                break;
            case R.id.tvRestart:
                // Restart discards everything: the counters go back to 0 and 60, status becomes
                // STOP and cancel deletes the files. A running take is not stopped directly; the
                // thread sees STOP, stops the recorder and posts STOP.
                status = STOP;
                time = 0;
                remainingTime = 60;
                showPager();
                cancel();
                Log.i("语音录制","=====linkVoice======"+voices.toString());

                break;
            case R.id.tvListen:
                // Listening works only in PAUSE. showPager refreshes the label with the current
                // length. A merge runs only when a take has arrived since the last one, which
                // onRecordFinish marks by clearing myVoice.
                if (status == PAUSE) {
                    Log.i("语音录制","=====PAUSE======"+status);
                    showPager();
                    if (TextUtils.isEmpty(myVoice))
                        linkVoice();
                    playVoice();
                }
                break;
            case R.id.tvSubmit:
                // Submit switches to PREVIEW from any state and merges when needed. It uploads
                // only when a merged path exists; with no takes, linkVoice returns early and
                // nothing is sent.
                status = PREVIEW;
                showPager();
                if (TextUtils.isEmpty(myVoice))
                    linkVoice();
                if (!TextUtils.isEmpty(myVoice)) {
                    uploadAudio();
                }


                break;
            case R.id.tvSwitch:
                getRandomSignatureOne();
                break;
            case R.id.rl_back:
                finish();
                break;
        }

    }

    /**
     * Sends myVoice as the multipart field files, with a token and timestamp. On code 0, the name
     * of the first entry in data goes to audioAuth, while errors and other codes only hide the
     * loading view.
     */
    private void uploadAudio() {
        HttpParams params = new HttpParams();
        UIProgressResponseCallBack uiProgressResponseCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // Progress is in whole percent: 512 of 2048 bytes gives 51200 / 2048 = 25.
                long curr = bytesRead * 100 / contentLength;
                int currInt = (int) curr;
                Log.e("====IMage=jsonObject==", currInt + "==");
            }
        };
        File file = new File(myVoice);
        params.put("files", file, file.getName(), uiProgressResponseCallBack);
        Log.i("upload-voice", "==" + file.getName());
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        Log.i("====音频上传onSuccess==", "==" + s);
                        try {
                            JSONObject json = new JSONObject(s);
                            int code = json.getInt("code");
                            if (code == 0) {
                                JSONArray files = json.optJSONArray("data");
                                JSONObject firstFile = files.optJSONObject(0);
                                String fileName = firstFile.optString("name");

                                audioAuth(fileName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void audioAuth(String url) {
        String text = chronometer.getText().toString();
        // The length comes from the chronometer, which after stop shows the total of the kept
        // takes. For the text 01:05, split gives 01 and 05, so seconds is 1 * 60 + 5 = 65.
        String[] split = text.split(":");
        // chronometer text is "MM:SS"; send the total number of seconds
        String second = String.valueOf(Integer.valueOf(split[0]) * 60 + Integer.valueOf(split[1]));
        PostRequest post = EasyHttp.post(BaseNetWorkAllApi.APP_voiceSignature);

        post.params("voiceUrl", url)
                .params("seconds", second)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            // On code 0 the screen returns RESULT_OK to its caller and closes.
                            if (code == 0) {
                                // The server message is shown as a toast for any code.
                                setResult(RESULT_OK);
                                finish();
                            }
                            ToastshowUtils.showToastSafe(jsonObject.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private VoicePlayer voicePlayer;
    /**
     * Tracks playback separately from status, using only STOP and PLAY.
     */
    private int voicePlayStatus = STOP;

    /**
     * A new player is made for each playback. voicePlayStatus goes back to STOP when playback
     * ends, which lets the PREVIEW toggle play again. With no take kept there is nothing to play.
     */
    private void playVoice() {
        if (TextUtils.isEmpty(myVoice)) return;
        Log.i("语音录制","=====myVoice======"+myVoice);
        voicePlayer = null;
        voicePlayer = new VoicePlayer();
        voicePlayer.play(myVoice);
        voicePlayStatus = PLAY;
        voicePlayer.setOnFinishPlayListener(new VoicePlayer.OnFinishPlayListener() {  //取消播放的状态
            @Override
            public void onFinishPlay() {
                voicePlayStatus = STOP;
            }
        });
    }

    private List<String> voices; //加录音时的多段录音文件List
    private String myVoice; //连接为一段录音文件

    /**
     * Concatenates the files in list order into newFile. The first file keeps its six-byte AMR
     * header and each later file skips it, so the result has one header. For files of 1006 and 806
     * bytes, the output is 1006 + 800 = 1806 bytes. Any exception shows a toast.
     */
    public void uniteAMRFile(List<String> voices, String newFile) {

        try {
            File file = new File(newFile);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            RandomAccessFile randomAccessFile = null;
            for (int i = 0; i < voices.size(); i++) {
                randomAccessFile = new RandomAccessFile(voices.get(i), "r");
                if (i != 0) {
                    //amr文件前六个字节无用
                    randomAccessFile.seek(6);
                }
                byte[] bytes = new byte[8 * 1024];
                int len;
                while ((len = randomAccessFile.read(bytes)) != -1) {
                    fileOutputStream.write(bytes, 0, len);
                }
            }

            randomAccessFile.close();
            fileOutputStream.close();
        } catch (Exception e) {
            Toast.makeText(this, "合并失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void linkVoice() { //将多段录音文件连接成一段
        Log.i("语音录制","=====linkVoice======"+voices.toString());
        // With no segments, myVoice is left as it was, so callers check it before playing or
        // uploading.
        if (voices.size() == 0) return;
        // Everything before the last slash of the first path is the directory, so the merged file
        // sits beside the segments, and its name differs at each merge by the current
        // milliseconds.
        int len1 = voices.get(0).lastIndexOf("/");
        String dirName = voices.get(0).substring(0, len1);
        myVoice = dirName + "/" + System.currentTimeMillis() + "_voice" + ".amr";
        uniteAMRFile(voices, myVoice);
        // Segment files are deleted once merged, and the merged file takes their place in the list.
        for (int i = 0; i < voices.size(); i++) {
            File file = new File(voices.get(i));
            if (file.exists()) file.delete();
        }
        voices.clear();
        voices.add(myVoice);

    }

    /**
     * Created on the UI thread, so messages from RecordTime are handled there and may touch views.
     * RECORD ticks need no action here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("语音录制", "-----------" + msg.what);
            if (msg.what == RECORD) {

            } else if (msg.what == STOP) {
                // STOP arrives for a take of two ticks or more. If status is PAUSE (a pause click,
                // the back key or the limit), the take is kept: merge first, then stop() adds its
                // length to recordedTime and stops the recorder.
                if (status == PAUSE) {
                    Log.i("语音录制", "-----ss1------" + status);
                    showPager();
                    linkVoice();
                    stop();
                } else {
                    // Otherwise the loop ended because restart or onDestroy changed status, or
                    // because time reached 60. The thread has already stopped the recorder, and
                    // the screen returns to STOP.
                    Log.i("语音录制", "-----ss2------" + status);
                    status = STOP;
                    showPager();
                    linkVoice();
                }
            } else if (msg.what == PAUSE) { //头两秒录音完成去除 开始录音 波纹
                Log.i("语音录制", "-----ss0------" + status);
                // A take under two ticks is dropped: one second goes back to remainingTime,
                // isCancel makes stop() keep recordedTime, and onRecordFinish deletes the file.
                remainingTime++;
                showPager();
                linkVoice();
                isCancel = true;
                stop();
            }

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (voicePlayer != null) {
            voicePlayer.stop();
        }
        // Leaving while recording releases the microphone; the timer thread ends on the status.
        if (status == RECORD) {
            status = STOP;
            mRecordManager.stop();
        }
    }

    RecordStateListener recordStateListener = new RecordStateListener() {
        @Override
        public void onRecordStarting() {

        }

        @Override
        public void onRecordStart() {
            statrcurent = System.currentTimeMillis();
            // Each take starts its own RecordTime thread once the recorder reports it has started,
            // so the timer follows the recorder rather than the click.
            new RecordTime().start();
        }

        @Override
        public void onRecordFinish(String filePath) {

            stopcurent = System.currentTimeMillis();
            File file = new File(filePath);
            // A cancelled take's file is deleted instead of being added to voices.
            if (isCancel) {
                if (file.exists()) {
                    file.delete();
                    isCancel = false;
                }
            } else {
                // Only files that exist are added, so voices holds real segment paths in recording
                // order. A new segment makes the next listen or submit merge again.
                if (file.exists()) {
                    voices.add(filePath);
                    myVoice = "";
                }
            }

        }

        @Override
        public void onRecordCancel() {

        }

        @Override
        public void onRecordError() {

        }

        @Override
        public void onRecordTooShoot() {


        }

        @Override
        public void onRecordTimeChange(int time) {

        }

        @Override
        public void onRecordVolumeChange(int volume) {

        }
    };

    /**
     * Ticks once a second while recording. It stops when status leaves RECORD or when time reaches
     * 60. time is not reset per segment, so the 60 s cap spans all segments until back or restart
     * resets it.
     */
    private class RecordTime extends Thread {
        @Override
        public void run() {
            minTime = 0;
            // Each pass sleeps 1 s and then posts a RECORD tick. A status change is seen only at
            // the next check.
            while (time < 60 && time >= 0 && status == RECORD) {
                time++; //时间递增
                minTime++;
                remainingTime--;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // When the limit runs out the take ends as a pause would, so it is kept.
                if (remainingTime <= 0) {
                    status = PAUSE;
                }
                Message message = new Message();
                message.what = RECORD;
                handler.sendMessage(message);
            }

            // minTime under 2 means the loop ran at most once, for example when a pause came
            // within the first second.
            if (minTime < 2) { //头两秒录音完成去除 开始录音 波纹
                Message message = new Message();
                message.what = PAUSE;
                handler.sendMessage(message);
            } else {
                // When status is PAUSE, the handler's stop() stops the recorder after merging, so
                // it is not stopped here. In every other case it is stopped before the message is
                // sent.
                if (status != PAUSE) {
                    mRecordManager.stop();
                }
                Message message = new Message();
                message.what = STOP;
                handler.sendMessage(message);
            }
        }
    }


}
