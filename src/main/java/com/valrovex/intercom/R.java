package com.valrovex.intercom;

public final class R {
    private R() {
    }

    public static final class raw {
        private raw() {
        }

        public static int doorsensor = 2131820545;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131886242;

        public static int code_blue = 2131886294;

        public static int report_action_alarm = 2131886928;

        public static int report_action_alarm_ext = 2131886929;

        public static int report_action_call_in = 2131886930;

        public static int report_action_intrusion_attack = 2131886931;

        public static int report_action_natural_disaster = 2131886932;

        public static int report_action_noise_alarm = 2131886933;

        public static int report_action_prisoner_escape = 2131886934;

        public static int report_action_prisoner_fights = 2131886935;

        public static int report_action_prisoner_outbreak = 2131886936;

        public static int report_action_remove_alarm = 2131886937;

        public static int report_action_ring_back = 2131886938;

        public static int report_action_sip_call = 2131886939;

        public static int report_action_slave_null = 2131886940;

        public static int report_action_slave_offline = 2131886941;

        public static int report_alarm_noise_out = 2131886942;

        public static int report_alarm_out = 2131886943;

        public static int report_alarm_remove_out = 2131886944;

        public static int report_call_out = 2131886945;

        public static int report_careworker_alarm = 2131886946;

        public static int report_clean_bed_alarm = 2131886947;

        public static int report_dress = 2131886948;

        public static int report_dress_alarm = 2131886949;

        public static int report_infusion_alarm = 2131886950;

        public static int report_is_alarm_out = 2131886951;

        public static int report_oxygen_alarm = 2131886952;

        public static int report_pending = 2131886953;

        public static int report_req_reinforce = 2131886954;

        public static int report_text_area_add = 2131886955;

        public static int report_text_atm = 2131886956;

        public static int report_text_atm_add = 2131886957;

        public static int report_text_door_general = 2131886958;

        public static int report_text_door_general_with_des = 2131886959;

        public static int report_text_door_only = 2131886960;

        public static int report_text_door_room = 2131886961;

        public static int report_text_master_add = 2131886962;

        public static int report_text_master_general = 2131886963;

        public static int report_text_room = 2131886964;

        public static int report_text_salve_only = 2131886965;

        public static int report_text_slave_bed = 2131886966;

        public static int report_text_slave_clinic_room = 2131886967;

        public static int report_text_slave_general = 2131886968;

        public static int report_text_slave_lift = 2131886969;

        public static int report_text_slave_number = 2131886970;

        public static int report_text_slave_prison = 2131886971;

        public static int report_text_slave_room_bed = 2131886972;

        public static int report_text_slave_triage = 2131886973;

        public static int report_text_slave_washroom = 2131886974;

        public static int report_text_slave_zone_bed = 2131886975;

        public static int report_text_talk_door = 2131886976;

        public static int report_text_terminal_general = 2131886977;

        public static int report_toilet_alarm = 2131886978;

    }
}
