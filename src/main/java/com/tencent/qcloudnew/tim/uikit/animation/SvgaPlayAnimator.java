/*
 * Plays queued SVGA files one after another on a single SVGAImageView and reports through AnimCb
 * when the queue runs out. stringList is a FIFO of file paths whose head is the file being loaded
 * or played; startAnimator appends and starts parsing only when the queue was empty, and the
 * onFinished callback installed by initAnimator removes the head and parses the next. A parse
 * failure or exception drops the head and moves on, setting isonError on parser errors.
 * initAnimator must run before startAnimator or clear, because it creates the queue they use.
 */
package com.tencent.qcloudnew.tim.uikit.animation;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class SvgaPlayAnimator {
    private ArrayList<String> stringList;
    private SVGAParser parser;
    private Context context;
    private SVGAImageView svgaImage;
    AnimCb cb;
    /**
     * Public and read by the owner; set on a parser error and never reset by this class.
     */
    public boolean isonError=false;

    public SvgaPlayAnimator(Context context, SVGAImageView svgaImage, AnimCb cb) {
        this.context = context;
        this.svgaImage = svgaImage;
        this.cb = cb;
    }


    public void initAnimator() {
        parser = SVGAParser.Companion.shareParser();
        stringList = new ArrayList<>();
        // One loop per file, so each queued entry finishes once before the next is taken.
        svgaImage.setLoops(1);
        svgaImage.setClearsAfterStop(true);
        svgaImage.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Example with queue [a, b]: a finishes, a is removed and b is parsed; when b
                // finishes the queue is empty and cb.finish runs.
                if (stringList != null && stringList.size() > 0) {
                    stringList.remove(0);
                    if (stringList != null && stringList.size() > 0) {
                        parseSVGA();
                    } else {
                        stopSVGA();
                    }
                } else {
                    stopSVGA();
                }
            }

            @Override
            public void onPause() {
                Log.e("setCallback", "onPause");
            }

            @Override
            public void onRepeat() {
                Log.e("setCallback", "onRepeat=" + stringList.size());
            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    public void startAnimator(String filePath) {
        // Inserting at index size() appends to the tail.
        stringList.add(stringList.size(), filePath);
        // only start parsing when the queue was empty; otherwise onFinished picks up the next one
        if (stringList.size() == 1) {
            parseSVGA();
        }
    }

    private void stopSVGA() {
        stop();
    }

    private void stop() {
        if (cb != null) {
            cb.finish();
        }
    }

    /**
     * Empties the queue so no further file is parsed, then stops the image.
     */
    public void clear() {
        stringList.clear();
        svgaImage.clearAnimation();
        svgaImage.stopAnimation();
    }

    private void parseSVGA() {
        if (stringList.size() > 0) {
            try {
                File file = new File(stringList.get(0));
                // A missing or unreadable file throws here and is handled by the catch below,
                // which skips to the next path.
                FileInputStream fileInputStream = new FileInputStream(file);
                parser.parse(fileInputStream, file.getName(), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                svgaImage.setVisibility(View.VISIBLE);
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                svgaImage.setImageDrawable(drawable);
                                svgaImage.startAnimation();

                            }

                            @Override
                            public void onError() {
                                isonError = true;
                                Log.i("===startAnimator=", "-333-onError");
                                if (stringList.size() > 0) {
                                    stringList.remove(0);
                                    parseSVGA();
                                } else {
                                    stopSVGA();
                                }
                            }
                        }
                        , true);
            } catch (Exception e) {
                e.printStackTrace();
                if (stringList.size() > 0) {
                    stringList.remove(0);
                    parseSVGA();
                } else {
                    stopSVGA();
                }
            }
        } else {
            stopSVGA();
        }
    }


    /**
     * Invoked from stop whenever the queue is empty after a finish, a parse error or an exception.
     */
    public interface AnimCb {
        void finish();
    }
}
