/*
 * Speaks a ReportUnit's voice text through Android's TextToSpeech. The constructor first picks a
 * parameter set, FlytekTTSParam or GoogleTTSParam, and that set names the engine package that
 * initTTSEngine binds the TextToSpeech instance to. startPlay reads the unit held in mCurUnit,
 * prepares its text and queues it with the unit's uid as utterance id. ProgressListener matches
 * engine callbacks back to that uid before calling the base class's onStart and onFinish. stop
 * flushes the engine, and release shuts it down.
 */
package com.valrovex.intercom.report;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TTSPlayer extends VoicePlayer implements TextToSpeech.OnInitListener {
    private static final String TAG = "TTSPlayer";
    /**
     * Candidate engine packages, tried in order by FlytekTTSParam.getEngineName; the first one
     * installed is used.
     */
    private static final String[] flytekEngineNameArray = {"com.iflytek.vflynote", "com.iflytek.speechcloud"};
    Context mContext;
    TTSParam mParam;

    public TTSPlayer(Context context) {
        // mContext must be set before mParam and initTTSEngine, because FlytekTTSParam looks up
        // installed engines through it. A default language of "zh" selects FlytekTTSParam, and any
        // other selects GoogleTTSParam.
        this.mContext = context;
        if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            this.mParam = new FlytekTTSParam();
        } else {
            this.mParam = new GoogleTTSParam();
        }

        initTTSEngine();
    }


    /**
     * flag true forces GoogleTTSParam and false forces FlytekTTSParam, whatever the locale.
     */
    public TTSPlayer(Context context, boolean flag) {
        this.mContext = context;
        if (flag) {
            this.mParam = new GoogleTTSParam();
        } else {
            this.mParam = new FlytekTTSParam();
        }

        initTTSEngine();
    }

    TextToSpeech mTTS;

    protected void initTTSEngine() {
        // The listener is attached here, before any speak call, so every queued utterance reports
        // progress.
        mTTS = new TextToSpeech(mContext, this, mParam.getEngineName());
        mTTS.setOnUtteranceProgressListener(new ProgressListener());
    }

    @Override
    public void onInit(int status) {
        Log.i(TAG, "tts init status->" + (status == TextToSpeech.SUCCESS ? "success" : "fail"));
    }

    @Override
    protected void startPlay() {
        try {
            if (mCurUnit == null) {
                return;
            }
            String speakText;
            if (isIP(mCurUnit.getVoiceText())) {
                speakText = mCurUnit.getVoiceText();
            } else {
                speakText = mCurUnit.getRealVoiceText();
            }
            // The uid becomes the utterance id, so ProgressListener can tell this unit's callbacks
            // from those of text queued earlier.
            String utteranceId = String.valueOf(mCurUnit.getUid());
            Log.i(TAG, "startPlay: speakText:" + speakText);
            if (speakText == null || speakText.isEmpty()) {
                Log.e(TAG, "startPlay: speak text is empty");
                return;
            }
            // Outside a Chinese locale, and for any text other than a single space, the character
            // at index 2 picks the speech rate: '5' gives 1.0, '6' gives 1.5 and '4' gives 0.5.
            // Any other character keeps the rate set earlier, since setSpeechRate persists. Text
            // under three characters throws here, and the catch drops it.
            if(!("zh".equalsIgnoreCase(Locale.getDefault().getLanguage()) || " ".equals(speakText))) {
                Log.i(TAG, "startPlay: " + speakText.substring(2, 3));
                if (speakText.substring(2, 3).equals("5")) {
                    mTTS.setSpeechRate(1.0f);
                } else if (speakText.substring(2, 3).equals("6")) {
                    mTTS.setSpeechRate(1.5f);
                } else if (speakText.substring(2, 3).equals("4")) {
                    mTTS.setSpeechRate(0.5f);
                }

                // A four-character bracket header is cut off, so "[x6]Door open" plays "Door open"
                // at rate 1.5.
                if ("[".equals(speakText.substring(0, 1)) && "]".equals(speakText.substring(3, 4))) {
                    speakText = speakText.substring(4, speakText.length());
                }

                // Removes every "[n1]" that getRealVoiceText inserted, leaving just the number.
                speakText = speakText.replace("[n1]", "");
            }
            Log.i(TAG, "startPlay: " + speakText);
            // QUEUE_ADD queues this behind anything still speaking instead of interrupting it. On
            // the Chinese-locale path the text arrives here with its bracket markers intact.
            mTTS.speak(speakText, TextToSpeech.QUEUE_ADD, mParam.toBundle(), utteranceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验IP地址
     */
    private boolean isIP(String ipAddress) {
        if (ipAddress.length() < 7 || ipAddress.length() > 15 || "".equals(ipAddress)) {
            return false;
        }
        // The first octet must be 1-255 with no leading zero, and the other three 0-255.
        String rexp = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        Pattern pat = Pattern.compile(rexp);
        Matcher mat = pat.matcher(ipAddress);
        return mat.find();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {
        // Discards the current and queued utterances before notifying the base class through
        // onStop.
        mTTS.stop();

        onStop();
    }

    protected static boolean isTTsEngineInstalled(Context context, String engineName) {
        return getTTSEngineInfo(engineName, context) != null;
    }

    /**
     * Asks the package manager for services that handle the TTS_SERVICE action inside the given
     * package, and describes the first one. Null means the package has no such service, which
     * isTTsEngineInstalled reads as not installed.
     */
    protected static TextToSpeech.EngineInfo getTTSEngineInfo(String engineName, Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.TTS_SERVICE");
        intent.setPackage(engineName);
        List<ResolveInfo> services = pm.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return services != null && !services.isEmpty() ? getTTSEngineInfo(services.get(0), pm) : null;
    }

    private static TextToSpeech.EngineInfo getTTSEngineInfo(ResolveInfo resolveInfo, PackageManager pm) {
        ServiceInfo service = resolveInfo.serviceInfo;
        if (service != null) {
            TextToSpeech.EngineInfo engine = new TextToSpeech.EngineInfo();
            engine.name = service.packageName;
            CharSequence label = service.loadLabel(pm);
            // Falls back to the package name when the service has no label.
            engine.label = TextUtils.isEmpty(label) ? engine.name : label.toString();
            engine.icon = service.getIconResource();
            return engine;
        }
        return null;
    }

    /**
     * Looks for a running process whose name equals the current parameter set's engine package and
     * stops at the first match. With GoogleTTSParam it checks that package, and a null engine name
     * never matches.
     */
    public boolean isExistIflytekProcess() {
        boolean isExistIflytekProcess = false;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            String name = mParam.getEngineName();
            if (info.processName.equals(name)) {
                isExistIflytekProcess = true;
                return isExistIflytekProcess;
            }
        }
        return isExistIflytekProcess;
    }

    public class FlytekTTSParam implements TTSParam {
        protected int streamType = AudioManager.STREAM_MUSIC;

        protected int pitch = 48;

        protected int rate = 81;

        @Override
        public String getEngineName() {
            // Returns null when no candidate is installed, and that null is then passed to the
            // TextToSpeech constructor.
            for (String engineName : flytekEngineNameArray) {
                if (isTTsEngineInstalled(mContext, engineName)) {
                    return engineName;
                }
            }

            return null;
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, streamType);

            return bundle;
        }

        @Override
        public HashMap<String, String> toMap(String utteranceId) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
            // The same stream setting in the string map form, which also carries the utterance id
            // as a parameter.
            map.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(streamType));

            return map;
        }

    }

    public class GoogleTTSParam implements TTSParam {
        protected String engineName = "com.google.android.tts";

        protected int streamType = AudioManager.STREAM_MUSIC;

        protected int pitch = 48;

        protected int rate = 81;

        @Override
        public String getEngineName() {
            return engineName;
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, streamType);

            return bundle;
        }

        @Override
        public HashMap<String, String> toMap(String utteranceId) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
            map.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(streamType));

            return map;
        }

    }

    /**
     * Each callback acts only when the utterance id parses back to the current unit's uid. So an
     * utterance queued for an earlier unit does not start or finish the current one.
     */
    class ProgressListener extends UtteranceProgressListener {

        @Override
        public void onStart(String utteranceId) {
            if(mCurUnit!=null){
                if (Long.parseLong(utteranceId)==mCurUnit.getUid()){
                    TTSPlayer.this.onStart();
                }
            }
        }

        @Override
        public void onDone(String utteranceId) {
            if(mCurUnit!=null){
                if (Long.parseLong(utteranceId)==mCurUnit.getUid()){
                    onFinish();
                }
            }
        }

        @Override
        public void onError(String utteranceId) {

        }
    }

    /**
     * Stops speech before shutting the engine down; the instance cannot speak after shutdown.
     */
    public void release() {
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
    }
}
