/*
 * Defines the Dagger component tree that Hilt uses for this application: one root component scoped
 * `@Singleton`, with child subcomponents for services, activity-retained state, activities,
 * ViewModels, fragments and views. The subcomponents do not name their parents. Each parent-child
 * link comes from one of the small builder modules at the end, which declares a subcomponent and
 * binds its Builder to the matching Hilt builder interface. The links form a tree. SingletonC has
 * the children ActivityRetainedC and ServiceC. ActivityRetainedC has ActivityC and ViewModelC.
 * ActivityC has FragmentC and ViewC. FragmentC has ViewWithFragmentC. A child sees every binding
 * of its ancestors and can be built only from a parent instance, so the module lists decide both
 * what each level can inject and the order in which components come into being.
 */
package com.valrovex.xinke;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.valrovex.alarmmodule.viewModel.AlarmMapViewModel_HiltModules;
import com.valrovex.alarmmodule.viewModel.AlarmViewModel_HiltModules;
import com.valrovex.alarmmodule.viewModel.DealResultViewModel_HiltModules;
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackMapViewModel_HiltModules;
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackViewModel_HiltModules;
import com.valrovex.alarmmodule.viewModel.FindElderChooseDeviceViewModel_HiltModules;
import com.valrovex.alarmmodule.viewModel.FindElderMapViewModel_HiltModules;
import com.valrovex.alarmmodule.viewModel.LookMapViewModel_HiltModules;
import com.valrovex.basemodule.hiltModule.GdMapModule;
import com.valrovex.basemodule.hiltModule.HttpModule;
import com.valrovex.basemodule.hiltModule.MoshiModule;
import com.valrovex.basemodule.hiltModule.RoomLoginDatabaseModule;
import com.valrovex.basemodule.hiltModule.RoomModule;
import com.valrovex.basemodule.viewmodel.AddressChooseViewModel_HiltModules;
import com.valrovex.basemodule.viewmodel.AnimatedViewPagerViewModel_HiltModules;
import com.valrovex.basemodule.viewmodel.BodyReferenceRangeViewModel_HiltModules;
import com.valrovex.basemodule.viewmodel.ContactEditOrAddViewModel_HiltModules;
import com.valrovex.basemodule.viewmodel.ContactWithTypeEditOrAddViewModel_HiltModules;
import com.valrovex.basemodule.viewmodel.CustomServiceAlarmViewModel_HiltModules;
import com.valrovex.basemodule.viewmodel.ElderCardViewModel_HiltModules;
import com.valrovex.basemodule.viewmodel.MapViewModel_HiltModules;
import com.valrovex.basemodule.viewmodel.NetDiagnoseViewModel_HiltModules;
import com.valrovex.basemodule.viewmodel.ScanViewModel_HiltModules;
import com.valrovex.basemodule.work.UniAppDownLoadWork_HiltModule;
import com.valrovex.deviceModule.viewModel.BindDeviceViewModel_HiltModules;
import com.valrovex.deviceModule.viewModel.BindT8ViewModel_HiltModules;
import com.valrovex.deviceModule.viewModel.BindTpLinkCameraViewModel_HiltModules;
import com.valrovex.deviceModule.viewModel.BindTz6TwoViewModel_HiltModules;
import com.valrovex.deviceModule.viewModel.BindTz6ViewModel_HiltModules;
import com.valrovex.deviceModule.viewModel.ChooseOneDeviceViewModel_HiltModules;
import com.valrovex.deviceModule.viewModel.DeviceInitViewModel_HiltModules;
import com.valrovex.deviceModule.viewModel.DeviceLockInitViewModel_HiltModules;
import com.valrovex.deviceModule.viewModel.ElderViewModel_HiltModules;
import com.valrovex.deviceModule.viewModel.HaveInstallDeviceVIewModel_HiltModules;
import com.valrovex.deviceModule.viewModel.InstallPositionViewModel_HiltModules;
import com.valrovex.deviceModule.viewModel.NetSavePasswordViewModel_HiltModules;
import com.valrovex.deviceModule.viewModel.PairAndBlueScanViewModel_HiltModules;
import com.valrovex.deviceupdate.worker.DeviceDfuWorker_HiltModule;
import com.valrovex.downappmodule.DownLoadVersionViewModel_HiltModules;
import com.valrovex.downappmodule.service.DownloadService_GeneratedInjector;
import com.valrovex.guardmodule.viewModel.AddElderBlackViewModel_HiltModules;
import com.valrovex.guardmodule.viewModel.AddInputWhiteFragmentViewModel_HiltModules;
import com.valrovex.guardmodule.viewModel.CallElderViewModel_HiltModules;
import com.valrovex.guardmodule.viewModel.DeviceCallBlackViewModel_HiltModules;
import com.valrovex.guardmodule.viewModel.DeviceWhiteListViewModel_HiltModules;
import com.valrovex.guardmodule.viewModel.EditMainHealthCardViewModel_HiltModules;
import com.valrovex.guardmodule.viewModel.FollowElderViewModel_HiltModules;
import com.valrovex.guardmodule.viewModel.MainMenuGuardViewModel_HiltModules;
import com.valrovex.guardmodule.viewModel.UniAppViewModel_HiltModules;
import com.valrovex.loginmodule.viewModel.BindPhoneViewModel_HiltModules;
import com.valrovex.loginmodule.viewModel.InputCodeViewModel_HiltModules;
import com.valrovex.loginmodule.viewModel.LoginViewModel_HiltModules;
import com.valrovex.loginmodule.viewModel.PasswordViewModel_HiltModules;
import com.valrovex.messagemodule.viewmodels.CheckPowerViewModel_HiltModules;
import com.valrovex.messagemodule.viewmodels.MessageListViewModel_HiltModules;
import com.valrovex.messagemodule.viewmodels.PdfShowViewModel_HiltModules;
import com.valrovex.messagemodule.viewmodels.ServiceMsgViewModel_HiltModules;
import com.valrovex.messagemodule.viewmodels.UserMesViewModel_HiltModules;
import com.valrovex.messagemodule.viewmodels.WorkServiceViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.AddressSearchViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.AlwaysBodyMoveViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.BloodOxygenRemindFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.BloodPressureRemindFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.CircleCallViewModelT8_HiltModules;
import com.valrovex.mymodule.viewModel.CircleCallViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.CircleCellChooseViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.DealAlarmSettingFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.DefineSosViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.DeviceParameterViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.DeviceRemindQueryViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.DeviceTimeHourSettingFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.DeviceWearHandViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.ElderHeroViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.FamilyElderViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.FamilyGPSViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.FamilyWifiViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.FenceViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.GuardCenterRenewalViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.HeartAlarmFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.LeaveBedOutTimeViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.LongTimeFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.MattressBreathAbnormalViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.MattressBreathStopViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.MattressHeartAbnormalViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.MediaRemindViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.MyFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.OneDeviceParameterSettingFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.OpenDoorViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.PaymentRecordViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.PaymentWayChooseViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.PersonalCenterViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.PhoneNumChangeViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.RaiseHandViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.RescueRecordDetailViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.RescueRecordViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.SavePowerFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.SensitiveSettingFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.SoundAlarmViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.T8SettingFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.ThirdAccountUnbindViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.TzViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.UnlockingMethodsFragmentVIewModel_HiltModules;
import com.valrovex.mymodule.viewModel.VipPayViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.WatchPhoneFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.WearHeartAbnormalFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.Wr5dSettingFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.deviceupgrade.DeviceScannedViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.deviceupgrade.DeviceUpgradeViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.deviceupgrade.ScanDeviceViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.helpcenter.HelpCenterHomeViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.helpcenter.finddevices.FindDevicesMapViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.helpcenter.finddevices.FindDevicesViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.helpcenter.softwareversion.SoftVersionViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogScanViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogSettingViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.setting.LockPasswordAddFingerViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.setting.LockPasswordAddICCardViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.setting.LockPasswordAddViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.setting.NotificationViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.setting.PasswordBoxSettingFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.setting.PasswordLockSettingFragmentViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.setting.SettingVIewModel_HiltModules;
import com.valrovex.mymodule.viewModel.setting.UserLockPasswordDeviceViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.setting.changepassword.NewPasswordViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.setting.changepassword.VerificationCodeViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.setting.unregisteraccount.UnregisterAccountViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.suggestions.MySuggestionsViewModel_HiltModules;
import com.valrovex.mymodule.viewModel.suggestions.SubmitSuggestionViewModel_HiltModules;
import com.valrovex.mymodule.worker.UploadAppLogWorker_HiltModule;
import com.valrovex.mymodule.worker.UploadDeviceLogWorker_HiltModule;
import com.valrovex.recordmodule.viewModel.ServiceViewModel_HiltModules;
import com.valrovex.setupsettingModule.ui.activity.SetUpSettingActivity_GeneratedInjector;
import com.valrovex.setupsettingModule.viewModel.DeviceSetupViewModel_HiltModules;
import com.valrovex.xinke.ui.MainActivity_GeneratedInjector;
import com.valrovex.xinke.viewModel.AiViewModel_HiltModules;
import com.valrovex.xinke.viewModel.ElderDatabaseViewModel_HiltModules;
import com.valrovex.xinke.viewModel.FloatingCallViewModel_HiltModules;
import com.valrovex.xinke.viewModel.GuideViewModel_HiltModules;
import com.valrovex.xinke.viewModel.MainActivityViewModel_HiltModules;
import com.valrovex.xinke.viewModel.MainMenuFragmentViewModel_HiltModules;
import com.valrovex.xinke.viewModel.NoElderPagerFragmentViewModel_HiltModules;
import com.valrovex.xinke.viewModel.PrivacyViewModel_HiltModules;
import com.valrovex.xinke.viewModel.QuickJumpChooseViewModel_HiltModules;
import com.valrovex.xinke.viewModel.SipViewModel_HiltModules;
import com.valrovex.xinke.viewModel.VersionViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds the whole component tree as static nested types, so other code refers to the levels as
 * `XkApp_HiltComponents.SingletonC`, `XkApp_HiltComponents.ActivityC` and so on. The outer class
 * itself holds no state and no bindings.
 */
public final class XkApp_HiltComponents {
  /**
   * The private constructor keeps anyone from creating an instance. Everything useful is a nested
   * type reached through the class name.
   */
  private XkApp_HiltComponents() {
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          DeviceDfuWorker_HiltModule.class,
          GdMapModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          HttpModule.class,
          MoshiModule.class,
          RoomLoginDatabaseModule.class,
          RoomModule.class,
          UniAppDownLoadWork_HiltModule.class,
          UploadAppLogWorker_HiltModule.class,
          UploadDeviceLogWorker_HiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements XkApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements DownloadService_GeneratedInjector,
      MyWebsocketService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * The builder declares no methods of its own and relies on those inherited from
     * `ServiceComponentBuilder`. `ServiceCBuilderModule` binds it to that interface, so code that
     * asks the root for a `ServiceComponentBuilder` receives this builder and gets a ServiceC from
     * it.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements SetUpSettingActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // `ActivityCBuilderModule` binds this builder and is installed only in ActivityRetainedC. An
    // ActivityC can therefore be built only from an existing ActivityRetainedC, which means an
    // activity's retained component must exist before its activity component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // `FragmentCBuilderModule` binds this builder inside ActivityC. A FragmentC is always created
    // from an ActivityC, and it sees that activity's bindings along with the retained and root
    // bindings above it.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * The `ViewWithFragmentCBuilderModule` installed on FragmentC binds this builder. Building one
     * therefore needs a FragmentC, which in turn needs an ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * `ViewCBuilderModule`, installed on ActivityC, binds this builder to `ViewComponentBuilder`.
     * A ViewC is therefore obtained from an activity's component.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AddElderBlackViewModel_HiltModules.BindsModule.class,
          AddInputWhiteFragmentViewModel_HiltModules.BindsModule.class,
          AddressChooseViewModel_HiltModules.BindsModule.class,
          AddressSearchViewModel_HiltModules.BindsModule.class,
          AiViewModel_HiltModules.BindsModule.class,
          AlarmMapViewModel_HiltModules.BindsModule.class,
          AlarmViewModel_HiltModules.BindsModule.class,
          AlwaysBodyMoveViewModel_HiltModules.BindsModule.class,
          AnimatedViewPagerViewModel_HiltModules.BindsModule.class,
          BindDeviceViewModel_HiltModules.BindsModule.class,
          BindPhoneViewModel_HiltModules.BindsModule.class,
          BindT8ViewModel_HiltModules.BindsModule.class,
          BindTpLinkCameraViewModel_HiltModules.BindsModule.class,
          BindTz6TwoViewModel_HiltModules.BindsModule.class,
          BindTz6ViewModel_HiltModules.BindsModule.class,
          BloodOxygenRemindFragmentViewModel_HiltModules.BindsModule.class,
          BloodPressureRemindFragmentViewModel_HiltModules.BindsModule.class,
          BodyReferenceRangeViewModel_HiltModules.BindsModule.class,
          CallElderViewModel_HiltModules.BindsModule.class,
          CheckPowerViewModel_HiltModules.BindsModule.class,
          ChooseOneDeviceViewModel_HiltModules.BindsModule.class,
          CircleCallViewModelT8_HiltModules.BindsModule.class,
          CircleCallViewModel_HiltModules.BindsModule.class,
          CircleCellChooseViewModel_HiltModules.BindsModule.class,
          ContactEditOrAddViewModel_HiltModules.BindsModule.class,
          ContactWithTypeEditOrAddViewModel_HiltModules.BindsModule.class,
          CustomServiceAlarmViewModel_HiltModules.BindsModule.class,
          DealAlarmSettingFragmentViewModel_HiltModules.BindsModule.class,
          DealResultViewModel_HiltModules.BindsModule.class,
          DefineSosViewModel_HiltModules.BindsModule.class,
          DeviceCallBlackViewModel_HiltModules.BindsModule.class,
          DeviceInitViewModel_HiltModules.BindsModule.class,
          DeviceLockInitViewModel_HiltModules.BindsModule.class,
          DeviceParameterViewModel_HiltModules.BindsModule.class,
          DeviceRemindQueryViewModel_HiltModules.BindsModule.class,
          DeviceScannedViewModel_HiltModules.BindsModule.class,
          DeviceSetupViewModel_HiltModules.BindsModule.class,
          DeviceTimeHourSettingFragmentViewModel_HiltModules.BindsModule.class,
          DeviceUpgradeViewModel_HiltModules.BindsModule.class,
          DeviceWearHandViewModel_HiltModules.BindsModule.class,
          DeviceWhiteListViewModel_HiltModules.BindsModule.class,
          DownLoadVersionViewModel_HiltModules.BindsModule.class,
          EditMainHealthCardViewModel_HiltModules.BindsModule.class,
          ElderCardViewModel_HiltModules.BindsModule.class,
          ElderDatabaseViewModel_HiltModules.BindsModule.class,
          ElderHeroViewModel_HiltModules.BindsModule.class,
          ElderHistoryTrackMapViewModel_HiltModules.BindsModule.class,
          ElderHistoryTrackViewModel_HiltModules.BindsModule.class,
          ElderInfoEditViewModel_HiltModules.BindsModule.class,
          ElderViewModel_HiltModules.BindsModule.class,
          FamilyElderViewModel_HiltModules.BindsModule.class,
          FamilyGPSViewModel_HiltModules.BindsModule.class,
          FamilyWifiViewModel_HiltModules.BindsModule.class,
          FenceViewModel_HiltModules.BindsModule.class,
          FindDevicesMapViewModel_HiltModules.BindsModule.class,
          FindDevicesViewModel_HiltModules.BindsModule.class,
          FindElderChooseDeviceViewModel_HiltModules.BindsModule.class,
          FindElderMapViewModel_HiltModules.BindsModule.class,
          FloatingCallViewModel_HiltModules.BindsModule.class,
          FollowElderViewModel_HiltModules.BindsModule.class,
          GuardCenterRenewalViewModel_HiltModules.BindsModule.class,
          GuideViewModel_HiltModules.BindsModule.class,
          HaveInstallDeviceVIewModel_HiltModules.BindsModule.class,
          HeartAlarmFragmentViewModel_HiltModules.BindsModule.class,
          HelpCenterHomeViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InputCodeViewModel_HiltModules.BindsModule.class,
          InstallPositionViewModel_HiltModules.BindsModule.class,
          LeaveBedOutTimeViewModel_HiltModules.BindsModule.class,
          LockPasswordAddFingerViewModel_HiltModules.BindsModule.class,
          LockPasswordAddICCardViewModel_HiltModules.BindsModule.class,
          LockPasswordAddViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          LongTimeFragmentViewModel_HiltModules.BindsModule.class,
          LookMapViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MainMenuFragmentViewModel_HiltModules.BindsModule.class,
          MainMenuGuardViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          MattressBreathAbnormalViewModel_HiltModules.BindsModule.class,
          MattressBreathStopViewModel_HiltModules.BindsModule.class,
          MattressHeartAbnormalViewModel_HiltModules.BindsModule.class,
          MediaRemindViewModel_HiltModules.BindsModule.class,
          MessageListViewModel_HiltModules.BindsModule.class,
          MyFragmentViewModel_HiltModules.BindsModule.class,
          MySuggestionsViewModel_HiltModules.BindsModule.class,
          NetDiagnoseViewModel_HiltModules.BindsModule.class,
          NetSavePasswordViewModel_HiltModules.BindsModule.class,
          NewPasswordViewModel_HiltModules.BindsModule.class,
          NoElderPagerFragmentViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          OneDeviceParameterSettingFragmentViewModel_HiltModules.BindsModule.class,
          OpenDoorViewModel_HiltModules.BindsModule.class,
          PairAndBlueScanViewModel_HiltModules.BindsModule.class,
          PasswordBoxSettingFragmentViewModel_HiltModules.BindsModule.class,
          PasswordLockSettingFragmentViewModel_HiltModules.BindsModule.class,
          PasswordViewModel_HiltModules.BindsModule.class,
          PaymentRecordViewModel_HiltModules.BindsModule.class,
          PaymentWayChooseViewModel_HiltModules.BindsModule.class,
          PdfShowViewModel_HiltModules.BindsModule.class,
          PersonalCenterViewModel_HiltModules.BindsModule.class,
          PhoneNumChangeViewModel_HiltModules.BindsModule.class,
          PrivacyViewModel_HiltModules.BindsModule.class,
          QuickJumpChooseViewModel_HiltModules.BindsModule.class,
          RaiseHandViewModel_HiltModules.BindsModule.class,
          RescueRecordDetailViewModel_HiltModules.BindsModule.class,
          RescueRecordViewModel_HiltModules.BindsModule.class,
          SavePowerFragmentViewModel_HiltModules.BindsModule.class,
          ScanDeviceViewModel_HiltModules.BindsModule.class,
          ScanViewModel_HiltModules.BindsModule.class,
          SensitiveSettingFragmentViewModel_HiltModules.BindsModule.class,
          ServiceMsgViewModel_HiltModules.BindsModule.class,
          ServiceViewModel_HiltModules.BindsModule.class,
          SettingVIewModel_HiltModules.BindsModule.class,
          SipViewModel_HiltModules.BindsModule.class,
          SoftVersionViewModel_HiltModules.BindsModule.class,
          SoundAlarmViewModel_HiltModules.BindsModule.class,
          SubmitSuggestionViewModel_HiltModules.BindsModule.class,
          T8SettingFragmentViewModel_HiltModules.BindsModule.class,
          ThirdAccountUnbindViewModel_HiltModules.BindsModule.class,
          TzViewModel_HiltModules.BindsModule.class,
          UniAppViewModel_HiltModules.BindsModule.class,
          UnlockingMethodsFragmentVIewModel_HiltModules.BindsModule.class,
          UnregisterAccountViewModel_HiltModules.BindsModule.class,
          UploadDeviceLogScanViewModel_HiltModules.BindsModule.class,
          UploadDeviceLogSettingViewModel_HiltModules.BindsModule.class,
          UserLockPasswordDeviceViewModel_HiltModules.BindsModule.class,
          UserMesViewModel_HiltModules.BindsModule.class,
          VerificationCodeViewModel_HiltModules.BindsModule.class,
          VersionViewModel_HiltModules.BindsModule.class,
          VipPayViewModel_HiltModules.BindsModule.class,
          WatchPhoneFragmentViewModel_HiltModules.BindsModule.class,
          WearHeartAbnormalFragmentViewModel_HiltModules.BindsModule.class,
          WorkServiceViewModel_HiltModules.BindsModule.class,
          Wr5dSettingFragmentViewModel_HiltModules.BindsModule.class
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // `ViewModelCBuilderModule` binds this builder, and that module is installed in
    // ActivityRetainedC. Each ViewModelC is therefore created from a retained component, never
    // from an activity or fragment component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-retained subcomponent, a child of SingletonC and the parent of ActivityC and
   * ViewModelC. Besides the per-ViewModel `KeyModule` entries, it installs the retained lifecycle
   * and saved-state handle modules. Bindings from those are visible to the ViewModels below
   * because ViewModelC is a child here.
   * `ActivityComponentManager.ActivityComponentBuilderEntryPoint` is how an ActivityC builder is
   * fetched from an instance of this component. The lifecycle entry point exposes the retained
   * lifecycle to callers holding the component.
   */
  @Subcomponent(
      modules = {
          AddElderBlackViewModel_HiltModules.KeyModule.class,
          AddInputWhiteFragmentViewModel_HiltModules.KeyModule.class,
          AddressChooseViewModel_HiltModules.KeyModule.class,
          AddressSearchViewModel_HiltModules.KeyModule.class,
          AiViewModel_HiltModules.KeyModule.class,
          AlarmMapViewModel_HiltModules.KeyModule.class,
          AlarmViewModel_HiltModules.KeyModule.class,
          AlwaysBodyMoveViewModel_HiltModules.KeyModule.class,
          AnimatedViewPagerViewModel_HiltModules.KeyModule.class,
          BindDeviceViewModel_HiltModules.KeyModule.class,
          BindPhoneViewModel_HiltModules.KeyModule.class,
          BindT8ViewModel_HiltModules.KeyModule.class,
          BindTpLinkCameraViewModel_HiltModules.KeyModule.class,
          BindTz6TwoViewModel_HiltModules.KeyModule.class,
          BindTz6ViewModel_HiltModules.KeyModule.class,
          BloodOxygenRemindFragmentViewModel_HiltModules.KeyModule.class,
          BloodPressureRemindFragmentViewModel_HiltModules.KeyModule.class,
          BodyReferenceRangeViewModel_HiltModules.KeyModule.class,
          CallElderViewModel_HiltModules.KeyModule.class,
          CheckPowerViewModel_HiltModules.KeyModule.class,
          ChooseOneDeviceViewModel_HiltModules.KeyModule.class,
          CircleCallViewModelT8_HiltModules.KeyModule.class,
          CircleCallViewModel_HiltModules.KeyModule.class,
          CircleCellChooseViewModel_HiltModules.KeyModule.class,
          ContactEditOrAddViewModel_HiltModules.KeyModule.class,
          ContactWithTypeEditOrAddViewModel_HiltModules.KeyModule.class,
          CustomServiceAlarmViewModel_HiltModules.KeyModule.class,
          DealAlarmSettingFragmentViewModel_HiltModules.KeyModule.class,
          DealResultViewModel_HiltModules.KeyModule.class,
          DefineSosViewModel_HiltModules.KeyModule.class,
          DeviceCallBlackViewModel_HiltModules.KeyModule.class,
          DeviceInitViewModel_HiltModules.KeyModule.class,
          DeviceLockInitViewModel_HiltModules.KeyModule.class,
          DeviceParameterViewModel_HiltModules.KeyModule.class,
          DeviceRemindQueryViewModel_HiltModules.KeyModule.class,
          DeviceScannedViewModel_HiltModules.KeyModule.class,
          DeviceSetupViewModel_HiltModules.KeyModule.class,
          DeviceTimeHourSettingFragmentViewModel_HiltModules.KeyModule.class,
          DeviceUpgradeViewModel_HiltModules.KeyModule.class,
          DeviceWearHandViewModel_HiltModules.KeyModule.class,
          DeviceWhiteListViewModel_HiltModules.KeyModule.class,
          DownLoadVersionViewModel_HiltModules.KeyModule.class,
          EditMainHealthCardViewModel_HiltModules.KeyModule.class,
          ElderCardViewModel_HiltModules.KeyModule.class,
          ElderDatabaseViewModel_HiltModules.KeyModule.class,
          ElderHeroViewModel_HiltModules.KeyModule.class,
          ElderHistoryTrackMapViewModel_HiltModules.KeyModule.class,
          ElderHistoryTrackViewModel_HiltModules.KeyModule.class,
          ElderInfoEditViewModel_HiltModules.KeyModule.class,
          ElderViewModel_HiltModules.KeyModule.class,
          FamilyElderViewModel_HiltModules.KeyModule.class,
          FamilyGPSViewModel_HiltModules.KeyModule.class,
          FamilyWifiViewModel_HiltModules.KeyModule.class,
          FenceViewModel_HiltModules.KeyModule.class,
          FindDevicesMapViewModel_HiltModules.KeyModule.class,
          FindDevicesViewModel_HiltModules.KeyModule.class,
          FindElderChooseDeviceViewModel_HiltModules.KeyModule.class,
          FindElderMapViewModel_HiltModules.KeyModule.class,
          FloatingCallViewModel_HiltModules.KeyModule.class,
          FollowElderViewModel_HiltModules.KeyModule.class,
          GuardCenterRenewalViewModel_HiltModules.KeyModule.class,
          GuideViewModel_HiltModules.KeyModule.class,
          HaveInstallDeviceVIewModel_HiltModules.KeyModule.class,
          HeartAlarmFragmentViewModel_HiltModules.KeyModule.class,
          HelpCenterHomeViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          InputCodeViewModel_HiltModules.KeyModule.class,
          InstallPositionViewModel_HiltModules.KeyModule.class,
          LeaveBedOutTimeViewModel_HiltModules.KeyModule.class,
          LockPasswordAddFingerViewModel_HiltModules.KeyModule.class,
          LockPasswordAddICCardViewModel_HiltModules.KeyModule.class,
          LockPasswordAddViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          LongTimeFragmentViewModel_HiltModules.KeyModule.class,
          LookMapViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          MainMenuFragmentViewModel_HiltModules.KeyModule.class,
          MainMenuGuardViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          MattressBreathAbnormalViewModel_HiltModules.KeyModule.class,
          MattressBreathStopViewModel_HiltModules.KeyModule.class,
          MattressHeartAbnormalViewModel_HiltModules.KeyModule.class,
          MediaRemindViewModel_HiltModules.KeyModule.class,
          MessageListViewModel_HiltModules.KeyModule.class,
          MyFragmentViewModel_HiltModules.KeyModule.class,
          MySuggestionsViewModel_HiltModules.KeyModule.class,
          NetDiagnoseViewModel_HiltModules.KeyModule.class,
          NetSavePasswordViewModel_HiltModules.KeyModule.class,
          NewPasswordViewModel_HiltModules.KeyModule.class,
          NoElderPagerFragmentViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          OneDeviceParameterSettingFragmentViewModel_HiltModules.KeyModule.class,
          OpenDoorViewModel_HiltModules.KeyModule.class,
          PairAndBlueScanViewModel_HiltModules.KeyModule.class,
          PasswordBoxSettingFragmentViewModel_HiltModules.KeyModule.class,
          PasswordLockSettingFragmentViewModel_HiltModules.KeyModule.class,
          PasswordViewModel_HiltModules.KeyModule.class,
          PaymentRecordViewModel_HiltModules.KeyModule.class,
          PaymentWayChooseViewModel_HiltModules.KeyModule.class,
          PdfShowViewModel_HiltModules.KeyModule.class,
          PersonalCenterViewModel_HiltModules.KeyModule.class,
          PhoneNumChangeViewModel_HiltModules.KeyModule.class,
          PrivacyViewModel_HiltModules.KeyModule.class,
          QuickJumpChooseViewModel_HiltModules.KeyModule.class,
          RaiseHandViewModel_HiltModules.KeyModule.class,
          RescueRecordDetailViewModel_HiltModules.KeyModule.class,
          RescueRecordViewModel_HiltModules.KeyModule.class,
          SavePowerFragmentViewModel_HiltModules.KeyModule.class,
          ScanDeviceViewModel_HiltModules.KeyModule.class,
          ScanViewModel_HiltModules.KeyModule.class,
          SensitiveSettingFragmentViewModel_HiltModules.KeyModule.class,
          ServiceMsgViewModel_HiltModules.KeyModule.class,
          ServiceViewModel_HiltModules.KeyModule.class,
          SettingVIewModel_HiltModules.KeyModule.class,
          SipViewModel_HiltModules.KeyModule.class,
          SoftVersionViewModel_HiltModules.KeyModule.class,
          SoundAlarmViewModel_HiltModules.KeyModule.class,
          SubmitSuggestionViewModel_HiltModules.KeyModule.class,
          T8SettingFragmentViewModel_HiltModules.KeyModule.class,
          ThirdAccountUnbindViewModel_HiltModules.KeyModule.class,
          TzViewModel_HiltModules.KeyModule.class,
          UniAppViewModel_HiltModules.KeyModule.class,
          UnlockingMethodsFragmentVIewModel_HiltModules.KeyModule.class,
          UnregisterAccountViewModel_HiltModules.KeyModule.class,
          UploadDeviceLogScanViewModel_HiltModules.KeyModule.class,
          UploadDeviceLogSettingViewModel_HiltModules.KeyModule.class,
          UserLockPasswordDeviceViewModel_HiltModules.KeyModule.class,
          UserMesViewModel_HiltModules.KeyModule.class,
          VerificationCodeViewModel_HiltModules.KeyModule.class,
          VersionViewModel_HiltModules.KeyModule.class,
          VipPayViewModel_HiltModules.KeyModule.class,
          WatchPhoneFragmentViewModel_HiltModules.KeyModule.class,
          WearHeartAbnormalFragmentViewModel_HiltModules.KeyModule.class,
          WorkServiceViewModel_HiltModules.KeyModule.class,
          Wr5dSettingFragmentViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // `ActivityRetainedCBuilderModule` binds this builder at the root. SingletonC also implements
    // the retained-builder entry point, so Hilt's retained component manager can reach this
    // builder from the root instance.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Declaring ActivityRetainedC in `subcomponents` makes it a child of the component that installs
   * this module, here SingletonC. It also makes `ActivityRetainedC.Builder` injectable at that
   * level. Without this module the retained, activity, ViewModel, fragment and view components
   * would all be unreachable.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ActivityC becomes a child of the retained level rather than
   * of the root. This is why the activity component's parent chain passes through the retained
   * component.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps the generic `ActivityComponentBuilder` to ActivityC's builder. For example, to inject
     * `MainActivity`, the root supplies a retained builder through the binding in
     * `ActivityRetainedCBuilderModule`. The resulting ActivityRetainedC supplies this activity
     * builder. The ActivityC it builds then runs the `MainActivity` injector, drawing bindings
     * from ActivityC first, then ActivityRetainedC, then SingletonC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC under the
   * same retained component. This is why ViewModels cannot see activity-scoped bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Gives requests for `ViewModelComponentBuilder` the ViewModelC builder. Because the binding
     * lives in ActivityRetainedC, any code asking for it must hold a retained component.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, making ViewC a direct child of the activity component. Views built
   * this way therefore share the activity's bindings but not a fragment's.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Binds the generic view builder interface to ViewC's builder, so `ViewComponentBuilder`
     * resolves only within an ActivityC or below it.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each FragmentC is created from, and sees the bindings of, the
   * activity component that built it.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Maps `FragmentComponentBuilder` to FragmentC's builder. ActivityC exposes it through
     * `FragmentComponentManager.FragmentComponentBuilderEntryPoint`, which is how the fragment
     * component manager reaches it.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, the only module that component lists. This is what places
   * ViewWithFragmentC under a fragment rather than under an activity.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Binds the generic builder interface to ViewWithFragmentC's builder. FragmentC exposes it
     * through `ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint`, so only code
     * holding a FragmentC can build one.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC alongside `ActivityRetainedCBuilderModule`, making ServiceC a second,
   * separate branch directly under the root. Services thus get root bindings without any
   * activity-level state.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps `ServiceComponentBuilder` to ServiceC's builder. SingletonC implements
     * `ServiceComponentManager.ServiceComponentBuilderEntryPoint`, and the service component
     * manager uses it to fetch this builder from the root instance.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
