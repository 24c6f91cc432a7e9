/*
 * Runs a voice-assistant chat screen. While the voice button is held down, speech goes through the
 * speech SDK's dialog, the recognized segments are joined and sent as a query, and replies are
 * merged into one shared `messages` list and read aloud by the synthesizer. The user's own
 * utterances (type 5) are always appended. A server message that has a thread replaces an existing
 * entry of the same type and thread, or else is appended. Taps on rendered messages lead either to
 * sendAnswer, which marks matching entries as type 1 (waiting) and sends a follow-up carrying the
 * thread, or to askQuestion, which opens the community question flow after a login check. A
 * count-down timer runs from attach to detach and refreshes the list every minute, and the
 * recognizer and synthesizer built in initView are released in onDestroyView.
 */
package com.obrano.trip.module.voice.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.VoiceMessageInfoVO;
import com.obrano.trip.base.vo.base.MobileInfo;
import com.obrano.trip.module.community.ui.fragment.CommunityHomeFragment;
import com.obrano.trip.module.community.ui.fragment.QuestionStepOneFragment;
import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import org.greenrobot.eventbus.EventBus;
import unnamed.GoodFeedbackTask;
import unnamed.Logger;
import unnamed.MapLocationHelper;
import unnamed.RecallTipRenderer;
import unnamed.RecommendGroupRenderer;
import unnamed.ServiceStaffRenderer;
import unnamed.SimpleFragment;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TelephonyInfo;
import unnamed.TitleLinkRenderer;
import unnamed.VoiceMessageAdapter;
import unnamed.VoiceMessageViewHelper;
import unnamed.VoiceQueryTask;
import unnamed.VoiceResultEvent;
import unnamed.VoiceTextParser;

/**
 * 录入声音界面
 */
public class VoiceFragment extends SimpleFragment {

    /**
     * VoiceFragment_ViewBinding's constructor fills these four fields from the layout, and its
     * unbind sets them back to null.
     */
    @BindView(R.id.message_lv)
    ListView messageLv;
    @BindView(R.id.message_empty_ll)
    View messageEmptyLl;
    @BindView(R.id.voice_tv)
    TextView voiceTv;
    @BindView(R.id.back_iv)
    ImageView backIv;

    // 存储消息记录列表
    private List<VoiceMessageInfoVO> messages = new ArrayList<>();
    // 消息列表适配器
    private VoiceMessageAdapter messageAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated root is returned and the caller attaches it to
        // the container.
        return inflater.inflate(R.layout.fragment_voice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView wires listeners onto the bound views and creates the recognizer and synthesizer
        // that onDestroyView later destroys.
        initView();
    }

    /**
     * @Title: onAttach
     * @Description: fragment与activity绑定时执行该方法
     */
    @Override
    public void onAttach(Context context) {
        // The timer and the event subscription are started here and stopped in onDetach in reverse
        // order, so onEvent and the minute refresh run only while the fragment is attached.
        super.onAttach(context);
        // 开启定时器
        startTimer();
        // 绑定事件总线
        EventBus.getDefault().register(this);
    }

    /**
     * @Title: onDetach
     * @Description: fragment与activity解除绑定时执行该方法
     */
    @Override
    public void onDetach() {
        // 解除绑定事件总线
        EventBus.getDefault().unregister(this);
        // 停止定时器
        stopTimer();
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // 停止并释放讯飞合成与识别
        synthesizer.stopSpeaking();
        // Speaking is stopped and listening cancelled before each engine is destroyed, because
        // initView creates a fresh pair each time the view is built.
        synthesizer.destroy();
        speechRecognizer.cancel();
        speechRecognizer.destroy();
        super.onDestroyView();
    }

    /**
     * @Title: initView
     * @Description: 初始化界面显示
     */
    private void initView() {
        backIv.setOnClickListener(backClickListener);
        // Pressing the voice button starts recognition through postInitialization, and releasing
        // it calls dispatchForeground.
        voiceTv.setOnTouchListener(voiceTouchListener);
        // 初始化消息列表
        messageAdapter = new VoiceMessageAdapter(getActivity(), null, fragmentNavigator);
        // Recommend actions, product "more" links and title actions open a question. Recommend
        // links, product feedback, title links and recall clicks send a reply, and support clicks
        // run the feedback task.
        messageAdapter.setRecommendActionListener(askListener);
        messageAdapter.setRecommendLinkListener(questionClickListener);
        messageAdapter.setProductListener(askItemListener);
        messageAdapter.setProductActionListener(speakItemListener);
        messageAdapter.setTitleActionListener(askClickListener);
        messageAdapter.setTitleLinkListener(titleLinkListener);
        messageAdapter.setRecallListener(speakActionListener);
        messageAdapter.setSupportListener(pendingResultListener);
        messageLv.setAdapter(messageAdapter);
        // 初始化讯飞识别
        initRecognizer();
        // 初始化讯飞合成
        initSynthesizer();
        placeholderDrawable = getResources().getDrawable(R.drawable.pic_head_default);
    }

    /**
     * @Title: goBack
     * @Description: 返回
     */
    private void goBack() {
        try {
            // If fragmentNavigator is null the back click does nothing, and any exception from
            // navigation is only printed.
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param queryText
     * @return void
     * @Title: sendQuery
     * @Description: 发送请求
     */
    private void sendQuery(String queryText) {
        try {
            lastInputText = queryText;
            // This same instance is appended to messages and also handed to requestSender, so the
            // list holds it by reference and later in-place edits show up in the list.
            VoiceMessageInfoVO infoVO = new VoiceMessageInfoVO();
            // Type 5 marks the user's own words, which addMessage appends without any thread
            // matching.
            infoVO.setType(5);
            infoVO.setWords(queryText);
            // 自己说的话，作为消息记录显示在界面上
            addMessage(infoVO);
            // 获取经纬度
            MapLocationHelper mapLocationHelper = MapLocationHelper.getInstance();
            if (mapLocationHelper.isLocationValid()) {
                mapLocationHelper.getLastLocation().getLongitude();
                mapLocationHelper.getLastLocation().getLatitude();
            }
            // 获取手机识别码
            String imei = TelephonyInfo.getInstance().getMobileInfo().getImei();
            // 加载请求参数
            requestSender.setVoiceMessage(infoVO);
            requestSender.setLongitude(TripApplication.getInstance().getLatitude());
            requestSender.setLatitude(TripApplication.getInstance().getLongitude());
            // A fresh query goes out with support false and an empty thread, while sendAnswer
            // sends support true and the thread of the message being answered.
            requestSender.setSupport(false);
            requestSender.setImei(imei);
            requestSender.setThread("");
            // 发送请求
            requestSender.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @Title: openCommunityHome
     * @Description: 退出去社区
     */
    private void openCommunityHome() {
        Intent intent = IntentHelper.getInstance().buildIntent(CommunityHomeFragment.class, null, true);
        fragmentNavigator.startFragment(intent, 500L);
    }

    /**
     * @param event
     * @return void
     * @Title: onEvent
     * @Description: 接收事件总线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceResultEvent event) {
        try {
            // Events are delivered on the main thread, so the list and the adapter are changed on
            // the UI thread.
            VoiceMessageInfoVO infoVO = event.getVoice();
            int type = infoVO.getType();
            String thread = infoVO.getThread();
            // Only the first entry in the same thread is updated, and it must either have the
            // event's type or still be waiting (type 1). For example, after sendAnswer turns a
            // type 2 entry in thread t into type 1, a type 2 event for thread t matches it,
            // restores type 2 and speaks the new title.
            for (VoiceMessageInfoVO temp : messages) {
                // 找到对应的（同类型或等待回答中）同一会话的消息
                if ((type == temp.getType() || temp.getType() == 1) && thread.equals(temp.getThread())) {
                    // If the result list is empty, get(0) throws, the catch prints it and the list
                    // is not refreshed.
                    temp.setText(infoVO.getResultList().get(0).getTitle());
                    temp.setMsgId(infoVO.getMsgId());
                    temp.setType(type);
                    temp.setAskId(infoVO.getAskId());
                    temp.setSupportId(infoVO.getSupportId());
                    speak(infoVO.getResultList().get(0).getTitle());
                    break;
                }
            }
            // 刷新一次消息列表
            messageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param message
     * @return void
     * @Title: addMessage
     * @Description: 添加消息
     */
    private void addMessage(VoiceMessageInfoVO message) {
        // A null message is ignored and leaves the empty-state view as it is.
        if (message == null) {
            return;
        }
        try {
            // The empty-state view is hidden before the thread check, so a non-user message
            // without a thread still hides it even though nothing is added.
            messageEmptyLl.setVisibility(View.GONE);
            boolean isFlag = true;
            int type = message.getType();
            String thread = message.getThread();
            if (type == 5) {
                messages.add(message);
                messageAdapter.updateMessages(messages);
            } else {
                if (TextUtils.isEmpty(thread)) { // 如果thread为空，直接返回不处理
                    return;
                }
                // A match needs the same type and the same thread. The matched entry keeps its
                // position and takes the new ids, result list and condition fields, its time is
                // set to now and markHelp is reset to false. For example, a second type 3 reply in
                // thread t overwrites the first one instead of adding a row.
                for (VoiceMessageInfoVO infoVO : messages) {
                    if (type == infoVO.getType() && thread.equals(infoVO.getThread())) {
                        infoVO.setAskId(message.getAskId());
                        infoVO.setTime(System.currentTimeMillis());
                        infoVO.setType(message.getType());
                        infoVO.setMarkHelp(false);
                        infoVO.setMoreLinkDesc(message.getMoreLinkDesc());
                        infoVO.setMsgId(message.getMsgId());
                        infoVO.setProductType(message.getProductType());
                        infoVO.setQueryCondition(message.getQueryCondition());
                        infoVO.setSupportId(message.getSupportId());
                        infoVO.setResultList(message.getResultList());
                        isFlag = false;
                        break;
                    }
                }
                // isFlag stays true only when no entry matched, and then the message is appended
                // as a new row.
                if (isFlag) {
                    messages.add(message);
                }
                messageAdapter.updateMessages(messages);
            }
            // 滚动到最新一条消息
            messageLv.setSelection(messages.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提问
     *
     * @param messageInfoVO
     */
    private void askQuestion(VoiceMessageInfoVO messageInfoVO) {
        try {
            // When the user is logged in, the message's words become the title of a new community
            // question. Otherwise only LoginActivity and a reminder are shown, and the question
            // page is not opened.
            if (isLoggedIn()) {
                // 发问题
                Bundle args = new Bundle();
                // Question way 1 and the title key are the arguments QuestionStepOneFragment
                // receives in this flow.
                args.putInt("community_question_way", 1);
                args.putString("community_question_title_data_key", messageInfoVO.getWords());
                Intent intent = IntentHelper.getInstance().buildIntent(QuestionStepOneFragment.class, args, true);
                fragmentNavigator.startFragment(intent, 500L);
            } else {
                // 跳转到登录页面
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                Toast.makeText(getActivity(), R.string.login_reminder, Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送追问或回复
     */
    private void sendAnswer(VoiceMessageInfoVO message) {
        // A null message sends nothing and leaves the list unchanged.
        if (message == null) {
            return;
        }
        try {
            pendingMessage = message;
            MapLocationHelper mapLocationHelper = MapLocationHelper.getInstance();
            if (mapLocationHelper.isLocationValid()) {
                mapLocationHelper.getLastLocation().getLongitude();
                mapLocationHelper.getLastLocation().getLatitude();
            }
            // The waiting prompt is spoken before the device-info check, so it plays even when the
            // request is then abandoned.
            speak(getResources().getString(R.string.assistant_lable_waiting_parse));
            MobileInfo mobileInfo = TelephonyInfo.getInstance().getMobileInfo();
            // Without device info the method returns before any list change or request, and only
            // shows the permission hint.
            if (mobileInfo == null) {
                Toast.makeText(getActivity().getApplicationContext(), "请开启该读取手机识别码权限", Toast.LENGTH_SHORT).show();
                return;
            }
            // Unlike addMessage this loop does not stop at the first match: every entry with the
            // same type and thread becomes type 1 (waiting) with the current time, which is what
            // onEvent later matches on.
            for (VoiceMessageInfoVO temp : messages) {
                if (message.getType() == temp.getType() && message.getThread().equals(temp.getThread())) {
                    temp.setTime(System.currentTimeMillis());
                    temp.setType(1);
                }
            }
            messageAdapter.notifyDataSetChanged();
            // 获取手机识别码
            String imei = mobileInfo.getImei();
            // 加载请求参数
            requestSender.setVoiceMessage(message);
            requestSender.setLongitude(TripApplication.getInstance().getLatitude());
            requestSender.setLatitude(TripApplication.getInstance().getLongitude());
            // A follow-up carries support true and the thread of the tapped message, so the reply
            // can be tied back to that conversation.
            requestSender.setSupport(true);
            requestSender.setImei(imei);
            requestSender.setThread(message.getThread());
            // 发送请求
            requestSender.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return boolean
     * @Title: isLoggedIn
     * @Description: 判断是否已登录
     */
    private boolean isLoggedIn() {
        // Returns the application-wide login flag unchanged.
        if (TripApplication.getInstance().isLoggedIn()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * @return void
     * @Description: 开启定时器
     */
    private void startTimer() {
        try {
            // The total length is Integer.MAX_VALUE milliseconds, about 24.8 days (2147483647 /
            // 86400000), with a 60000 ms interval. In practice onTick refreshes the list once a
            // minute for as long as the fragment stays attached.
            refreshTimer = new RefreshTimer(Integer.MAX_VALUE, 60000L);
            refreshTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @Description: 停止定时器
     */
    private void stopTimer() {
        try {
            // If no timer was started, cancel throws on null, and the catch only prints it.
            refreshTimer.cancel();
            refreshTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The recognizer and the dialog report their start-up through the same init listener, which
     * only shows a toast on a non-success code.
     */
    private void initRecognizer() {
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        speechRecognizer = SpeechRecognizer.createRecognizer(getActivity(), recognizerInitListener);
        // 创建听写对话框
        recognizerDialog = new RecognizerDialog(getActivity(), recognizerInitListener);
        // The recognizer and synthesizer settings both come from this preferences file, so
        // configureRecognizer and configureSynthesizer depend on initView having run first.
        preferences = getActivity().getSharedPreferences("trip_properties", Context.MODE_PRIVATE);
        // One Toast is kept and reused by showToast, so each new hint replaces the visible text
        // instead of queuing another toast.
        hintToast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
    }

    private SpeechRecognizer speechRecognizer;
    private RecognizerDialog recognizerDialog;
    private SharedPreferences preferences;
    private Toast hintToast;

    /**
     * Runs on every press of the voice button. The subscriber receives one Boolean that is true
     * only if both phone-state and record-audio permissions are granted.
     */
    public void postInitialization() {
        // 申请录音权限
        RxPermissions.getInstance(context)
                .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // Segments from the previous utterance are cleared first so they are
                            // not joined into the new query.
                            resultSegments.clear();
                            configureRecognizer();
                            recognizerDialog.setListener(dialogListener);
                            recognizerDialog.show();
                        } else {
                            // 未获取录音权限
                            Toast.makeText(getActivity().getApplicationContext(), "请开启该应用的录音权限", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }

    public void dispatchForeground() {
        // Called when the voice button is released, to end listening on the recognizer.
        speechRecognizer.stopListening();
    }

    public void dispatchBackground() {
        speechRecognizer.cancel();
    }

    public void configureRecognizer() {
        // 清空参数
        speechRecognizer.setParameter(SpeechConstant.PARAMS, null);
        // 设置识别引擎
        speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
        // 设置返回结果格式
        speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // The stored value en_us selects English. Any other value selects Chinese and is passed on
        // as the accent, with mandarin as the default.
        String lag = preferences.getString("iat_language_preference", "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
        } else {
            // 设置语言
            speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            speechRecognizer.setParameter(SpeechConstant.ACCENT, lag);
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        speechRecognizer.setParameter(SpeechConstant.VAD_BOS, preferences.getString("iat_vadbos_preference", "4000"));
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，自动停止录音
        speechRecognizer.setParameter(SpeechConstant.VAD_EOS, preferences.getString("iat_vadeos_preference", "1000"));
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, preferences.getString("iat_punc_preference", "1"));
        // 设置音频保存格式和路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        speechRecognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Every session writes its audio to the same fixed file under external storage.
        speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    private void showToast(String text) {
        hintToast.setText(text);
        hintToast.show();
    }

    /**
     * 识别对话框监听器
     */
    private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {
        // The isLast argument is not used here, because handleRecognizerResult reads the
        // last-segment flag from the result JSON itself.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            handleRecognizerResult(results);
        }

        @Override
        public void onError(SpeechError error) {
            // 暂时不处理错误信息
        }

    };

    /**
     * 识别监听器
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            showToast("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            showToast(error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            showToast("结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Logger.e(results.getResultString());
            handleRecognizerResult(results);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Each volume callback overwrites the hint text, since showToast reuses one Toast.
            showToast("当前正在说话，音量大小：" + volume);
            Logger.e("返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 讯飞初始化监听器
     */
    private InitListener recognizerInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Logger.e("SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showToast("初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * 处理讯飞识别结果，拼接后发送请求
     */
    private void handleRecognizerResult(RecognizerResult results) {
        // Each partial result is stored in resultSegments under its sn value. When the ls flag is
        // true, all stored texts are joined in insertion order and sent as a query if the joined
        // text is not empty. For example, "how far" then " is it" with ls true sends "how far is
        // it".
        String text = VoiceTextParser.parseText(results.getResultString());
        String sn = null;
        boolean isLast = false;
        try {
            // If the result is not valid JSON, sn stays null and isLast stays false, so the text
            // is stored under a null key and no query is sent for that callback.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
            isLast = resultJson.optBoolean("ls");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A repeated sn overwrites its earlier text but keeps its first position, because the map
        // keeps insertion order.
        resultSegments.put(sn, text);
        Logger.e("---voice output sn=+" + sn + "---text=" + text);
        if (isLast) {
            StringBuffer resultBuffer = new StringBuffer();
            for (String key : resultSegments.keySet()) {
                resultBuffer.append(resultSegments.get(key));
            }
            String queryText = resultBuffer.toString();
            if (!TextUtils.isEmpty(queryText)) {
                sendQuery(queryText);
            }
        }
    }

    /**
     * 识别结果分段
     */
    private HashMap<String, String> resultSegments = new LinkedHashMap<String, String>();
    /**
     * 讯飞识别引擎类型
     */
    private String engineType = "cloud";
    /**
     * 当前回复的消息
     */
    private VoiceMessageInfoVO pendingMessage;
    private int recognitionStatus = 0;
    /**
     * 定时器
     */
    private RefreshTimer refreshTimer;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Only the back_iv id is handled, and any exception from navigation is only
                // printed.
                int id = v.getId();
                switch (id) {
                    case R.id.back_iv:
                        goBack();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private View.OnTouchListener voiceTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The raw action is compared exactly with UP and DOWN, and returning false lets the
            // view's own touch handling run as well.
            int keyCode = event.getAction();
            if (keyCode == MotionEvent.ACTION_UP) {
                dispatchForeground();
            }
            if (keyCode == MotionEvent.ACTION_DOWN) {
                postInitialization();
            }
            return false;
        }
    };
    /*
     * 请求获取数据的task
     */
    private VoiceQueryTask requestSender = new VoiceQueryTask() {

        @Override
        public void onSuccess(VoiceMessageInfoVO infoVO) {
            handleResult(infoVO);
        }

        // A null reply shows the task's own message and stops. Otherwise the reply is merged by
        // addMessage, types 2 and 3 speak the same parsing prompt, type 0 speaks the no-result
        // text, and any other type is added silently.
        public void handleResult(VoiceMessageInfoVO infoVO) {
            if (infoVO == null) {
                Toast.makeText(getActivity(), getMessage(), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // The reply's msgId and thread are written onto the task's current voice message
            // before addMessage merges the reply itself.
            getVoiceMessage().setMsgId(infoVO.getMsgId());
            getVoiceMessage().setThread(infoVO.getThread());
            addMessage(infoVO);
            switch (infoVO.getType()) {
                case 2: // 助手回答
                    String content = getResources().getString(R.string.assistant_lable_parsing);
                    speak(content);
                    break;
                case 3: // 助手追问
                    content = getResources().getString(R.string.assistant_lable_parsing);
                    speak(content);
                    break;
                case 0: // API接口无数据
                    speak("未检索到相应结果");
                    break;
            }
        }

        @Override
        public void onRequestError(Throwable arg0, int arg1, String arg2) {
            // 不区分错误信息，直接提示服务繁忙
            Toast.makeText(getActivity(), R.string.service_busy, Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onStart() {
        }
    };
    /**
     * 追问或回复事件监听
     */
    RecommendGroupRenderer.OnLinkClickListener questionClickListener = new RecommendGroupRenderer.OnLinkClickListener() {

        @Override
        public void onLinkClick(VoiceMessageInfoVO infoVO) {
            sendAnswer(infoVO);
        }
    };
    /**
     * 提问监听
     */
    RecommendGroupRenderer.OnActionClickListener askListener = new RecommendGroupRenderer.OnActionClickListener() {

        @Override
        public void onActionClick(VoiceMessageInfoVO infoVO) {
            askQuestion(infoVO);
        }
    };
    /**
     * 还有更多展示条目监听
     */
    VoiceMessageViewHelper.OnMoreListener askItemListener = new VoiceMessageViewHelper.OnMoreListener() {
        @Override
        public void onMore(VoiceMessageInfoVO infoVO) {
            // 跳转到问题页面
            askQuestion(infoVO);
        }
    };
    /**
     * 结果解析交互监听
     */
    VoiceMessageViewHelper.OnFeedbackListener speakItemListener = new VoiceMessageViewHelper.OnFeedbackListener() {
        @Override
        public void onFeedback(VoiceMessageInfoVO message) {
            sendAnswer(message);
        }
    };

    /**
     * 文本链接点击事件监听
     */
    TitleLinkRenderer.OnLinkClickListener titleLinkListener = new TitleLinkRenderer.OnLinkClickListener() {
        @Override
        public void onLinkClick(VoiceMessageInfoVO message) {
            sendAnswer(message);
        }
    };
    /**
     * 提问按钮监听 ➕
     */
    TitleLinkRenderer.OnActionClickListener askClickListener = new TitleLinkRenderer.OnActionClickListener() {
        @Override
        public void onActionClick(VoiceMessageInfoVO message) {
            askQuestion(message);
        }
    };
    /**
     * 无数据展示交互监听
     */
    RecallTipRenderer.OnRecallClickListener speakActionListener = new RecallTipRenderer.OnRecallClickListener() {
        @Override
        public void onRecallClick(VoiceMessageInfoVO message) {
            sendAnswer(message);
        }
    };
    /**
     * 支援点击监听 ✔
     */
    ServiceStaffRenderer.OnSupportClickListener pendingResultListener = new ServiceStaffRenderer.OnSupportClickListener() {
        @Override
        public void onSupportClick(VoiceMessageInfoVO infoVO) {
            // A null message is ignored. Otherwise the single shared resultHandler task is loaded
            // with the message and executed.
            if (infoVO == null) {
                return;
            }
            resultHandler.setVoiceMessage(infoVO);
            resultHandler.execute();
        }
    };
    /**
     * 请求获取用户产品评价数据task
     */
    private GoodFeedbackTask resultHandler = new GoodFeedbackTask() {

        @Override
        public void onSuccess(Integer responseString) {
            VoiceMessageInfoVO infoVO = getVoiceMessage();
            // markHelp is set to true only when the status code equals successCode. The list is
            // refreshed in either case before the base class handles the response, and addMessage
            // resets markHelp to false whenever it replaces that entry.
            if (getStatusCode() == successCode) { // 评价成功
                infoVO.setMarkHelp(true);
            }
            messageAdapter.notifyDataSetChanged();
            super.onSuccess(responseString);
        }

    };
    /**
     * 讯飞合成播放器
     */
    private SpeechSynthesizer synthesizer;
    /**
     * 用户上一次输入语音合成的问题
     */
    private String lastInputText;
    /**
     * 讯飞合成音效
     */
    private String voiceName = "xiaoyan";
    private int retryCount = 0;
    private int errorCount = 0;
    /**
     * 监听语音合成器播放返回的数据
     */
    private SynthesizerListener synthesizerListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {
        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A clean finish refreshes the list, and a synthesis error is shown through the reused
            // hint toast.
            if (error == null) {
                messageAdapter.notifyDataSetChanged();
            } else if (error != null) {
                showToast(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 初始化监听。
     */
    private InitListener synthesizerInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                showToast("初始化失败,错误码：" + code);
            }
        }
    };

    private void initSynthesizer() {
        synthesizer = SpeechSynthesizer.createSynthesizer(getActivity(), synthesizerInitListener);
    }

    /**
     * Whatever is playing stops first, so a new reply cuts off the previous speech. The parameters
     * are then reapplied, so preference changes take effect on the next utterance, and a
     * non-success start code is shown as a toast.
     */
    private void speak(String content) {
        // 停止当前播放
        stopSpeaking(content);
        // 统计播放事件
        FlowerCollector.onEvent(getActivity(), "tts_play");
        // 设置参数
        configureSynthesizer();
        int code = synthesizer.startSpeaking(content, synthesizerListener);
        if (code != ErrorCode.SUCCESS) {
            showToast("语音合成失败,错误码: " + code);
        }
    }

    private void stopSpeaking(String content) {
        // 停止当前播放
        try {
            // A failure while stopping is only printed, so speak still goes on to start the new
            // text.
            synthesizer.stopSpeaking();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PARAMS is cleared before the cloud engine, the voice name and the three stored values are
     * applied. Speed, pitch and volume are read as strings and each defaults to "50".
     */
    private void configureSynthesizer() {
        // 清空参数
        synthesizer.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);
        // 设置合成语速
        synthesizer.setParameter(SpeechConstant.SPEED, preferences.getString("speed_preference", "50"));
        // 设置合成音调
        synthesizer.setParameter(SpeechConstant.PITCH, preferences.getString("pitch_preference", "50"));
        // 设置合成音量
        synthesizer.setParameter(SpeechConstant.VOLUME, preferences.getString("volume_preference", "50"));
    }
    private Drawable placeholderDrawable;

    /**
     * 定时器
     */
    class RefreshTimer extends CountDownTimer {

        public RefreshTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        }

        /**
         * Each tick, every 60000 ms as set in startTimer, redraws the list. After the full
         * duration ends, onFinish does nothing and the refreshes stop.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            messageAdapter.notifyDataSetChanged();
        }

    }
}
