package com.calverex.netdiagnosis;

/**
 * The network diagnosis pages' resources that its Kotlin files name through R, each pointing at
 * the app's resource of that name.
 */
public final class R {
  public static final class id {
    public static int A = com.example.smarthome.R.id.net_check_item_name;
    public static int B = com.example.smarthome.R.id.net_check_item_tips;
    public static int C = com.example.smarthome.R.id.net_check_result_text;
    public static int D = com.example.smarthome.R.id.net_check_item_result;
    public static int E = com.example.smarthome.R.id.net_check_upload;
    public static int btn_retry = com.example.smarthome.R.id.net_check_retry;
    public static int k = com.example.smarthome.R.id.net_check_retry;
    public static int l = com.example.smarthome.R.id.net_check_item_icon;
    public static int m = com.example.smarthome.R.id.net_check_item_status;
    public static int n = com.example.smarthome.R.id.net_check_item_done;
    public static int o = com.example.smarthome.R.id.net_check_result_icon;
    public static int p = com.example.smarthome.R.id.net_check_loading_icon;
    public static int w = com.example.smarthome.R.id.net_check_result_layout;
    public static int x = com.example.smarthome.R.id.net_check_loading_layout;
    public static int y = com.example.smarthome.R.id.net_check_root;
    public static int z = com.example.smarthome.R.id.net_check_list;
    public static int netDiagnosisStart = com.example.smarthome.R.id.netDiagnosisStart;
    public static int netDiagnosisGoing = com.example.smarthome.R.id.netDiagnosisGoing;
    public static int netDiagnosisLog = com.example.smarthome.R.id.netDiagnosisLog;
    public static int netDiagnosisProgress = com.example.smarthome.R.id.netDiagnosisProgress;
    public static int netDiagnosisCopy = com.example.smarthome.R.id.netDiagnosisCopy;
    public static int netDiagnosisSendEmail = com.example.smarthome.R.id.netDiagnosisSendEmail;
    public static int netDiagnosisSendWechat = com.example.smarthome.R.id.netDiagnosisSendWechat;
  }

  public static final class layout {
    public static int g = com.example.smarthome.R.layout.net_check_page;
    public static int h = com.example.smarthome.R.layout.net_check_item;
    public static int activity_net_diagnosis = com.example.smarthome.R.layout.activity_net_diagnosis;
    public static int activity_net_diagnosis_no_network = com.example.smarthome.R.layout.activity_net_diagnosis_no_network;
    public static int activity_net_diagnosis_going = com.example.smarthome.R.layout.activity_net_diagnosis_going;
    public static int activity_net_diagnosis_result = com.example.smarthome.R.layout.activity_net_diagnosis_result;
  }

  public static final class menu {
    public static int menu_net_diagnosis_result = com.example.smarthome.R.menu.menu_net_diagnosis_result;
  }

  public static final class string {
    public static int d = com.example.smarthome.R.string.net_check_log_empty_toast;
    public static int f = com.example.smarthome.R.string.net_check_upload_confirm;
    public static int h = com.example.smarthome.R.string.net_check_upload_message;
    public static int i = com.example.smarthome.R.string.net_check_log_waiting;
    public static int log_empty = com.example.smarthome.R.string.log_empty;
    public static int net_check_signal_normal = com.example.smarthome.R.string.net_check_signal_normal;
    public static int obtain_device_log_refused = com.example.smarthome.R.string.obtain_device_log_refused;
    public static int obtaining_device_log = com.example.smarthome.R.string.obtaining_device_log;
    public static int upload_log_fail = com.example.smarthome.R.string.upload_log_fail;
    public static int upload_log_success = com.example.smarthome.R.string.upload_log_success;
    public static int uploading_log = com.example.smarthome.R.string.uploading_log;
    public static int net_check_device = com.example.smarthome.R.string.net_check_device;
    public static int net_check_signal = com.example.smarthome.R.string.net_check_signal;
    public static int net_check_server = com.example.smarthome.R.string.net_check_server;
    public static int net_check_device_ok = com.example.smarthome.R.string.net_check_device_ok;
    public static int net_check_server_ok = com.example.smarthome.R.string.net_check_server_ok;
    public static int network_diagnosis_title = com.example.smarthome.R.string.network_diagnosis_title;
    public static int network_diagnosis_log_domain = com.example.smarthome.R.string.network_diagnosis_log_domain;
    /** the chooser title of the log's e-mail */
    public static int a = com.example.smarthome.R.string.netdiag_send_with;
    /** the toast after the log is copied */
    public static int b = com.example.smarthome.R.string.netdiag_copied;
    /** the log e-mail's subject */
    public static int n = com.example.smarthome.R.string.netdiag_email_subject;
    /** no app can send the e-mail */
    public static int u = com.example.smarthome.R.string.netdiag_no_email_app;
  }

  public static final class anim {
    public static int a = com.example.smarthome.R.anim.netdiag_rotate;
  }

  public static final class color {
    public static int a = com.example.smarthome.R.color.netdiag_check_failure;
    public static int b = com.example.smarthome.R.color.netdiag_check_normal;
  }

  public static final class drawable {
    public static int panel_check_net_background = com.example.smarthome.R.drawable.panel_check_net_background;
    public static int panel_check_net_failure_background = com.example.smarthome.R.drawable.panel_check_net_failure_background;
    public static int panel_check_net_failure_tool_bar_background = com.example.smarthome.R.drawable.panel_check_net_failure_tool_bar_background;
    public static int panel_check_net_result_failure = com.example.smarthome.R.drawable.panel_check_net_result_failure;
    public static int panel_check_net_result_success = com.example.smarthome.R.drawable.panel_check_net_result_success;
    public static int panel_check_net_tool_bar_background = com.example.smarthome.R.drawable.panel_check_net_tool_bar_background;
    public static int panel_error = com.example.smarthome.R.drawable.panel_error;
    public static int panel_rotate_loading = com.example.smarthome.R.drawable.panel_rotate_loading;
  }
}
