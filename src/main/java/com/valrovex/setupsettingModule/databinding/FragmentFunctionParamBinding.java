package com.valrovex.setupsettingModule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.suke.widget.SwitchButton;
import com.valrovex.setupsettingModule.R;
import com.valrovex.setupsettingModule.view.DeviceBarrierPositionView;

/**
 * Binding for fragment_function_param. Every field is required and non-null.
 */
public final class FragmentFunctionParamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ConstraintLayout clBackBorder;

  @NonNull
  public final ConstraintLayout clNoToilet;

  @NonNull
  public final ConstraintLayout clSetupHeight;

  @NonNull
  public final ConstraintLayout clSetupPosition;

  @NonNull
  public final ConstraintLayout clSetupStyle;

  @NonNull
  public final ConstraintLayout clToiletStay;

  @NonNull
  public final DeviceBarrierPositionView devicePositionView;

  @NonNull
  public final ImageView ivFallSosSettingTip;

  @NonNull
  public final ImageView ivNoLifeAlarmTimeTip;

  @NonNull
  public final ImageView ivNoToiletTip;

  @NonNull
  public final ImageView ivOutBedAlarmTimeTip;

  @NonNull
  public final ImageView ivSelectFallSosAlarm;

  @NonNull
  public final ImageView ivSelectFallSosVoice;

  @NonNull
  public final ImageView ivSelectStayAlarm;

  @NonNull
  public final ImageView ivSelectStayVoice;

  @NonNull
  public final ImageView ivStaySettingTip;

  @NonNull
  public final ImageView ivTipRight;

  @NonNull
  public final ImageView ivToiletStayTip;

  @NonNull
  public final LinearLayout llFallAlarmCancelTime;

  @NonNull
  public final LinearLayout llFallAlarmVoiceStartTime;

  @NonNull
  public final LinearLayout llFallSosSensitivity;

  @NonNull
  public final LinearLayout llSelectFallSosAlarm;

  @NonNull
  public final LinearLayout llSelectFallSosVoice;

  @NonNull
  public final LinearLayout llSelectStayAlarm;

  @NonNull
  public final LinearLayout llSelectStayVoice;

  @NonNull
  public final LinearLayout llSetUpContent;

  @NonNull
  public final LinearLayout llTitleSetupShow;

  @NonNull
  public final LinearLayout lyBackBorderChoose;

  @NonNull
  public final LinearLayout lyFrontBorderChoose;

  @NonNull
  public final LinearLayout lyLeftBorderChoose;

  @NonNull
  public final LinearLayout lyNoLifeAlarmTimeChoose;

  @NonNull
  public final LinearLayout lyNoToiletChoose;

  @NonNull
  public final LinearLayout lyOutBedAlarmTimeChoose;

  @NonNull
  public final LinearLayout lyOutBedDetectionTime2Choose;

  @NonNull
  public final LinearLayout lyOutBedDetectionTimeChoose;

  @NonNull
  public final LinearLayout lyRightBorderChoose;

  @NonNull
  public final LinearLayout lyToiletStayChoose;

  @NonNull
  public final SwitchButton switchNoLifeAlarm;

  @NonNull
  public final SwitchButton switchOutBedAlarm;

  @NonNull
  public final TextView tvBackBorderChoose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFallAlarmCancelTime;

  @NonNull
  public final TextView tvFallAlarmVoiceStartTime;

  @NonNull
  public final TextView tvFrontBorderChoose;

  @NonNull
  public final TextView tvLeftBorderChoose;

  @NonNull
  public final TextView tvNoLifeAlarmTimeChoose;

  @NonNull
  public final TextView tvNoToiletChoose;

  @NonNull
  public final TextView tvOutBedAlarmTimeChoose;

  @NonNull
  public final TextView tvOutBedDetectionTime2Choose;

  @NonNull
  public final TextView tvOutBedDetectionTimeChoose;

  @NonNull
  public final TextView tvRightBorderChoose;

  @NonNull
  public final TextView tvSetupHeightChoose;

  @NonNull
  public final TextView tvSetupPositionChoose;

  @NonNull
  public final TextView tvSetupStyleChoose;

  @NonNull
  public final TextView tvSetupTipsTitle;

  @NonNull
  public final TextView tvToiletStayChoose;

  private FragmentFunctionParamBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext, @NonNull ConstraintLayout clBackBorder, @NonNull ConstraintLayout clNoToilet, @NonNull ConstraintLayout clSetupHeight, @NonNull ConstraintLayout clSetupPosition, @NonNull ConstraintLayout clSetupStyle, @NonNull ConstraintLayout clToiletStay, @NonNull DeviceBarrierPositionView devicePositionView, @NonNull ImageView ivFallSosSettingTip, @NonNull ImageView ivNoLifeAlarmTimeTip, @NonNull ImageView ivNoToiletTip, @NonNull ImageView ivOutBedAlarmTimeTip, @NonNull ImageView ivSelectFallSosAlarm, @NonNull ImageView ivSelectFallSosVoice, @NonNull ImageView ivSelectStayAlarm, @NonNull ImageView ivSelectStayVoice, @NonNull ImageView ivStaySettingTip, @NonNull ImageView ivTipRight, @NonNull ImageView ivToiletStayTip, @NonNull LinearLayout llFallAlarmCancelTime, @NonNull LinearLayout llFallAlarmVoiceStartTime, @NonNull LinearLayout llFallSosSensitivity, @NonNull LinearLayout llSelectFallSosAlarm, @NonNull LinearLayout llSelectFallSosVoice, @NonNull LinearLayout llSelectStayAlarm, @NonNull LinearLayout llSelectStayVoice, @NonNull LinearLayout llSetUpContent, @NonNull LinearLayout llTitleSetupShow, @NonNull LinearLayout lyBackBorderChoose, @NonNull LinearLayout lyFrontBorderChoose, @NonNull LinearLayout lyLeftBorderChoose, @NonNull LinearLayout lyNoLifeAlarmTimeChoose, @NonNull LinearLayout lyNoToiletChoose, @NonNull LinearLayout lyOutBedAlarmTimeChoose, @NonNull LinearLayout lyOutBedDetectionTime2Choose, @NonNull LinearLayout lyOutBedDetectionTimeChoose, @NonNull LinearLayout lyRightBorderChoose, @NonNull LinearLayout lyToiletStayChoose, @NonNull SwitchButton switchNoLifeAlarm, @NonNull SwitchButton switchOutBedAlarm, @NonNull TextView tvBackBorderChoose, @NonNull TextView tvDesc, @NonNull TextView tvFallAlarmCancelTime, @NonNull TextView tvFallAlarmVoiceStartTime, @NonNull TextView tvFrontBorderChoose, @NonNull TextView tvLeftBorderChoose, @NonNull TextView tvNoLifeAlarmTimeChoose, @NonNull TextView tvNoToiletChoose, @NonNull TextView tvOutBedAlarmTimeChoose, @NonNull TextView tvOutBedDetectionTime2Choose, @NonNull TextView tvOutBedDetectionTimeChoose, @NonNull TextView tvRightBorderChoose, @NonNull TextView tvSetupHeightChoose, @NonNull TextView tvSetupPositionChoose, @NonNull TextView tvSetupStyleChoose, @NonNull TextView tvSetupTipsTitle, @NonNull TextView tvToiletStayChoose) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clBackBorder = clBackBorder;
    this.clNoToilet = clNoToilet;
    this.clSetupHeight = clSetupHeight;
    this.clSetupPosition = clSetupPosition;
    this.clSetupStyle = clSetupStyle;
    this.clToiletStay = clToiletStay;
    this.devicePositionView = devicePositionView;
    this.ivFallSosSettingTip = ivFallSosSettingTip;
    this.ivNoLifeAlarmTimeTip = ivNoLifeAlarmTimeTip;
    this.ivNoToiletTip = ivNoToiletTip;
    this.ivOutBedAlarmTimeTip = ivOutBedAlarmTimeTip;
    this.ivSelectFallSosAlarm = ivSelectFallSosAlarm;
    this.ivSelectFallSosVoice = ivSelectFallSosVoice;
    this.ivSelectStayAlarm = ivSelectStayAlarm;
    this.ivSelectStayVoice = ivSelectStayVoice;
    this.ivStaySettingTip = ivStaySettingTip;
    this.ivTipRight = ivTipRight;
    this.ivToiletStayTip = ivToiletStayTip;
    this.llFallAlarmCancelTime = llFallAlarmCancelTime;
    this.llFallAlarmVoiceStartTime = llFallAlarmVoiceStartTime;
    this.llFallSosSensitivity = llFallSosSensitivity;
    this.llSelectFallSosAlarm = llSelectFallSosAlarm;
    this.llSelectFallSosVoice = llSelectFallSosVoice;
    this.llSelectStayAlarm = llSelectStayAlarm;
    this.llSelectStayVoice = llSelectStayVoice;
    this.llSetUpContent = llSetUpContent;
    this.llTitleSetupShow = llTitleSetupShow;
    this.lyBackBorderChoose = lyBackBorderChoose;
    this.lyFrontBorderChoose = lyFrontBorderChoose;
    this.lyLeftBorderChoose = lyLeftBorderChoose;
    this.lyNoLifeAlarmTimeChoose = lyNoLifeAlarmTimeChoose;
    this.lyNoToiletChoose = lyNoToiletChoose;
    this.lyOutBedAlarmTimeChoose = lyOutBedAlarmTimeChoose;
    this.lyOutBedDetectionTime2Choose = lyOutBedDetectionTime2Choose;
    this.lyOutBedDetectionTimeChoose = lyOutBedDetectionTimeChoose;
    this.lyRightBorderChoose = lyRightBorderChoose;
    this.lyToiletStayChoose = lyToiletStayChoose;
    this.switchNoLifeAlarm = switchNoLifeAlarm;
    this.switchOutBedAlarm = switchOutBedAlarm;
    this.tvBackBorderChoose = tvBackBorderChoose;
    this.tvDesc = tvDesc;
    this.tvFallAlarmCancelTime = tvFallAlarmCancelTime;
    this.tvFallAlarmVoiceStartTime = tvFallAlarmVoiceStartTime;
    this.tvFrontBorderChoose = tvFrontBorderChoose;
    this.tvLeftBorderChoose = tvLeftBorderChoose;
    this.tvNoLifeAlarmTimeChoose = tvNoLifeAlarmTimeChoose;
    this.tvNoToiletChoose = tvNoToiletChoose;
    this.tvOutBedAlarmTimeChoose = tvOutBedAlarmTimeChoose;
    this.tvOutBedDetectionTime2Choose = tvOutBedDetectionTime2Choose;
    this.tvOutBedDetectionTimeChoose = tvOutBedDetectionTimeChoose;
    this.tvRightBorderChoose = tvRightBorderChoose;
    this.tvSetupHeightChoose = tvSetupHeightChoose;
    this.tvSetupPositionChoose = tvSetupPositionChoose;
    this.tvSetupStyleChoose = tvSetupStyleChoose;
    this.tvSetupTipsTitle = tvSetupTipsTitle;
    this.tvToiletStayChoose = tvToiletStayChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunctionParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunctionParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_function_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunctionParamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_back_border;
      ConstraintLayout clBackBorder = ViewBindings.findChildViewById(rootView, id);
      if (clBackBorder == null) {
        break missingId;
      }

      id = R.id.cl_no_toilet;
      ConstraintLayout clNoToilet = ViewBindings.findChildViewById(rootView, id);
      if (clNoToilet == null) {
        break missingId;
      }

      id = R.id.cl_setup_height;
      ConstraintLayout clSetupHeight = ViewBindings.findChildViewById(rootView, id);
      if (clSetupHeight == null) {
        break missingId;
      }

      id = R.id.cl_setup_position;
      ConstraintLayout clSetupPosition = ViewBindings.findChildViewById(rootView, id);
      if (clSetupPosition == null) {
        break missingId;
      }

      id = R.id.cl_setup_style;
      ConstraintLayout clSetupStyle = ViewBindings.findChildViewById(rootView, id);
      if (clSetupStyle == null) {
        break missingId;
      }

      id = R.id.cl_toilet_stay;
      ConstraintLayout clToiletStay = ViewBindings.findChildViewById(rootView, id);
      if (clToiletStay == null) {
        break missingId;
      }

      id = R.id.device_position_view;
      DeviceBarrierPositionView devicePositionView = ViewBindings.findChildViewById(rootView, id);
      if (devicePositionView == null) {
        break missingId;
      }

      id = R.id.iv_fall_sos_Setting_tip;
      ImageView ivFallSosSettingTip = ViewBindings.findChildViewById(rootView, id);
      if (ivFallSosSettingTip == null) {
        break missingId;
      }

      id = R.id.iv_no_life_alarm_time_tip;
      ImageView ivNoLifeAlarmTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLifeAlarmTimeTip == null) {
        break missingId;
      }

      id = R.id.iv_no_toilet_tip;
      ImageView ivNoToiletTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNoToiletTip == null) {
        break missingId;
      }

      id = R.id.iv_out_bed_alarm_time_tip;
      ImageView ivOutBedAlarmTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivOutBedAlarmTimeTip == null) {
        break missingId;
      }

      id = R.id.iv_select_fall_sos_alarm;
      ImageView ivSelectFallSosAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectFallSosAlarm == null) {
        break missingId;
      }

      id = R.id.iv_select_fall_sos_voice;
      ImageView ivSelectFallSosVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectFallSosVoice == null) {
        break missingId;
      }

      id = R.id.iv_select_stay_alarm;
      ImageView ivSelectStayAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStayAlarm == null) {
        break missingId;
      }

      id = R.id.iv_select_stay_voice;
      ImageView ivSelectStayVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStayVoice == null) {
        break missingId;
      }

      id = R.id.iv_stay_Setting_tip;
      ImageView ivStaySettingTip = ViewBindings.findChildViewById(rootView, id);
      if (ivStaySettingTip == null) {
        break missingId;
      }

      id = R.id.iv_tip_right;
      ImageView ivTipRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTipRight == null) {
        break missingId;
      }

      id = R.id.iv_toilet_stay_tip;
      ImageView ivToiletStayTip = ViewBindings.findChildViewById(rootView, id);
      if (ivToiletStayTip == null) {
        break missingId;
      }

      id = R.id.ll_fall_alarm_cancel_time;
      LinearLayout llFallAlarmCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (llFallAlarmCancelTime == null) {
        break missingId;
      }

      id = R.id.ll_fall_alarm_voice_start_time;
      LinearLayout llFallAlarmVoiceStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llFallAlarmVoiceStartTime == null) {
        break missingId;
      }

      id = R.id.ll_fall_sos_sensitivity;
      LinearLayout llFallSosSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llFallSosSensitivity == null) {
        break missingId;
      }

      id = R.id.ll_select_fall_sos_alarm;
      LinearLayout llSelectFallSosAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llSelectFallSosAlarm == null) {
        break missingId;
      }

      id = R.id.ll_select_fall_sos_voice;
      LinearLayout llSelectFallSosVoice = ViewBindings.findChildViewById(rootView, id);
      if (llSelectFallSosVoice == null) {
        break missingId;
      }

      id = R.id.ll_select_stay_alarm;
      LinearLayout llSelectStayAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llSelectStayAlarm == null) {
        break missingId;
      }

      id = R.id.ll_select_stay_voice;
      LinearLayout llSelectStayVoice = ViewBindings.findChildViewById(rootView, id);
      if (llSelectStayVoice == null) {
        break missingId;
      }

      id = R.id.ll_set_up_content;
      LinearLayout llSetUpContent = ViewBindings.findChildViewById(rootView, id);
      if (llSetUpContent == null) {
        break missingId;
      }

      id = R.id.ll_title_setup_show;
      LinearLayout llTitleSetupShow = ViewBindings.findChildViewById(rootView, id);
      if (llTitleSetupShow == null) {
        break missingId;
      }

      id = R.id.ly_back_border_choose;
      LinearLayout lyBackBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyBackBorderChoose == null) {
        break missingId;
      }

      id = R.id.ly_front_border_choose;
      LinearLayout lyFrontBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyFrontBorderChoose == null) {
        break missingId;
      }

      id = R.id.ly_left_border_choose;
      LinearLayout lyLeftBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyLeftBorderChoose == null) {
        break missingId;
      }

      id = R.id.ly_no_life_alarm_time_choose;
      LinearLayout lyNoLifeAlarmTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyNoLifeAlarmTimeChoose == null) {
        break missingId;
      }

      id = R.id.ly_no_toilet_choose;
      LinearLayout lyNoToiletChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyNoToiletChoose == null) {
        break missingId;
      }

      id = R.id.ly_out_bed_alarm_time_choose;
      LinearLayout lyOutBedAlarmTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyOutBedAlarmTimeChoose == null) {
        break missingId;
      }

      id = R.id.ly_out_bed_detection_time2_choose;
      LinearLayout lyOutBedDetectionTime2Choose = ViewBindings.findChildViewById(rootView, id);
      if (lyOutBedDetectionTime2Choose == null) {
        break missingId;
      }

      id = R.id.ly_out_bed_detection_time_choose;
      LinearLayout lyOutBedDetectionTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyOutBedDetectionTimeChoose == null) {
        break missingId;
      }

      id = R.id.ly_right_border_choose;
      LinearLayout lyRightBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyRightBorderChoose == null) {
        break missingId;
      }

      id = R.id.ly_toilet_stay_choose;
      LinearLayout lyToiletStayChoose = ViewBindings.findChildViewById(rootView, id);
      if (lyToiletStayChoose == null) {
        break missingId;
      }

      id = R.id.switch_no_life_alarm;
      SwitchButton switchNoLifeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchNoLifeAlarm == null) {
        break missingId;
      }

      id = R.id.switch_out_bed_alarm;
      SwitchButton switchOutBedAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchOutBedAlarm == null) {
        break missingId;
      }

      id = R.id.tv_back_border_choose;
      TextView tvBackBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvBackBorderChoose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fall_alarm_cancel_time;
      TextView tvFallAlarmCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFallAlarmCancelTime == null) {
        break missingId;
      }

      id = R.id.tv_fall_alarm_voice_start_time;
      TextView tvFallAlarmVoiceStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFallAlarmVoiceStartTime == null) {
        break missingId;
      }

      id = R.id.tv_front_border_choose;
      TextView tvFrontBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontBorderChoose == null) {
        break missingId;
      }

      id = R.id.tv_left_border_choose;
      TextView tvLeftBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBorderChoose == null) {
        break missingId;
      }

      id = R.id.tv_no_life_alarm_time_choose;
      TextView tvNoLifeAlarmTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLifeAlarmTimeChoose == null) {
        break missingId;
      }

      id = R.id.tv_no_toilet_choose;
      TextView tvNoToiletChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvNoToiletChoose == null) {
        break missingId;
      }

      id = R.id.tv_out_bed_alarm_time_choose;
      TextView tvOutBedAlarmTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvOutBedAlarmTimeChoose == null) {
        break missingId;
      }

      id = R.id.tv_out_bed_detection_time2_choose;
      TextView tvOutBedDetectionTime2Choose = ViewBindings.findChildViewById(rootView, id);
      if (tvOutBedDetectionTime2Choose == null) {
        break missingId;
      }

      id = R.id.tv_out_bed_detection_time_choose;
      TextView tvOutBedDetectionTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvOutBedDetectionTimeChoose == null) {
        break missingId;
      }

      id = R.id.tv_right_border_choose;
      TextView tvRightBorderChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBorderChoose == null) {
        break missingId;
      }

      id = R.id.tv_setup_height_choose;
      TextView tvSetupHeightChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupHeightChoose == null) {
        break missingId;
      }

      id = R.id.tv_setup_position_choose;
      TextView tvSetupPositionChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupPositionChoose == null) {
        break missingId;
      }

      id = R.id.tv_setup_style_choose;
      TextView tvSetupStyleChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupStyleChoose == null) {
        break missingId;
      }

      id = R.id.tv_setup_tips_title;
      TextView tvSetupTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_toilet_stay_choose;
      TextView tvToiletStayChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvToiletStayChoose == null) {
        break missingId;
      }

      return new FragmentFunctionParamBinding((LinearLayout) rootView, btnNext, clBackBorder, clNoToilet, clSetupHeight, clSetupPosition, clSetupStyle, clToiletStay, devicePositionView, ivFallSosSettingTip, ivNoLifeAlarmTimeTip, ivNoToiletTip, ivOutBedAlarmTimeTip, ivSelectFallSosAlarm, ivSelectFallSosVoice, ivSelectStayAlarm, ivSelectStayVoice, ivStaySettingTip, ivTipRight, ivToiletStayTip, llFallAlarmCancelTime, llFallAlarmVoiceStartTime, llFallSosSensitivity, llSelectFallSosAlarm, llSelectFallSosVoice, llSelectStayAlarm, llSelectStayVoice, llSetUpContent, llTitleSetupShow, lyBackBorderChoose, lyFrontBorderChoose, lyLeftBorderChoose, lyNoLifeAlarmTimeChoose, lyNoToiletChoose, lyOutBedAlarmTimeChoose, lyOutBedDetectionTime2Choose, lyOutBedDetectionTimeChoose, lyRightBorderChoose, lyToiletStayChoose, switchNoLifeAlarm, switchOutBedAlarm, tvBackBorderChoose, tvDesc, tvFallAlarmCancelTime, tvFallAlarmVoiceStartTime, tvFrontBorderChoose, tvLeftBorderChoose, tvNoLifeAlarmTimeChoose, tvNoToiletChoose, tvOutBedAlarmTimeChoose, tvOutBedDetectionTime2Choose, tvOutBedDetectionTimeChoose, tvRightBorderChoose, tvSetupHeightChoose, tvSetupPositionChoose, tvSetupStyleChoose, tvSetupTipsTitle, tvToiletStayChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
